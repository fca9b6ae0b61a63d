// Stand-in for the Under Armour record SDK's user as the service sends it (the SDK is not served).
package com.solrerio;

import com.google.gson.annotations.SerializedName;

public class UserTransferObject {
    @SerializedName("id")
    public String id;
    @SerializedName("display_name")
    public String displayName;

    public static UserProfile2 toUser(UserTransferObject user) {
        return new UserProfile2(user.id, user.displayName);
    }
}
