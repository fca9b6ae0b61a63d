package com.solrerio.wearables.fsl.codeword;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Code words on an ORMLite database; errors are logged and the caller gets an empty result.
 */
public class CodeWordProviderImpl extends BaseDbProvider implements CodeWordProvider {
    private static final String TAG = "CodeWordProviderImpl";

    public CodeWordProviderImpl(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{WordGroup.class, Word.class};
    }

    @Override
    public int getDbVersion() {
        return 1;
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return new HashMap<Integer, UpgradeCommand>();
    }

    private Dao<WordGroup, Integer> getWordGroupDao() throws SQLException {
        return databaseHelper.getDao(WordGroup.class);
    }

    private Dao<Word, Integer> getWordDao() throws SQLException {
        return databaseHelper.getDao(Word.class);
    }

    @Override
    public List<WordGroup> getAllWordGroups() {
        try {
            return getWordGroupDao().queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getAllWordGroups - e=" + e);
            return new ArrayList<WordGroup>();
        }
    }

    @Override
    public void saveWordGroup(WordGroup wordGroup) {
        if (wordGroup == null) {
            Log.e(TAG, "Can't saveWordGroup");
            return;
        }
        try {
            getWordGroupDao().createOrUpdate(wordGroup);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".saveWordGroup - e=" + e);
        }
    }

    @Override
    public void saveWord(Word word) {
        if (word == null) {
            Log.e(TAG, "Can't saveWord");
            return;
        }
        try {
            getWordDao().createOrUpdate(word);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".saveWord - e=" + e);
        }
    }

    @Override
    public void removeWordGroup(WordGroup wordGroup) {
        if (wordGroup == null) {
            return;
        }
        try {
            DeleteBuilder<Word, Integer> deleteWords = getWordDao().deleteBuilder();
            deleteWords.where().eq("group", wordGroup.getDbRowId());
            deleteWords.delete();
            getWordGroupDao().deleteById(wordGroup.getDbRowId());
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".removeWordGroup - e=" + e);
        }
    }
}
