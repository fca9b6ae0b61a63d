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
            this.mTarget = anchor.getTarget();
            this.mMargin = anchor.getMargin();
            this.mStrength = anchor.getStrength();
            this.mPriority = anchor.getConnectionCreator();
        }

        /**
         * Writes the saved target, margin, strength and priority back onto the matching anchor of
         * the given widget.
         */
        public void applyTo(ConstraintWidget target) {
            target.getAnchor(this.mAnchor.getType()).connect(this.mTarget, this.mMargin, this.mStrength, this.mPriority);
        }

        public void updateFrom(ConstraintWidget widget) {
            this.mAnchor = widget.getAnchor(this.mAnchor.getType());
            ConstraintAnchor constraintAnchor = this.mAnchor;
            if (constraintAnchor != null) {
                this.mTarget = constraintAnchor.getTarget();
                this.mMargin = this.mAnchor.getMargin();
                this.mStrength = this.mAnchor.getStrength();
                this.mPriority = this.mAnchor.getConnectionCreator();
                return;
            }
            this.mTarget = null;
            this.mMargin = 0;
            this.mStrength = ConstraintAnchor.Strength.STRONG;
            this.mPriority = 0;
        }
    }

    public WidgetState(ConstraintWidget widget) {
        this.x = widget.getX();
        this.y = widget.getY();
        this.width = widget.getWidth();
        this.height = widget.getHeight();
        // The anchor list is built only here. updateFrom refreshes the existing entries but never
        // adds or removes any.
        ArrayList<ConstraintAnchor> widgetAnchors = widget.getAnchors();
        int size = widgetAnchors.size();
        for (int i = 0; i < size; i++) {
            this.anchors.add(new AnchorState(widgetAnchors.get(i)));
        }
    }

    /**
     * Position and size are applied first, then each saved anchor in order.
     */
    public void applyTo(ConstraintWidget widget) {
        widget.setX(this.x);
        widget.setY(this.y);
        widget.setWidth(this.width);
        widget.setHeight(this.height);
        int size = this.anchors.size();
        for (int i = 0; i < size; i++) {
            this.anchors.get(i).applyTo(widget);
        }
    }

    public void updateFrom(ConstraintWidget widget) {
        this.x = widget.getX();
        this.y = widget.getY();
        this.width = widget.getWidth();
        this.height = widget.getHeight();
        int size = this.anchors.size();
        for (int i = 0; i < size; i++) {
            this.anchors.get(i).updateFrom(widget);
        }
    }
}
