package com.solrerio;

/**
 * Query parameter names; they are mutable statics.
 */
public class QueryKeys {
    public static String activityTypeIdKey = "activity_type_id";
    public static String sortKey = "sort";
}
