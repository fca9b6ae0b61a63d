// Stand-in for the animated drawable base of an image library the app copied (not served).
package com.solrerio;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawable whose frames are driven by handler messages; listeners hear of each message.
 */
public abstract class AnimatedDrawable extends Drawable {
    public final List<DrawableMessageListener> listeners = new ArrayList<>();
}
