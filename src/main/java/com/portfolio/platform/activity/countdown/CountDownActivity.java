package com.portfolio.platform.activity.countdown;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.emporioarmani.connected.R;
import com.solrerio.ActionMenu;
import com.solrerio.ActionMenuAdapter;
import com.solrerio.AppDataProvider;
import com.solrerio.DateHelper2;
import com.solrerio.MenuItemData;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.countdown.DashboardCountDownFragment;
import com.portfolio.platform.helper.DeviceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class CountDownActivity extends BaseCountDownActivity {
    /**
     * Separate menu and count, used by the click listener that replaces the base one in
     * setupViews. The base optionsMenu and itemCount are still rebuilt too, because
     * super.showJumpOptions is not called but setupViews still runs.
     */
    public ActionMenu optionsMenu2;
    public RelativeLayout rlWrapper1;
    public LinearLayout rlWrapper2;
    public int itemCount2;

    public CountDownActivity()
    {
        itemCount2 = 0;
    }

    @Override
    public void refreshCountDownState() {
        CountDown activeCountDown = AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown();
        if (activeCountDown != null) {
            if (activeCountDown.getStatus() == CountDownStatus.COMPLETED) {
                rlWrapper2.setVisibility(View.GONE);
            } else {
                rlWrapper2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setupData() {
        String activeDeviceSerial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // For an unsupported serial, or a family not listed, rlWrapper1 keeps its current
        // visibility.
        if (DeviceHelper.getInstance().isSupportedDevice(activeDeviceSerial)) {

            MFDeviceFamily deviceFamilyNameBySerial = DeviceIdentityUtils.getDeviceFamily(activeDeviceSerial);
            if (deviceFamilyNameBySerial == MFDeviceFamily.DEVICE_FAMILY_SAM) {
                this.rlWrapper1.setVisibility(View.VISIBLE);
            } else if (deviceFamilyNameBySerial == MFDeviceFamily.DEVICE_FAMILY_RMM) {
                this.rlWrapper1.setVisibility(View.GONE);
            } else if (deviceFamilyNameBySerial == MFDeviceFamily.DEVICE_FAMILY_Q_MOTION) {
                this.rlWrapper1.setVisibility(View.GONE);
            } else if (deviceFamilyNameBySerial == MFDeviceFamily.UNKNOWN) {
                this.rlWrapper1.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void setupViews() {
        // The listener set here replaces the base one, so clicks use showJumpOptions, optionsMenu2
        // and itemCount2.
        super.setupViews();
        optionsMenu2 = new ActionMenu(this, 1);

        btnCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showJumpOptions(dashboardFragment.getPageType(), dashboardFragment.getSelectedMonthDate());
                if (itemCount2 != 0) {
                    optionsMenu2.show(view);
                }
            }
        });
        refreshCountDownState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base onCreate has already called setupData once. This second call repeats the same
        // visibility work.
        setupData();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupData();
        refreshCountDownState();
    }

    @Override
    public void showJumpOptions(int pageType, Date date) {
        List menuItems;
        switch (pageType) {
            case 0:
                optionsMenu2 = new ActionMenu(this, 1);
                menuItems = new ArrayList();
                //Edit
                menuItems.add(new MenuItemData(2, getResources().getString(R.string.edit_countdown), getResources().getDrawable(R.drawable.ic_jumptocurrent_countdown), "0"));
                //Delete
                menuItems.add(new MenuItemData(3, getResources().getString(R.string.delete_countdown), getResources().getDrawable(R.drawable.ic_jumptocurrent_countdown), "1"));
                addMenuItems2(menuItems);
                optionsMenu2.setOnItemClickListener(new ActionMenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionMenuAdapter actionMenuAdapter, int index, int id) {
                        CountDown activeCountDown = AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown();
                        // The countdown is looked up again at click time, so edit and delete act
                        // on the one active now. With none active, the list reloads.
                        if (activeCountDown == null) {
                            dashboardFragment.reloadCountDowns();
                            return;
                        }
                        switch (id) {
                            case 2:  //Edit
                                BaseAddCountDownDetailActivity.startEdit(CountDownActivity.this, activeCountDown.getUri());
                                return;
                            case 3: // Delete
                                ConfirmDeleteCountDownActivity.start(CountDownActivity.this, activeCountDown.getUri());
                                return;
                            default:
                                return;
                        }
                    }
                });
                return;
            case 1:
                menuItems = new ArrayList();
                optionsMenu2 = new ActionMenu(this, 1);

                // "jump to month" appears only when the shown month is not the current one, so the
                // list holds one or two items.
                if (!DateHelper2.isCurrentMonth(date)) {
                    //jump to this month
                    menuItems.add(new MenuItemData(8, "jump to month", getResources().getDrawable(R.drawable.ic_jumptocurrent_activity), "1"));
                }
                menuItems.add(new MenuItemData(10, "jump to event", getResources().getDrawable(R.drawable.ic_jumptocurrent_activity), "1"));
                addMenuItems2(menuItems);
                optionsMenu2.setOnItemClickListener(new ActionMenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionMenuAdapter actionMenuAdapter, int index, int id) {
                        dashboardFragment.eventDashBoardFragmentListener(id);
                    }
                });
                return;
            case 2:
                optionsMenu2 = new ActionMenu(this, 1);
                menuItems = new ArrayList();
                menuItems.add(new MenuItemData(5, "jump to top", getResources().getDrawable(R.drawable.ic_jumptocurrent_activity), "1"));
                optionsMenu2.setOnItemClickListener(new ActionMenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionMenuAdapter actionMenuAdapter, int index, int id) {
                        // This replaces the field with a new fragment that is never added to the
                        // layout, so the fragment on screen does not change.
                        new DashboardCountDownFragment();
                        dashboardFragment = DashboardCountDownFragment.newInstance(new Bundle());
                    }
                });
                addMenuItems2(menuItems);
                return;
            default:
                return;
        }
    }

    /**
     * Same filtering as addMenuItems, applied to optionsMenu2 and itemCount2.
     */
    public final ActionMenu addMenuItems2(List<MenuItemData> items) {
        optionsMenu2 = new ActionMenu(this, 1);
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
                optionsMenu2.addItem(menuItemData);
            }
        }
        for (int i = 0; i < blankIndexes.size(); i++) {
            items.remove(blankIndexes.get(i));
        }
        this.itemCount2 = items.size();
        return optionsMenu2;
    }
}
