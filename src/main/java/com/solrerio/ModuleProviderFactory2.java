package com.solrerio;

public final class ModuleProviderFactory2 implements Factory<LinkSlimEditView> {
    public final LinkSelectModule module;

    public ModuleProviderFactory2(LinkSelectModule module) {
        this.module = module;
    }

    @Override
    public LinkSlimEditView get() {
        LinkSlimEditView view = this.module.provideLinkSlimEditView();
        // Throws rather than let the module hand a null view to the injection graph.
        Preconditions3.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

    public static Factory<LinkSlimEditView> create(LinkSelectModule module) {
        return new ModuleProviderFactory2(module);
    }
}
