/*
 * Inflates one onboarding page and fills its title and description from two parallel string
 * arrays, indexed by page minus one. The page is set only by the one-argument constructor, and a
 * page outside 1 to the array length leaves both texts as the layout has them.
 */
package com.solrerio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.emporioarmani.connected.R;

/**
 * One notification onboarding page. The page number (1 to 5) picks the title and the description.
 */
public class NotificationOnboardingFragment extends Fragment {
    /**
     * TITLES and CONTENTS must keep the same length and order: page n reads entry n-1 of both, but
     * the range check uses only TITLES.length.
     */
    public static final int[] TITLES = {
            R.string.activity_notification_onboarding_one_title,
            R.string.activity_notification_onboarding_two_title,
            R.string.activity_notification_onboarding_three_title,
            R.string.activity_notification_onboarding_four_title,
            R.string.activity_notification_onboarding_five_title};
    public static final int[] CONTENTS = {
            R.string.activity_notification_onboarding_one_content,
            R.string.activity_notification_onboarding_two_content,
            R.string.activity_notification_onboarding_three_content,
            R.string.activity_notification_onboarding_four_content,
            R.string.activity_notification_onboarding_five_content};
    /**
     * Kept only in this field and never put into the fragment's arguments or saved state.
     */
    public int page;

    /**
     * Framework re-creation uses this constructor, which leaves page at 0 and the texts empty.
     */
    public NotificationOnboardingFragment() {
    }

    /**
     * The lint suppression covers this non-default constructor, which the framework does not call
     * when it re-creates the fragment.
     */
    @SuppressLint({"ValidFragment"})
    public NotificationOnboardingFragment(int page) {
        this.page = page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_notification_onboarding, container, false);
        // Example: page 3 shows TITLES[2] and CONTENTS[2], while page 0 or page 6 skips the block.
        if (page >= 1 && page <= TITLES.length) {
            ((TextView) root.findViewById(R.id.tv_title)).setText(ResourceHelper.getString(getContext(), TITLES[page - 1]));
            ((TextView) root.findViewById(R.id.tv_description)).setText(ResourceHelper.getString(getContext(), CONTENTS[page - 1]));
        }
        return root;
    }
}
