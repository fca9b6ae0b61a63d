/*
 * Implements CodeWordProvider on a BaseDbProvider database that holds the WordGroup and Word
 * tables, where each word points to its group through the group column. Only groups get a DAO
 * here. Words are written with saveRow and deleted with deleteWhere.
 */
package com.solrerio.wearables.fsl.codeword;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Code words on an ORMLite database; errors are logged and the caller gets an empty result.
 */
public class CodeWordProviderImpl extends BaseDbProvider implements CodeWordProvider {
    private static final String TAG = "CodeWordProviderImpl";

    public CodeWordProviderImpl(Context context, String databaseName) {
        super(context, databaseName, TAG);
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{WordGroup.class, Word.class};
    }

    private Dao<WordGroup, Integer> getWordGroupDao() throws SQLException {
        return databaseHelper.getDao(WordGroup.class);
    }

    @Override
    public List<WordGroup> getAllWordGroups() {
        return tryQuery("getAllWordGroups", new ArrayList<WordGroup>(), () -> getWordGroupDao().queryForAll());
    }

    @Override
    public void saveWordGroup(WordGroup wordGroup) {
        saveRow("saveWordGroup", WordGroup.class, wordGroup);
    }

    @Override
    public void saveWord(Word word) {
        saveRow("saveWord", Word.class, word);
    }

    @Override
    public void removeWordGroup(WordGroup wordGroup) {
        // A null group is ignored without logging, unlike in AppFilterProviderImpl.
        if (wordGroup == null) {
            return;
        }
        tryRun("removeWordGroup", () -> {
            // Words are deleted first, so none is left pointing at a removed group. Both deletes
            // share one tryRun, so if the group delete fails, the words are already gone.
            deleteWhere(Word.class, "group", wordGroup.getDbRowId());
            getWordGroupDao().deleteById(wordGroup.getDbRowId());
        });
    }
}
