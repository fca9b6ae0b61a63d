package com.solrerio;

/**
 * Supplies the LinkSlimMainView from the module's provider method.
 */
public final class ProvideLinkSlimMainViewFactory implements Factory<LinkSlimMainView> {
    public final LinkSlimMainModule module;

    public ProvideLinkSlimMainViewFactory(LinkSlimMainModule module) {
        this.module = module;
    }

    public static Factory<LinkSlimMainView> create(LinkSlimMainModule module) {
        return new ProvideLinkSlimMainViewFactory(module);
    }

    @Override
    public LinkSlimMainView get() {
        LinkSlimMainView proxyInstance = module.provideLinkSlimMainView();
        // A null from the module fails here with a message, so consumers never receive null.
        Preconditions3.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
