/*
 * Single no-argument callback, so a listener receives no state and must read any values it needs
 * itself.
 */
package com.solrerio;

/**
 * Called by a chart view each time it draws, so an animator can step its values.
 */
public interface OnDrawListener {
    void onDraw();
}
