package com.portfolio.platform.data;

import java.io.Serializable;

/**
 * Holds the alert settings stored for a step count; steps is boxed and may be null.
 */
public class FitnessHistory implements Serializable {
    public String color;
    public String haptic;
    public String name;
    public Integer steps;
    public String title;

    public FitnessHistory(String color, Integer steps) {
        this.color = color;
        this.steps = steps;
    }

    public String getColor() {
        return this.color;
    }

    public String getHaptic() {
        return this.haptic;
    }

    public String getName() {
        return this.name;
    }

    public Integer getSteps() {
        return this.steps;
    }

    public String getTitle() {
        return this.title;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHaptic(String haptic) {
        this.haptic = haptic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSteps(Integer steps) {
        this.steps = steps;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
