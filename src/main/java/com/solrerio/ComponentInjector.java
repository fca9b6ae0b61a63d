package com.solrerio;

public interface ComponentInjector {
    /**
     * Injects dependencies into a BaseComponent.
     */
    void inject(BaseComponent2 baseComponent);
}
