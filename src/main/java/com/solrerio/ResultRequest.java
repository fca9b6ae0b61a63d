package com.solrerio;

/**
 * Request that always runs under CommandType.CLIENT_KEY with the given client.
 */
public abstract class ResultRequest<R extends Result2> extends ResultOperation<R, CommandType> {
    public ResultRequest(nw apiClient) {
        super(CommandType.CLIENT_KEY, apiClient);
    }
}
