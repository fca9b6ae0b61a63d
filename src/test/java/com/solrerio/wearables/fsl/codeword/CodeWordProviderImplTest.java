/*
 * Stores a word group and a word linked to it, reads the group back with its words, then removes
 * the group.
 */
package com.solrerio.wearables.fsl.codeword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CodeWordProviderImplTest {

    @Test
    public void wordGroupReadsBackWithItsWordsAndRemovesWithThem() {
        CodeWordProviderImpl provider = new CodeWordProviderImpl(RuntimeEnvironment.getApplication(), "u1_codeword.db");
        // Removing a group never saved is harmless.
        provider.removeWordGroup(new WordGroup());

        WordGroup group = new WordGroup();
        group.setEnabled(true);
        // The group is saved before the word that points to it, so the word refers to a stored
        // group.
        provider.saveWordGroup(group);
        Word word = new Word();
        word.setValue("urgent");
        word.setGroup(group);
        provider.saveWord(word);

        // get(0) relies on the earlier removal of an unsaved group having added nothing.
        WordGroup stored = provider.getAllWordGroups().get(0);
        assertTrue(stored.isEnabled());
        assertEquals("urgent", stored.getWords().get(0).getValue());

        provider.removeWordGroup(stored);
        assertTrue(provider.getAllWordGroups().isEmpty());
    }
}
