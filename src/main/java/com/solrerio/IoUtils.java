package com.solrerio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class IoUtils {
    public static void writeToStream(CharSequence charSequence, OutputStream outputStream) throws IOException {
        try {
            // The text is always written as UTF-8, whatever the platform default charset is.
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            bufferedWriter.write(charSequence.toString());
            bufferedWriter.flush();
            // Closing the writer also closes the stream, so the explicit close after it is a
            // second close of the same stream.
            bufferedWriter.close();
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Throwable throwable) {
            if (outputStream != null) {
                outputStream.close();
            }
            throw throwable;
        }
    }

    /**
     * Returns an empty string for a null stream. Otherwise it reads the stream to its end and
     * always closes it, ignoring any error from the close.
     */
    public static String readFromStream(InputStream inputStream) throws IOException {
        if (inputStream != null) {
            StringBuffer stringBuffer = new StringBuffer();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                char[] chars = new char[1024];
                int read = bufferedReader.read(chars);
                // A read of -1 ends the loop at end of stream.
                while (read > 0) {
                    stringBuffer.append(chars, 0, read);
                    read = bufferedReader.read(chars);
                }
                return stringBuffer.toString();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        } else {
            return "";
        }
    }
}
