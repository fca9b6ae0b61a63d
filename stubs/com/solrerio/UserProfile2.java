// Stand-in for the Under Armour record SDK's signed-in user (the SDK is not served).
package com.solrerio;

/**
 * The user an Under Armour sign-in was made for.
 */
public class UserProfile2 {
    public final String id;
    public final String displayName;

    public UserProfile2(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
