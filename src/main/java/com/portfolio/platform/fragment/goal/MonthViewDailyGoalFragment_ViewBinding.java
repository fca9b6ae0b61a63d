package com.portfolio.platform.fragment.goal;

import android.view.View;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.ViewFinder;
import com.portfolio.platform.view.GeneralCalendarView;

/**
 * Binds v_calendar into calendarView. unbind may run only once; a second call throws.
 */
public class MonthViewDailyGoalFragment_ViewBinding<T extends MonthViewDailyGoalFragment> implements Unbinder {
  public T target;

  public MonthViewDailyGoalFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.calendarView = ViewFinder.findRequiredViewAsType(source, R.id.v_calendar, "field 'calendarView'", GeneralCalendarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The view field is cleared so the fragment does not hold the view after unbind.
    target.calendarView = null;

    this.target = null;
  }
}
