package com.solrerio;

public class LinkNavigator {

    public boolean canNavigate() {
        throw null;
    }
}
