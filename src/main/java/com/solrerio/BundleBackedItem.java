package com.solrerio;

import android.os.Bundle;

public class BundleBackedItem extends WxBaseResponse {
    public BundleBackedItem(Bundle bundle) {
        readFromBundle(bundle);
    }

    @Override // com.solrerio.WxBaseResponse
    public int getType() {
        return 2;
    }

    @Override // com.solrerio.WxBaseResponse
    public void readFromBundle(Bundle bundle) {
        super.readFromBundle(bundle);
    }
}
