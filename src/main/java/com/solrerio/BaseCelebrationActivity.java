/*
 * Sets the celebration layout and wires its close button to finish(), so closing ends the screen
 * without going through onBackPressed. Subclasses that override onCreate must call super for the
 * button to work.
 */
package com.solrerio;

import android.os.Bundle;
import android.view.View;

import com.emporioarmani.connected.R;

/**
 * A full-screen celebration; its close button ends it.
 */
public class BaseCelebrationActivity extends BaseConnectedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celebration);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
