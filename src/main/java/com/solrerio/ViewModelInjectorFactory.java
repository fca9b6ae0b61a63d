package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Creates a new InjectedViewModel on each get() call and fills its fields by member injection.
 */
public final class ViewModelInjectorFactory implements Factory<InjectedViewModel> {
    public final MembersInjector<InjectedViewModel> membersInjector;

    public ViewModelInjectorFactory(MembersInjector<InjectedViewModel> membersInjector) {
        this.membersInjector = membersInjector;
    }

    public static Factory<InjectedViewModel> create(MembersInjector<InjectedViewModel> membersInjector) {
        return new ViewModelInjectorFactory(membersInjector);
    }

    @Override
    public InjectedViewModel get() {
        MembersInjector<InjectedViewModel> membersInjector = this.membersInjector;
        InjectedViewModel viewModel = new InjectedViewModel();
        // Injection runs after construction, so injected fields are unavailable inside the
        // constructor.
        MembersInjectors.injectMembers(membersInjector, viewModel);
        return (InjectedViewModel) viewModel;
    }
}
