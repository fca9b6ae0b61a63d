package com.portfolio.platform.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.emporioarmani.connected.R;
import butterknife.internal.Utils;

/**
 * Binds the two buttons of the motivation screen to cancel and enableNotification on the target.
 */
public class StayMotivatedActivity_ViewBinding<T extends StayMotivatedActivity> implements Unbinder {
  public T target;

  public View viewNotNow;

  public View viewAllow;

  public StayMotivatedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btNotNow, "method 'cancel'");
    viewNotNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btAllow, "method 'enableNotification'");
    viewAllow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enableNotification(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind is rejected, because the target is set to null by the first.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    viewNotNow.setOnClickListener(null);
    viewNotNow = null;
    viewAllow.setOnClickListener(null);
    viewAllow = null;

    // Cleared last; this null is the marker the guard above checks.
    this.target = null;
  }
}
