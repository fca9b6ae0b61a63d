/*
 * dbRowId stays 0 on a new object until ORMLite inserts the row and writes the generated key back.
 * Subclasses inherit Serializable.
 */
package com.solrerio.wearables.fsl.shared;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Base of the stored models: each row carries the id the database generated for it.
 */
public abstract class BaseModel implements Serializable {
    @DatabaseField(columnName = "dbRowId", generatedId = true)
    protected int dbRowId;

    public int getDbRowId() {
        return dbRowId;
    }

    public void setDbRowId(int dbRowId) {
        this.dbRowId = dbRowId;
    }
}
