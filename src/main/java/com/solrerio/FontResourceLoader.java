package com.solrerio;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.support.v4.provider.FontsContractCompat;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FontResourceLoader extends TypefaceLoader {
    // Resolves the descriptor to a regular file path through /proc, or null
    public final File readFilePath(ParcelFileDescriptor parcelFileDescriptor) {
        try {
            String path = Os.readlink("/proc/self/fd/" + parcelFileDescriptor.getFd());
            // Only regular files yield a path. Pipes, sockets and failed lookups give null.
            if (OsConstants.S_ISREG(Os.stat(path).st_mode)) {
                return new File(path);
            }
            return null;
        } catch (ErrnoException e) {
            return null;
        }
    }

    @Override // com.solrerio.TypefaceLoader
    public Typeface createTypeface(Context context, CancellationSignal cancellationSignal, FontsContractCompat.FontInfo[] fontInfoArr, int style) {
        // An empty font list gives null.
        if (fontInfoArr.length < 1) {
            return null;
        }
        FontsContractCompat.FontInfo font = findBestFont(fontInfoArr, style);
        ContentResolver resolver = context.getContentResolver();
        try (ParcelFileDescriptor fileDescriptor = resolver.openFileDescriptor(font.getUri(), "r", cancellationSignal)) {
            File file = readFilePath(fileDescriptor);
            // Loads straight from the file path when it is readable. Otherwise it reads through
            // the descriptor's stream. Both are closed by try-with-resources.
            if (file != null && file.canRead()) {
                return Typeface.createFromFile(file);
            }
            try (FileInputStream fileInputStream = new FileInputStream(fileDescriptor.getFileDescriptor())) {
                return super.createFromInputStream(context, fileInputStream);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
