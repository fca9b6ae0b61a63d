package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

public class CountDownDetailFragment extends Fragment implements LazyLoadingViewPagerFragment.OnDateChangeListener {

    public ImageView iconView;
    public TextView nameView;
    public TextView endDateView;
    public View rootView;

    public CountDown countDown;

    public int position;
    public int dayCount = 0;

    public CountDownHistoryFragment historyFragment;
    public static CountDownDetailFragment newInstance(CountDown countDown, int position) {
        // Fields are set directly, not as arguments, so they are lost if the system recreates the
        // fragment. onCreateView restores countDown from the saved URI.
        CountDownDetailFragment fragment = new CountDownDetailFragment();
        fragment.countDown = countDown;
        fragment.position = position;
        return fragment;
    }

    public void notifyCountDown(CountDown countDown) {
        if (getHistoryListener() != null) {
            getHistoryListener().updateCountDown(countDown);
        }
    }

    public final int computeDays() {
        int result = CountDownManager.getDayCount(countDown);

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and bound only once. Later calls reuse it and skip straight to
        // the history check.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_day_history_count_down, container, false);
            ButterKnife.bind(this, rootView);

            // Check if countdown is still alive (not null)
            // or if the countdown was removed from memory
            if (savedInstanceState != null && countDown == null) {
                String uri = savedInstanceState.getString("COUNT_DOWN_URI");
                countDown = AppDataProvider.getInstance().getCountDownProvider().getCountDownByClientId(uri);
            }
            // Retains itself
            setRetainInstance(true);
            bindViews(rootView);
        }
        // dayCount is set by bindViews, so history is shown only after binding finds at least one
        // day.
        if (dayCount > 0) {
            FragmentManager fragmentManager = getChildFragmentManager();
            if (historyFragment == null) {
                historyFragment = CountDownHistoryFragment.newInstance(this, countDown, this.position);
            } else {
                // A reused history fragment is pointed back at this instance.
                historyFragment.setDetailFragment(this);
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.day_view_history_holder, historyFragment);
            transaction.commit();
        }
        // countDown must be non-null here; both this log and bindViews dereference it.
        MFLogger.d("checkCountDown", new Date(countDown.getEndedAt()) + " - " + new Date(countDown.getCreatedAt()) + " - " + new Date(Calendar.getInstance().getTimeInMillis()));
        MFLogger.d("checkCountDown", String.valueOf(new Date()));
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clearing the support library's private child manager field makes the next
            // getChildFragmentManager call create a fresh one, because this retained fragment
            // outlives its host. If the field is missing or inaccessible, the fragment throws.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onDateChanged(Date date, Bundle bundle) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Without a countDown nothing is saved, and restore then finds no URI.
        if (countDown != null) {
            outState.putString("COUNT_DOWN_URI", countDown.getUri());
        }
        super.onSaveInstanceState(outState);
    }

    public CountDownAnimationFragment getHistoryListener() {
        // Returns null until a history fragment exists, so notifyCountDown does nothing before
        // then.
        if (historyFragment == null) {
            return null;
        }
        return historyFragment.animationFragment;
    }

    public void addHistoryFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        historyFragment = CountDownHistoryFragment.newInstance(this, countDown, this.position);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.day_view_history_holder, historyFragment);
        transaction.commit();
    }

    public void refreshCountDown() {
        notifyCountDown(this.countDown);
    }

    public final void setIconForName(CountDown countDown) {
        String name = countDown.getName();
        // Names are compared with localized strings at runtime. A name stored in another language
        // falls through to the custom icon.
        if (name.equals(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_add_count_down_birthday_girl))) {
            iconView.setImageResource(R.drawable.ksthebirthdaygirl_3x);
        } else if (name.equals(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_add_count_down_festival))) {
            iconView.setImageResource(R.drawable.ksfestive_3x);
        } else if (name.equals(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_add_count_down_vacation))) {
            iconView.setImageResource(R.drawable.ksvacation_3x);
        } else if (name.equals(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_add_count_down_wedding_bell))) {
            iconView.setImageResource(R.drawable.ksweddingbells_3x);
        } else {
            iconView.setImageResource(R.drawable.kscustomevent_3x);
        }
    }

    /**
     * Update Ui values
     */
    public final void bindViews(View rootView) {
        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        nameView = (TextView) rootView.findViewById(R.id.tv_count_down_name);
        endDateView = (TextView) rootView.findViewById(R.id.tv_end_date);

        nameView.setText(countDown.getName());
        endDateView.setText(TimeUtils2.formatLongDate(countDown.getEndedAt()).toLowerCase());

        dayCount = computeDays();

        setIconForName(countDown);
    }
}
