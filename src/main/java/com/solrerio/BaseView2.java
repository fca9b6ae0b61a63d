package com.solrerio;

import android.app.Activity;

/**
 * View contract driven by the owning Activity's lifecycle, plus stop from BaseStoppable.
 */
public interface BaseView2 extends BaseStoppable {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void showMessage(String str);

    void showError(String str);

    void refresh();

    @Override
    void stop();

    void setLoading(boolean z);

    void setVisible(boolean z);
}
