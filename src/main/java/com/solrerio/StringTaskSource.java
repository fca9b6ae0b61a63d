package com.solrerio;

public interface StringTaskSource {
    Continuation<String> getStringTask();
}
