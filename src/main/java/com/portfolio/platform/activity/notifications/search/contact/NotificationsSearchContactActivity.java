package com.portfolio.platform.activity.notifications.search.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.DrawableUtils;
import com.solrerio.NotificationContactsFragment;
import com.solrerio.SearchContactModule;
import com.solrerio.SelectContactsPresenter;
import com.portfolio.platform.PortfolioApp;

import javax.inject.Inject;

/**
 * Contact picker for notifications; the onboarding flag selects the variant the module builds.
 */
public class NotificationsSearchContactActivity extends BaseConnectedActivity {

    @Inject
    public SelectContactsPresenter presenter;

    public static void launch(Context context, String deviceId, boolean isOnboarding) {
        Intent intent = new Intent(context, NotificationsSearchContactActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("EXTRA_IS_ONBOARDING", isOnboarding);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // Setup Fragment
        NotificationContactsFragment notificationContactsFragment = (NotificationContactsFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        // Adds the fragment only if none was restored, which avoids a duplicate fragment after
        // recreation.
        if (notificationContactsFragment == null) {
            notificationContactsFragment = NotificationContactsFragment.newInstance();
            addFragmentNoTag(notificationContactsFragment, com.evlaria.ble.R.id.content);
        }

        // Setup Presenter
        Intent intent = getIntent();
        String deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        // Defaults to false, so launching without the extra behaves like the non-onboarding flow.
        boolean isOnboarding = intent.getBooleanExtra("EXTRA_IS_ONBOARDING", false);

        PortfolioApp.getInstance().getApplicationComponent()
                .plus(new SearchContactModule(notificationContactsFragment, deviceId, isOnboarding))
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(DrawableUtils.getColor(this, R.color.status_color_activity_notification));
    }
}
