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

    void showMessage(String message);

    void showError(String message);

    void refresh();

    @Override
    void stop();

    void setLoading(boolean loading);

    void setVisible(boolean visible);
}
