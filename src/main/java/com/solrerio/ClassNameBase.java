package com.solrerio;

public abstract class ClassNameBase {

    public ClassNameBase() {
        // The result is discarded; this only touches the class name.
        getClass().getCanonicalName();
    }

}
