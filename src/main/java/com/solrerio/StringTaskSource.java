package com.solrerio;

public interface StringTaskSource {
    AsyncResult<String> getStringTask();
}
