package com.solrerio;

import java.io.File;

/**
 * Supplies a File on demand; implementations decide which file.
 */
public interface FileProvider {
    File getFile();
}
