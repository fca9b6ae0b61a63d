package com.solrerio;

/**
 * A view for showing and editing one Mapping.
 */
public interface MappingView extends com.solrerio.BaseView {
    void dismiss();

    com.evlaria.frameworks.buttonservice.model.Mapping getMapping();

    void refresh();

    void setColor(int color);

    void setCount(int count);

    void setLabel(java.lang.String label);

    void setMode(int mode);

    void setStep(int step);

    void showError(int error);
}
