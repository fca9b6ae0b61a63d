package com.solrerio;

/**
 * A view for showing and editing one Mapping.
 */
public interface MappingView extends com.solrerio.BaseView {
    void dismiss();

    com.evlaria.frameworks.buttonservice.model.Mapping getMapping();

    void refresh();

    void setColor(int i);

    void setCount(int i);

    void setLabel(java.lang.String str);

    void setMode(int i);

    void setStep(int i);

    void showError(int i);
}
