package com.solrerio;

import android.support.constraint.solver.widgets.ConstraintAnchor;
import android.support.constraint.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * Snapshot of a constraint widget's position, size and anchor connections. It can be written back
 * to a widget or refreshed from one.
 */
public class WidgetState {
    public ArrayList<AnchorState> anchors = new ArrayList<>();
    public int height;
    public int width;
    public int x;
    public int y;

    /**
     * Saved connection of one anchor: its target, margin, strength and priority.
     */
    public static class AnchorState {
        public ConstraintAnchor mAnchor;
        public int mMargin;
        public int mPriority;
        public ConstraintAnchor.Strength mStrength;
        public ConstraintAnchor mTarget;

        public AnchorState(ConstraintAnchor anchor) {
            this.mAnchor = anchor;
            this.mTarget = anchor.g();
            this.mMargin = anchor.c();
            this.mStrength = anchor.f();
            this.mPriority = anchor.a();
        }

        /**
         * Writes the saved target, margin, strength and priority back onto the matching anchor of
         * the given widget.
         */
        public void applyTo(ConstraintWidget target) {
            target.a(this.mAnchor.h()).a(this.mTarget, this.mMargin, this.mStrength, this.mPriority);
        }

        public void updateFrom(ConstraintWidget widget) {
            this.mAnchor = widget.a(this.mAnchor.h());
            ConstraintAnchor constraintAnchor = this.mAnchor;
            if (constraintAnchor != null) {
                this.mTarget = constraintAnchor.g();
                this.mMargin = this.mAnchor.c();
                this.mStrength = this.mAnchor.f();
                this.mPriority = this.mAnchor.a();
                return;
            }
            this.mTarget = null;
            this.mMargin = 0;
            this.mStrength = ConstraintAnchor.Strength.STRONG;
            this.mPriority = 0;
        }
    }

    public WidgetState(ConstraintWidget widget) {
        this.x = widget.x();
        this.y = widget.y();
        this.width = widget.u();
        this.height = widget.k();
        // The anchor list is built only here. updateFrom refreshes the existing entries but never
        // adds or removes any.
        ArrayList<ConstraintAnchor> widgetAnchors = widget.b();
        int size = widgetAnchors.size();
        for (int i = 0; i < size; i++) {
            this.anchors.add(new AnchorState(widgetAnchors.get(i)));
        }
    }

    /**
     * Position and size are applied first, then each saved anchor in order.
     */
    public void applyTo(ConstraintWidget widget) {
        widget.k(this.x);
        widget.l(this.y);
        widget.h(this.width);
        widget.b(this.height);
        int size = this.anchors.size();
        for (int i = 0; i < size; i++) {
            this.anchors.get(i).applyTo(widget);
        }
    }

    public void updateFrom(ConstraintWidget widget) {
        this.x = widget.x();
        this.y = widget.y();
        this.width = widget.u();
        this.height = widget.k();
        int size = this.anchors.size();
        for (int i = 0; i < size; i++) {
            this.anchors.get(i).updateFrom(widget);
        }
    }
}
