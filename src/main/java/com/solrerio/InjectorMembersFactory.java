package com.solrerio;

public final class InjectorMembersFactory implements MembersInjector<ActionMappingPresenter>{
    public InjectorMembersFactory(){
        super();
    }

    public static MembersInjector<ActionMappingPresenter> create(){
        return new InjectorMembersFactory();
    }

    @Override
    public void injectMembers(ActionMappingPresenter instance) {
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Injection here only calls attachView and sets no fields. A null instance is rejected
        // first.
        instance.attachView();
    }
}
