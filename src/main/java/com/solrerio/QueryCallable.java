package com.solrerio;

import java.util.concurrent.Callable;

/**
 * Runs a store query off the caller's thread, given a key and two string arguments.
 */
public final class QueryCallable implements Callable {

    public final String argument1;
    public final String argument2;
    public final DataManager dataManager;
    public final QueryTarget query;

    public QueryCallable(DataManager dataManager, QueryTarget query, String argument1, String argument2) {
        this.dataManager = dataManager;
        this.query = query;
        this.argument1 = argument1;
        this.argument2 = argument2;
    }

    @Override
    public final Object call() throws Exception {
        // The client must be initialized before its store is queried.
        DataManager.getClient(this.dataManager).ensureInitialized();
        return DataManager.getClient(this.dataManager).getStore().query(this.query.key, this.argument1, this.argument2);
    }
}
