// Stand-in for Play Services' local +1 button (plus not served): the view shown when the button
// can't be loaded from Play services, which is not installed here.
package com.solrerio;

import android.content.Context;
import android.widget.Button;

/**
 * A +1 button that can't be pressed: there is no +1 service to send it to.
 */
public final class PlusOneButtonFallbackView extends Button {
    public final int size;

    public PlusOneButtonFallbackView(Context context, int size) {
        super(context);
        this.size = size;
        setText("+1");
        setEnabled(false);
    }
}
