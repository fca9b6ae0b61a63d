package com.solrerio;

import android.os.Bundle;

/**
 * Response built from a Bundle; its fields are read in the constructor.
 */
public class ChatRoomJoinMessage extends WxBaseResponse {
    public ChatRoomJoinMessage(Bundle data) {
        readFromBundle(data);
    }

    @Override
    public int getType() {
        // Fixed type value reported for every instance of this response.
        return 15;
    }

    @Override
    public void readFromBundle(Bundle data) {
        super.readFromBundle(data);
        data.getString("_wxapi_join_chatroom_ext_msg");
    }
}
