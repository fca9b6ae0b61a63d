package com.solrerio;

import java.io.File;
import java.util.TreeSet;

public class FileCacheIndex {
    /**
     * Null until it is filled in. A TreeSet keeps the files in sorted order.
     */
    public TreeSet<File> files = null;
}
