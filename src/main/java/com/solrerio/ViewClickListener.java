package com.solrerio;

import android.view.View;

public interface ViewClickListener {
    void onClick(View view);
}
