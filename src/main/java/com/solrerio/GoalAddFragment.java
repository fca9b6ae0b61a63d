/*
 * Fragment of five buttons that share one click handler; the handler maps the clicked id to a
 * string resource id and passes it to the host activity.
 */
package com.solrerio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;
import com.portfolio.platform.activity.goal.add.GoalAddActivity;

/**
 * First step of goal creation: a list of suggested goals plus a custom one. Choosing one opens the
 * detail step with that goal's name (none for the custom goal).
 */
public class GoalAddFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * No arguments are set, so the fragment carries no state of its own.
     */
    public static GoalAddFragment newInstance() {
        return new GoalAddFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goal_add, container, false);
        // Every button uses this fragment as its listener, so onClick has to recognise each id.
        view.findViewById(R.id.btn_goal_drink_water).setOnClickListener(this);
        view.findViewById(R.id.btn_goal_exercise).setOnClickListener(this);
        view.findViewById(R.id.btn_goal_floss).setOnClickListener(this);
        view.findViewById(R.id.btn_goal_read).setOnClickListener(this);
        view.findViewById(R.id.btn_goal_custom).setOnClickListener(this);
        return view;
    }

    /**
     * The host must be a GoalAddActivity: any other host makes the cast throw ClassCastException,
     * and a detached fragment yields null and a NullPointerException.
     */
    @Override
    public void onClick(View view) {
        // 0 means no name: the custom button, and any id not listed, falls through with 0, so
        // btn_goal_custom passes 0 to showGoalAddDetail.
        int nameRes = 0;
        int id = view.getId();
        if (id == R.id.btn_goal_drink_water) {
            nameRes = R.string.activity_add_goal_drink_water;
        } else if (id == R.id.btn_goal_exercise) {
            nameRes = R.string.activity_add_goal_exercise;
        } else if (id == R.id.btn_goal_floss) {
            nameRes = R.string.activity_add_goal_floss;
        } else if (id == R.id.btn_goal_read) {
            nameRes = R.string.activity_add_goal_read;
        }
        ((GoalAddActivity) getActivity()).showGoalAddDetail(nameRes);
    }
}
