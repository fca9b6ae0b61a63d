/*
 * Holds a named group of code words that is read from and written to the "wordgroup" table, with
 * its words loaded as a child collection. A small static check decides whether a text may be used
 * as a word.
 */
package com.solrerio.wearables.fsl.codeword;

import android.text.TextUtils;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of code words: a message containing one of them notifies with the group's colour and haptic.
 */
@DatabaseTable(tableName = "wordgroup")
public class WordGroup extends BaseFeatureModel {
    /**
     * Eager, so the words are read together with the group; null until the group has been loaded
     * from the database.
     */
    @ForeignCollectionField(eager = true)
    protected ForeignCollection<Word> words;

    public List<Word> getWords() {
        // A new list is returned, so adding or removing items changes the caller's copy and never
        // the stored collection.
        return words == null ? new ArrayList<Word>() : new ArrayList<Word>(words);
    }

    /**
     * A code word is valid when it has text other than blanks.
     */
    public static boolean isValidWord(String word) {
        // The isEmpty check runs first so that null never reaches trim; null and "   " give false,
        // " a " gives true.
        return !TextUtils.isEmpty(word) && word.trim().length() > 0;
    }
}
