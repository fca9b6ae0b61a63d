/*
 * Hosts a countdown's progress animation in a child fragment. newInstance stores the detail
 * fragment, the countdown and its position in plain fields. onCreateView builds a
 * CountDownAnimationFragment from those fields the first time and reuses it afterwards, placing it
 * in the layout's animation slot.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.countdown.CountDown;

import java.util.Date;

/**
 * The part of a countdown's page under its title: the progress drawing of the countdown.
 */
public class CountDownHistoryFragment extends Fragment {
    /**
     * May be replaced later through setDetailFragment.
     */
    public CountDownDetailFragment detailFragment;
    public CountDown countDown;
    /**
     * The countdown's position, passed on to the animation fragment.
     */
    public int position;
    /**
     * Built once and kept, so a recreated view shows the same animation fragment.
     */
    public CountDownAnimationFragment animationFragment;

    public static CountDownHistoryFragment newInstance(CountDownDetailFragment detailFragment, CountDown countDown, int position) {
        CountDownHistoryFragment fragment = new CountDownHistoryFragment();
        fragment.detailFragment = detailFragment;
        fragment.countDown = countDown;
        fragment.position = position;
        return fragment;
    }

    public void setDetailFragment(CountDownDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_count_down_history, container, false);
        // The animation fragment is built only on the first call, with the current time as its
        // Date; later views reuse it and keep that first time.
        if (this.animationFragment == null) {
            this.animationFragment = CountDownAnimationFragment.newInstance(new Date(), this.countDown, this.position);
        }
        // Replacing rather than adding means that, after the view is recreated, the container
        // holds one animation fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_count_down_animation, this.animationFragment).commit();
        return view;
    }
}
