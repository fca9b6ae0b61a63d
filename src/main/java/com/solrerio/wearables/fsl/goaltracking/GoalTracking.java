/*
 * An ORMLite row for one goal, plus the identifiers and timestamps the provider searches by. New
 * goals come from the full constructor, which stamps the creation time and a random UUID uri.
 * ORMLite uses the empty constructor when it loads rows. The provider finds goals by id, uri,
 * serverId, status, or name with frequency and target, and it ranks INACTIVE goals by updatedAt.
 */
package com.solrerio.wearables.fsl.goaltracking;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.util.UUID;

/**
 * A goal the user tracks by tapping the watch: a target count per day or week, over a period.
 */
@DatabaseTable(tableName = "goaltracking")
public class GoalTracking {
    /**
     * Stays 0 until the first save, when createOrUpdate inserts the row and ORMLite writes the
     * generated key here. The provider deletes a goal's phases, events and summary by this id.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    protected long id;

    /**
     * Null for a goal built locally until it is set; getGoalTrackingByServerId returns the first
     * row that matches.
     */
    @DatabaseField(columnName = "serverId")
    protected String serverId;

    /**
     * Not declared unique, so lookups by uri return the first matching row.
     */
    @DatabaseField(columnName = "uri")
    protected String uri;

    @DatabaseField(columnName = "name")
    protected String name;

    @DatabaseField(columnName = "frequency")
    protected Frequency frequency;

    @DatabaseField(columnName = "target")
    protected int target;

    @DatabaseField(columnName = "periodType")
    protected PeriodType periodType;

    @DatabaseField(columnName = "periodValue")
    protected int periodValue;

    @DatabaseField(columnName = "status")
    protected GoalStatus status;

    @DatabaseField(columnName = "createdAt")
    protected long createdAt;

    /**
     * getOldedGoalTracking orders INACTIVE goals by this, newest first, and setGoalTrackingStatus
     * refreshes it.
     */
    @DatabaseField(columnName = "updatedAt")
    protected long updatedAt;

    /**
     * ORMLite builds loaded rows with this and then sets the columns; called directly, it leaves
     * uri null and both timestamps 0.
     */
    public GoalTracking() {
    }

    public GoalTracking(String name, Frequency frequency, int target, PeriodType periodType, int periodValue, GoalStatus status) {
        this.name = name;
        this.frequency = frequency;
        this.target = target;
        this.periodType = periodType;
        this.periodValue = periodValue;
        this.status = status;
        this.createdAt = System.currentTimeMillis();
        // Copies createdAt, so a new goal reads as never updated since it was created.
        this.updatedAt = this.createdAt;
        this.uri = UUID.randomUUID().toString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Frequency getFrequency() {
        return frequency;
    }

    public void setFrequency(Frequency frequency) {
        this.frequency = frequency;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public PeriodType getPeriodType() {
        return periodType;
    }

    public void setPeriodType(PeriodType periodType) {
        this.periodType = periodType;
    }

    public int getPeriodValue() {
        return periodValue;
    }

    public void setPeriodValue(int periodValue) {
        this.periodValue = periodValue;
    }

    public GoalStatus getStatus() {
        return status;
    }

    public void setStatus(GoalStatus status) {
        this.status = status;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
