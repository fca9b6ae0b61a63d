// Stand-in for an image library's animation message listener (the library is not served).
package com.solrerio;

public interface DrawableMessageListener {
    void onMessage(int what);
}
