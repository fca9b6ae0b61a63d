/*
 * Wraps a LoginPresenterModule as a Factory. Each get() asks the module for its view again instead
 * of keeping the first result.
 */
package com.solrerio;

/**
 * Hands out LoginPresenterModule.provideView() on each get().
 */
public final class LoginPresenterModule_ProvideViewFactory implements Factory<LoginView> {
    public final LoginPresenterModule module;

    public LoginPresenterModule_ProvideViewFactory(LoginPresenterModule module) {
        this.module = module;
    }

    @Override
    public LoginView get() {
        LoginView value = this.module.provideView();
        // A null view fails here, when it is injected, rather than later inside the presenter.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<LoginView> create(LoginPresenterModule module) {
        return new LoginPresenterModule_ProvideViewFactory(module);
    }
}
