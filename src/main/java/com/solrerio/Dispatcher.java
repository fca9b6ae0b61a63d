package com.solrerio;

/**
 * Creates connections and tracks which ones are registered with it.
 */
public interface Dispatcher {
    Connection createConnection(Connection.Builder connectionParameters);

    void register(Connection connection);

    void unregister(Connection connection);
}
