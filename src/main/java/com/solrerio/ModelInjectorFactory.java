package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Creates a new Model on each get() call and member-injects it before returning it.
 */
public final class ModelInjectorFactory implements Factory<Model> {
    public final MembersInjector<Model> membersInjector;

    public ModelInjectorFactory(MembersInjector<Model> membersInjector) {
        this.membersInjector = membersInjector;
    }

    public static Factory<Model> create(MembersInjector<Model> membersInjector) {
        return new ModelInjectorFactory(membersInjector);
    }

    @Override
    public Model get() {
        MembersInjector<Model> membersInjector = this.membersInjector;
        Model model = new Model();
        // Fields are injected after the no-argument constructor runs, so the constructor cannot
        // rely on them.
        MembersInjectors.injectMembers(membersInjector, model);
        return model;
    }
}
