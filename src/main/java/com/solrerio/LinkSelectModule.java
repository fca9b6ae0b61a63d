/*
 * Captures the view, the Mapping being edited and the serial when the select screen opens, and
 * each provide method returns its stored value unchanged. The view is typed LinkSlimEditView, the
 * same view the edit presenter's factory takes.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;

/**
 * Supplies the link select screen's view, the button mapping being changed and the device serial
 * to its presenter.
 */
public class LinkSelectModule {
    public final LinkSlimEditView view;
    public final Mapping mapping;
    public final String serial;

    public LinkSelectModule(LinkSlimEditView view, Mapping mapping, String serial) {
        this.view = view;
        this.mapping = mapping;
        this.serial = serial;
    }

    public LinkSlimEditView provideLinkSlimEditView() {
        return view;
    }

    public Mapping provideMapping() {
        return mapping;
    }

    public String provideSerial() {
        return serial;
    }
}
