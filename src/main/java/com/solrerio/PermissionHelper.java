package com.solrerio;

public abstract class PermissionHelper<T> extends HostHelper<T> {

    public PermissionHelper(T host) {
        super(host);
    }
}
