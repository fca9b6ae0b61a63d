package com.solrerio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePart extends MimeType {

    public final String contentType;
    public final File file;
    public final String fileName;

    public FilePart(File file, String pName, String pType) {
        // A null file name means the file's own name is used.
        this(file, (String) null, pName, pType);
    }

    public FilePart(File file, String name) {
        // The content type is left null.
        this(file, name, (String) null);
    }

    public FilePart(File file, String pFileName, String name, String pType) {
        super(name);
        if (file == null) {
            throw new IllegalArgumentException("File may not be null");
        }

        this.file = file;
        if (pFileName != null) {
            this.fileName = pFileName;
        } else {
            this.fileName = file.getName();
        }
        this.contentType = pType;
    }

    @Override
    public String getContentType() {
        return this.contentType;
    }

    @Override
    public String getFileName() {
        return this.fileName;
    }

    @Override
    public long getContentLength() {
        // Read from the file on every call, so it reflects the file's current size.
        return this.file.length();
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {
        if (output == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        // The input is closed in finally even if a write fails. The output is flushed but not
        // closed, so the caller keeps ownership.
        InputStream in = new FileInputStream(this.file);

        try {
            // Copies in 4 KB chunks until read returns -1.
            byte[] bytes = new byte[4096];

            int bytesRead;
            while ((bytesRead = in.read(bytes)) != -1) {
                output.write(bytes, 0, bytesRead);
            }

            output.flush();
        } finally {
            in.close();
        }

    }

    @Override
    public String getTransferEncoding() {
        return "binary";
    }
}
