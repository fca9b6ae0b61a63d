package com.solrerio;

import android.support.constraint.solver.Cache;
import android.support.constraint.solver.widgets.ConstraintWidget;
import android.support.constraint.solver.widgets.ConstraintWidgetContainer;

import java.util.ArrayList;

/**
 * widget that owns child widgets and positions them relative to itself
 */
public class ContainerWidget extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override
    public void reset() {
        this.children.clear();
        super.reset();
    }

    @Override
    public void updateDrawPosition() {
        super.updateDrawPosition();
        ArrayList<ConstraintWidget> childList = this.children;
        if (childList != null) {
            int size = childList.size();
            for (int i = 0; i < size; i++) {
                ConstraintWidget constraintWidget = this.children.get(i);
                constraintWidget.setOffset(getDrawX(), getDrawY());
                if (!(constraintWidget instanceof ConstraintWidgetContainer)) {
                    constraintWidget.updateDrawPosition();
                }
            }
        }
    }

    /**
     * returns the outermost root in the chain, this widget included, or null when there is none
     */
    public ConstraintWidgetContainer findRoot() {
        ConstraintWidget constraintWidget = this;
        ConstraintWidgetContainer constraintWidgetRoot = null;
        // walk up the parents and keep the topmost root found
        while (constraintWidget != null) {
            ConstraintWidget parent = constraintWidget.getParent();
            if (constraintWidget instanceof ConstraintWidgetContainer) {
                constraintWidgetRoot = (ConstraintWidgetContainer) constraintWidget;
            }
            constraintWidget = parent;
        }
        return constraintWidgetRoot;
    }

    /**
     * refreshes draw positions for this widget, then recurses into child containers
     */
    public void updateChildren() {
        updateDrawPosition();
        ArrayList<ConstraintWidget> childList = this.children;
        if (childList != null) {
            int size = childList.size();
            for (int i = 0; i < size; i++) {
                ConstraintWidget constraintWidget = this.children.get(i);
                if (constraintWidget instanceof ContainerWidget) {
                    ((ContainerWidget) constraintWidget).updateChildren();
                }
            }
        }
    }

    public void clearChildren() {
        this.children.clear();
    }

    @Override
    public void resetSolverVariables(Cache cache) {
        super.resetSolverVariables(cache);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).resetSolverVariables(cache);
        }
    }

    /**
     * the previous parent must be a ContainerWidget or the cast fails; re-adding an existing child
     * moves it to the end, because the earlier entry is the one removed
     */
    public void addChild(ConstraintWidget constraintWidget) {
        this.children.add(constraintWidget);
        if (constraintWidget.getParent() != null) {
            ((ContainerWidget) constraintWidget.getParent()).removeChild(constraintWidget);
        }
        constraintWidget.setParent(this);
    }

    public void removeChild(ConstraintWidget constraintWidget) {
        this.children.remove(constraintWidget);
        constraintWidget.setParent((ConstraintWidget) null);
    }

    /**
     * children are offset by this widget's root position, not by the values passed in
     */
    @Override
    public void setOffset(int x, int y) {
        super.setOffset(x, y);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).setOffset(getRootX(), getRootY());
        }
    }
}
