package com.solrerio;

import android.view.Menu;

/**
 * Declares no members beyond those of android.view.Menu.
 */
public interface ExtendedMenu extends Menu {
}
