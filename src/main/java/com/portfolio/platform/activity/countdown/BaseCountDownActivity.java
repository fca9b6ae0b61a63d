package com.portfolio.platform.activity.countdown;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.ActionMenu;
import com.solrerio.ActionMenuAdapter;
import com.solrerio.AlertDialogFragment;
import com.solrerio.AppDataProvider;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.BaseCountDownFragment;
import com.solrerio.CountDownEnableEvent;
import com.solrerio.DateHelper2;
import com.solrerio.MenuItemData;
import com.solrerio.NotificationPrefs;
import com.solrerio.OtaEventHandler;
import com.solrerio.ResourceHelper;
import android.support.v4.app.FragmentTransaction;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.countdown.DashboardCountDownFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Countdown screen host: puts the dashboard fragment in R.id.fragment_countdown and builds the
 * options menu from the fragment's current page type. Subclasses fill in setupData and
 * refreshCountDownState.
 */
public class BaseCountDownActivity extends BaseConnectedActivity {
    /**
     * Debug logger related
     */
    public static final String TAG = BaseCountDownActivity.class.getName();
    /**
     * Holds the size of the list last passed to addMenuItems. The countdown button only opens
     * optionsMenu while this is non-zero.
     */
    public int itemCount;
    public ImageView btnCountdown;
    public ActionMenu optionsMenu;
    public DashboardCountDownFragment dashboardFragment;

    public BaseCountDownActivity ()
    {
        itemCount = 0;
    }

    /**
     * Both branches show the same layout under the tag "COUNTDOWN_ON_BOARDING", which
     * onDialogFragmentResult matches on. Only the non-SAM branch fills the second description
     * view.
     */
    public final void showOnboardingDialog() {
        if(PortfolioApp.getInstance().getActiveDeviceFamily() == MFDeviceFamily.DEVICE_FAMILY_SAM) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.activity_add_count_down_onboarding);
            builder.setImage(R.id.iv_device_image, PortfolioApp.getInstance().getActiveDeviceSerial());
            builder.setText(R.id.description, ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_count_down_onboarding_description_sam));
            builder.addSwitch(R.id.sc_show_message_again);
            builder.addClickableView(R.id.bt_got_it);
            builder.show(getSupportFragmentManager(), "COUNTDOWN_ON_BOARDING");
        } else {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.activity_add_count_down_onboarding);
            builder.setImage(R.id.iv_device_image, PortfolioApp.getInstance().getActiveDeviceSerial());
            builder.setText(R.id.description, ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_count_down_onboarding_description_slim));
            builder.setText(R.id.description_2, ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_count_down_onboarding_description_slim_2));
            builder.addSwitch(R.id.sc_show_message_again);
            builder.addClickableView(R.id.bt_got_it);
            builder.show(getSupportFragmentManager(), "COUNTDOWN_ON_BOARDING");
        }
    }
    public void finish(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK result for request 1000 passes OK on
        // and shows onboarding; every other result is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1000:
                        setResult(Activity.RESULT_OK);
                        showOnboardingDialog();
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs the content view set first, and setupViews needs btnCountdown
        // bound, so these three steps must stay in this order.
        setContentView(R.layout.activity_countdown);// xml
        ButterKnife.bind(this);
        setupData();
        setupViews();
        // The fragment gets the same extras as this activity, and those extras may be null.
        dashboardFragment = DashboardCountDownFragment.newInstance(getIntent().getExtras());
        addFragment(R.id.fragment_countdown, this.dashboardFragment, "");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int gesture = extras.getInt("gesture");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.color_status_countdown));
        setupData();
        refreshCountDownState();
        // With no active countdown, a menu already open with more than one item is closed.
        if (AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown() == null) {
            if (optionsMenu != null && optionsMenu.getItemCount() > 1) {
                optionsMenu.dismiss();
            }
        }
    }

    public void refreshCountDownState() {
    }

    @OtaEventHandler
    public void onSetCountDownEnable(CountDownEnableEvent countDownEnableEvent) {
        MFLogger.d(TAG, "onSetCountDownEnable");
        if (dashboardFragment != null) {
            BaseCountDownFragment countDownDetail = dashboardFragment.getCountDownDetail();
            if (countDownDetail != null) {
                countDownDetail.setCountDownEnabled(countDownEnableEvent.isSuccess());
            }
        }
    }

    public void setupData() {
    }

    public void setupViews() {
        // A placeholder menu so optionsMenu is not null before the first click. showJumpOptions
        // and addMenuItems replace it.
        optionsMenu = new ActionMenu(this, 1);
        btnCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is rebuilt on every click, so its items match the page and month shown
                // at that moment.
                showJumpOptions(dashboardFragment.getPageType(), dashboardFragment.getSelectedMonthDate());
                if (itemCount != 0) {
                    optionsMenu.show(view);
                }
            }
        });
        refreshCountDownState();
    }

    /**
     * Adds the fragment with the given tag and commits through the support FragmentManager's
     * transaction API.
     */
    public void addFragment(int containerId, Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, fragment, tag);
        transaction.disallowAddToBackStack();
        transaction.commit();
    }

    /**
     * Page type picks the menu: 0 is countdown detail, 1 is month view, 2 and 3 are jump to top.
     * Type 3 sets no click listener. Other values leave the menu and itemCount unchanged.
     */
    public void showJumpOptions(int pageType, Date date) {
        List menuItems;
        switch (pageType) {
            case 0:
                CountDown activeCountDown = AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown();
                if (activeCountDown != null) {
                    optionsMenu = new ActionMenu(this, 1);
                    // Collapses the note to one line: newlines become spaces and runs of
                    // whitespace shrink to one, so "a\n\n  b" becomes "a b".
                    String note = activeCountDown.getNote().trim();
                    note = note.replace("\n", " ");
                    note = note.replaceAll("\\s{2,}", " ");
                    MenuItemData noteItem = new MenuItemData(11,
                            note,
                            getResources().getDrawable(R.drawable.ic_note_countdown),
                            "0");
                    // The note row passes its icon on through onIconChanged and then clears its
                    // own icon.
                    noteItem.onIconChanged(noteItem.getIcon());
                    noteItem.setIcon(null);
                    menuItems = new ArrayList();
                    menuItems.add(new MenuItemData(2,
                            ResourceHelper.getString(this, R.string.edit_countdown),
                            getResources().getDrawable(R.drawable.ic_chevronrightgoal_countdown),
                            "0"));
                    menuItems.add(noteItem);
                    menuItems.add(new MenuItemData(3,
                            ResourceHelper.getString(this, R.string.delete_countdown),
                            getResources().getDrawable(R.drawable.ic_delete_countdown),
                            "1"));// delete event
                    addMenuItems(menuItems);
                }
                // With no active countdown, this listener is set on the menu from the previous
                // build and, when clicked, reloads the countdown list.
                optionsMenu.setOnItemClickListener(new ActionMenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionMenuAdapter actionMenuAdapter, int index, int id) {
                        if (activeCountDown == null) {
                            dashboardFragment.reloadCountDowns();
                        } else {
                            dashboardFragment.eventDashBoardFragmentListener(id);
                        }
                    }
                });
                return;
            case 1:
                menuItems = new ArrayList();
                optionsMenu = new ActionMenu(this, 1);
                // getActiveCountDown() may return null. The exception is swallowed, so the list
                // stays empty and itemCount ends at 0, which keeps the menu closed.
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown().getEndedAt());
                    Date endDate = calendar.getTime();
                    // The extra false argument is passed to each row whose jump is already true:
                    // the current month, or the month that holds the end date.
                    if (DateHelper2.isCurrentMonth(date)) {
                        menuItems.add(new MenuItemData(8,
                                ResourceHelper.getString(this, R.string.jump_to_this_month),
                                getResources().getDrawable(R.drawable.ic_jumptocurrent_countdown),
                                "0", false));// jump to month
                    } else {
                        menuItems.add(new MenuItemData(8,
                                ResourceHelper.getString(this, R.string.jump_to_this_month),
                                getResources().getDrawable(R.drawable.ic_jumptocurrent_countdown),
                                "0"));// jump to month
                    }
                    if (DateHelper2.getMonthStart(endDate).equals(DateHelper2.getMonthStart(dashboardFragment.getSelectedMonthDate()))) {
                        menuItems.add(new MenuItemData(10,
                                ResourceHelper.getString(this, R.string.jump_to_event),
                                getResources().getDrawable(R.drawable.ic_jumptocurrent_countdown),
                                "1", false));// jump to event
                    } else {
                        menuItems.add(new MenuItemData(10,
                                ResourceHelper.getString(this, R.string.jump_to_event),
                                getResources().getDrawable(R.drawable.ic_jumptocurrent_countdown),
                                "1"));// jump to event
                    }
                } catch (Exception e) {

                }
                addMenuItems(menuItems);
                optionsMenu.setOnItemClickListener(new ActionMenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionMenuAdapter actionMenuAdapter, int index, int id) {
                        dashboardFragment.eventDashBoardFragmentListener(id);
                    }
                });
                return;
            case 2:
                optionsMenu = new ActionMenu(this, 1);
                menuItems = new ArrayList();
                menuItems.add(new MenuItemData(5,
                        ResourceHelper.getString(this, R.string.jump_to_top),
                        getResources().getDrawable(R.drawable.ic_jumptotop_countdown),
                        "1"));
                addMenuItems(menuItems);
                optionsMenu.setOnItemClickListener(new ActionMenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionMenuAdapter actionMenuAdapter, int index, int id) {
                        dashboardFragment.eventDashBoardFragmentListener(id);
                    }
                });
                return;
            case 3:
                optionsMenu = new ActionMenu(this, 1);
                menuItems = new ArrayList();
                menuItems.add(new MenuItemData(5,
                        ResourceHelper.getString(this, R.string.jump_to_top),
                        getResources().getDrawable(R.drawable.ic_jumptotop_countdown),
                        "1", false));
                addMenuItems(menuItems);
                return;
            default:
                return;
        }
    }

    /**
     * Replaces optionsMenu with a fresh menu of the rows that have a non-empty title, and marks
     * the last entry with subtitle "1". itemCount is set from the list size after the remove loop.
     * items.remove gets Integer objects, so List.remove(Object) is chosen; with no Integer elements
     * in the list, nothing is removed and blank-titled entries still count.
     */
    public final ActionMenuAdapter addMenuItems(List<MenuItemData> items) {
        optionsMenu = new ActionMenu(this, 1);
        List blankIndexes = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTitle() == null || items.get(i).getTitle().length() == 0) {
                blankIndexes.add(Integer.valueOf(i));
            } else {
                MenuItemData menuItemData;
                if (i == items.size() - 1) {
                    menuItemData = items.get(i);
                    menuItemData.setSubtitle("1");
                    items.set(i, menuItemData);
                }
                menuItemData = items.get(i);
                optionsMenu.addItem(menuItemData);
            }
        }
        for (int i = 0; i < blankIndexes.size(); i++) {
            items.remove(blankIndexes.get(i));
        }
        this.itemCount = items.size();
        return optionsMenu;
    }

    @Override
    public void onDialogFragmentResult(String tag, int id, Intent intent) {
        // A switch on a string, written out: the hash check runs before equals, and 0 marks the
        // onboarding tag.
        int hashCode = tag.hashCode();
        if (hashCode == 1349086318 && tag.equals("COUNTDOWN_ON_BOARDING")) {
            hashCode = 0;
        } else {
            hashCode = -1;
        }
        switch (hashCode) {
            case 0:
                // The switch results map holds the "show again" toggle under its view id, and that
                // value is stored in NotificationPrefs. Any button then sets RESULT_OK.
                if (id == R.id.bt_got_it) {
                    HashMap switchResults = (HashMap) intent.getSerializableExtra("EXTRA_SWITCH_RESULTS");
                    boolean showAgain = ((Boolean) switchResults.get(R.id.sc_show_message_again)).booleanValue();
                    NotificationPrefs.setShowOnboardingAgain(this, showAgain);
                    MFLogger.d(TAG, "onDialogFragmentResult ONBOARDING_GOAL - switchResult: " + showAgain);
                }
                setResult(Activity.RESULT_OK);
                return;
            default:
                return;
        }
    }
}
