package com.solrerio;

/**
 * Each get() asks the module for a new value, which goes through Preconditions3.checkNotNull
 * before it is returned.
 */
public final class ProvidesViewModelFactory implements Factory<ViewModel> {
    public final ViewModelModule module;

    public ProvidesViewModelFactory(ViewModelModule module) {
        this.module = module;
    }

    @Override
    public ViewModel get() {
        ViewModel viewModel = this.module.provideViewModel();
        Preconditions3.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }

    public static Factory<ViewModel> create(ViewModelModule module) {
        return new ProvidesViewModelFactory(module);
    }
}
