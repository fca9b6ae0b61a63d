package com.solrerio;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * File queue store that writes gzip-compressed output.
 */
public class GzipFileWriter extends FileQueueStore {

    public GzipFileWriter(
            Context context,
            File directory,
            String workingFileName,
            String finishedDirName)
            throws IOException {

        super(context, directory, workingFileName, finishedDirName);
    }

    @Override
    public OutputStream newOutputStream(File workingFile) throws IOException {
        // Each working file is written as a single gzip stream; readers must decompress it.
        return new GZIPOutputStream(new FileOutputStream(workingFile));
    }
}
