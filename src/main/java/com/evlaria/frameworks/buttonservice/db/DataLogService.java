/*
 * ORMLite row of the dataLogService table, written through DataLogServiceProvider.createOrUpdate.
 */
package com.evlaria.frameworks.buttonservice.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A saved session log: keyed by the session's start (epoch ms), with its upload status (0 = not
 * uploaded), the log as JSON, its type and when it was saved.
 */
@DatabaseTable(tableName = "dataLogService")
public class DataLogService {
    /**
     * Not generated; the caller must set it before saving.
     */
    @DatabaseField(id = true)
    public long id;
    @DatabaseField
    public int status;
    @DatabaseField
    public String content;
    @DatabaseField
    public int logType;
    /**
     * Stored as text, unlike updatedAt, which is a number.
     */
    @DatabaseField
    public String startTime;
    @DatabaseField
    public long updatedAt;

    /**
     * No-argument constructor that ORMLite needs to build the rows it reads.
     */
    public DataLogService() {
    }

    public DataLogService(long id, int status, String content, int logType, String startTime, long updatedAt) {
        this.id = id;
        this.status = status;
        this.content = content;
        this.logType = logType;
        this.startTime = startTime;
        this.updatedAt = updatedAt;
    }
}
