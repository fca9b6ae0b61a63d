/*
 * ORMLite entity for the word table: a value string plus a foreign reference to its WordGroup,
 * stored in the group column as that group's id.
 */
package com.solrerio.wearables.fsl.codeword;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * One code word of a word group.
 */
@DatabaseTable(tableName = "word")
public class Word extends BaseModel {
    @DatabaseField(columnName = "value")
    protected String value;

    /**
     * foreignAutoRefresh makes ORMLite load the whole group when a word is read, not just its id.
     * This costs an extra query for each word loaded.
     */
    @DatabaseField(columnName = "group", foreign = true, foreignAutoRefresh = true)
    protected WordGroup group;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public WordGroup getGroup() {
        return group;
    }

    public void setGroup(WordGroup group) {
        this.group = group;
    }
}
