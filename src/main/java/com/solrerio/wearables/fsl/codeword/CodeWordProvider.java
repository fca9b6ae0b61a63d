/*
 * Contract for listing and saving word groups and words, and for deleting a whole group; no method
 * removes a single word.
 */
package com.solrerio.wearables.fsl.codeword;

import java.util.List;

/**
 * Store of the code word groups and their words.
 */
public interface CodeWordProvider {
    List<WordGroup> getAllWordGroups();

    void saveWordGroup(WordGroup wordGroup);

    void saveWord(Word word);

    /**
     * Removes the group with its words.
     */
    void removeWordGroup(WordGroup wordGroup);
}
