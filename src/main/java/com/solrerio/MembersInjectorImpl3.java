package com.solrerio;

/**
 * Members injector for GetDeviceLocationUseCase. Its only member step is setupListeners().
 */
public final class MembersInjectorImpl3 implements MembersInjector<GetDeviceLocationUseCase> {
    public static MembersInjector<GetDeviceLocationUseCase> create() {
        return new MembersInjectorImpl3();
    }

    @Override
    public void injectMembers(GetDeviceLocationUseCase useCase) {
        // A null target throws NullPointerException instead of being ignored.
        if (useCase == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        useCase.setupListeners();
    }
}
