package com.solrerio;

import com.google.gson.annotations.SerializedName;

import com.ua.zenvenix.UaException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Paged list of users as returned by the service, with the users under the "user" key of the
 * embedded map.
 */
public class UserListResponse extends HalResource {
    @SerializedName("total_count")
    public Integer totalCount;
    @SerializedName("_embedded")
    public Map<String, ArrayList<UserTransferObject>> embedded;

    /**
     * Throws a NullPointerException if the response has no embedded users or no total count.
     */
    public static UserEntity toUserList(UserListResponse userListResponse) throws UaException {
        UserEntity userEntity = new UserEntity();
        Iterator<UserTransferObject> it = userListResponse.getUsers().iterator();
        while (it.hasNext()) {
            userEntity.add(UserTransferObject.toUser(it.next()));
        }
        userEntity.setLinks(userListResponse.getLinks());
        userEntity.setTotalCount(userListResponse.totalCount.intValue());
        return userEntity;
    }

    public final ArrayList<UserTransferObject> getUsers() {
        Map<String, ArrayList<UserTransferObject>> map = this.embedded;
        // No embedded section means no users; callers get null, not an empty list.
        if (map == null) {
            return null;
        }
        return map.get("user");
    }
}
