package com.solrerio;

import java.io.File;
import java.util.List;

public interface FileListFilter {
    /**
     * Decides on the whole list at once, not file by file.
     */
    boolean accept(List<File> list);
}
