package com.solrerio;

import android.content.Context;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.Window;

import java.util.List;

public class ShortcutWindowDelegate extends WindowDelegate {
    public ShortcutWindowDelegate(Context context, Window window, Dispatcher dispatcher) {
        super(context, window, dispatcher);
    }

    @Override
    public Window.Callback wrapWindowCallback(Window.Callback callback) {
        return new ShortcutCallback(callback);
    }

    public class ShortcutCallback extends WindowDelegate.WrappedCallback {
        public ShortcutCallback(Window.Callback callback) {
            super(callback);
        }

        /**
         * Shortcuts are listed from the menu of panel 0 when that panel has one. Otherwise the
         * menu passed in by the system is used.
         */
        @Override
        public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> list, Menu menu, int deviceId) {
            PanelWindowDelegate.PanelState panel = ShortcutWindowDelegate.this.getPanelState(0, true);
            if (panel == null || panel.menu == null) {
                super.onProvideKeyboardShortcuts(list, menu, deviceId);
            } else {
                super.onProvideKeyboardShortcuts(list, panel.menu, deviceId);
            }
        }
    }
}
