package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solrerio.AnalyticsTracker;
import com.solrerio.ApiConstants;
import com.solrerio.AppInfoUtils;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.BatteryUpdatedEvent;
import com.solrerio.CounterAnimator;
import com.solrerio.DeviceListAdapter;
import com.solrerio.MyDevicesAdapter;
import com.solrerio.NotificationPrefs;
import com.solrerio.OtaEventHandler;
import com.solrerio.Updatable;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ConnectionStateChange;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.StolenDeviceBox;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.MyDeviceData;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the user's devices and keeps connection state and battery level current from ButtonService
 * broadcasts while the screen is resumed.
 */
public class MyDevicesActivity extends BaseConnectedActivity {
    public static final String TAG = MyDevicesActivity.class.getName();
    /**
     * Static flags shared by all instances. onStart clears mPendingReload, and onResume clears
     * mReloadCancelled.
     */
    public static boolean mPendingReload = false;
    public static boolean mReloadCancelled = false;
    public TextView btnAdd;
    public ImageButton btnClose;
    public FlexibleTextView browseDevicesText;
    public BroadcastReceiver connectionStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String deviceSerial = intent.getStringExtra("serial_number");
            // A missing extra counts as GATT_OFF, so a state-less broadcast marks the device
            // disconnected.
            int connectionStateCode = intent.getIntExtra("com.evlaria.fw.connectionstate", ConnectionStateChange.GATT_OFF.ordinal());
            MFLogger.d(MyDevicesActivity.TAG, "Inside " + MyDevicesActivity.TAG + ".onGattConnectionStateChanged - serial=" + deviceSerial + ", state=" + connectionStateCode);
            if (connectionStateCode == ConnectionStateChange.GATT_ON.ordinal() || connectionStateCode == ConnectionStateChange.GATT_OFF.ordinal()) {
                // An unknown serial returns no data and the update is skipped. The position is
                // looked up before that null check.
                MyDeviceData deviceData = MyDevicesActivity.this.deviceAdapter.getDeviceBySerial(deviceSerial);
                int position = MyDevicesActivity.this.deviceAdapter.findPositionBySerial(deviceSerial);
                boolean connected = connectionStateCode == ConnectionStateChange.GATT_ON.ordinal();
                if (deviceData != null) {
                    deviceData.setConnected(connected);
                    MyDevicesActivity.this.deviceAdapter.notifyItemChanged(position);
                }
            }
        }
    };
    public MyDevicesAdapter deviceAdapter;
    public BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String deviceSerial = intent.getStringExtra("serial_number");
            // Only successful GET_BATTERY_LEVEL responses are handled. Other BLE phases arriving
            // on the same action are ignored.
            int bleAction = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, 0);
            int actionResult = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, ServiceActionResult.UNALLOWED_ACTION.ordinal());
            if (bleAction == CommunicateMode.GET_BATTERY_LEVEL.ordinal() && actionResult == ServiceActionResult.SUCCEEDED.ordinal()) {
                // getExtras() assumes the intent has extras. A missing "battery" key reads as 0.
                int batteryLevel = intent.getExtras().getInt("battery");
                Iterator<MyDeviceData> it = MyDevicesActivity.this.deviceAdapter.getDevices().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    MyDeviceData deviceData = it.next();
                    // Only the first matching serial is updated. Assumes each device has a
                    // non-null serial.
                    if (deviceData.getSerialNumber().equals(deviceSerial)) {
                        MFLogger.d(MyDevicesActivity.TAG, "mBatteryLevelReceiver, update device data with serial " + deviceSerial + ", battery level: " + batteryLevel);
                        deviceData.setBatteryPercentage(batteryLevel);
                        int position = MyDevicesActivity.this.deviceAdapter.findPositionBySerial(deviceSerial);
                        MyDevicesActivity.this.deviceAdapter.notifyItemChanged(position);
                        break;
                    }
                }
            }
        }
    };
    public View noDevicesRegion;
    public RecyclerView recyclerView;

    public MyDevicesActivity() {
        // This Updatable is created but never kept or registered here, so its update() only runs
        // if the constructor of Updatable itself registers it.
        new Updatable() {
            @Override
            public void update() {
                if (StolenDeviceBox.getInstance().get().hasStolenDevice()) {
                    DeviceModel device = StolenDeviceBox.getInstance().getFirstStolenDevice();
                    if (device != null) {
                        DeviceHelper.handleStolenDevice(device.getDeviceId());
                    } else {
                        MFLogger.d(MyDevicesActivity.TAG, "Inside " + MyDevicesActivity.TAG + " .stolenDeviceUpdatable, why did stolen device here null??");
                    }
                }
            }
        };
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyDevicesActivity.class));
    }

    /**
     * Reloads devices when a forced sync is pending, or when more than 600000 ms (10 minutes) have
     * passed since the last load. In either case the load time is saved as now.
     */
    @Override
    public void syncBackendData() {
        super.syncBackendData();
        boolean isForcingSync = PortfolioApp.isForcingSync;
        long timeNow = Calendar.getInstance().getTimeInMillis();
        if (isForcingSync) {
            LoadDeviceManager.getInstance(PortfolioApp.getInstance()).requestLoadDevice();
            LoadDeviceManager.getInstance(PortfolioApp.getInstance()).saveLastLoadDeviceTime(timeNow);
        } else if (timeNow - LoadDeviceManager.getInstance(PortfolioApp.getInstance()).getLastLoadDeviceTime() > 600000) {
            LoadDeviceManager.getInstance(PortfolioApp.getInstance()).requestLoadDevice();
            LoadDeviceManager.getInstance(PortfolioApp.getInstance()).saveLastLoadDeviceTime(timeNow);
        }
    }

    @Override
    public void onButtonServiceBound() {
        super.onButtonServiceBound();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.activity_my_devices);
        bindViews();
        setupBrowseListener();
        setupRecyclerAndButtons();
    }

    public void setupRecyclerAndButtons() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        long delay = AnimationUtils.loadAnimation(this, com.emporioarmani.connected.R.anim.move_up_in).getDuration();
        this.deviceAdapter = new MyDevicesAdapter(this);
        this.recyclerView.setAdapter(this.deviceAdapter);
        // Buttons get their listeners only after the enter animation has run
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageButton imageButton = MyDevicesActivity.this.btnClose;
                if (imageButton != null) {
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyDevicesActivity.this.onBackPressed();
                        }
                    });
                }
                TextView textView = MyDevicesActivity.this.btnAdd;
                if (textView != null) {
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FossilBrand.isSupportNewPairingFlow(PortfolioApp.getInstance().getBrand())) {
                                PairingOnboardingDeviceSelectActivity.start((Activity) MyDevicesActivity.this, true);
                            } else {
                                BasePairingOnboardingActivity.launchWithSource((Activity) MyDevicesActivity.this, true);
                            }
                        }
                    });
                }
            }
        }, delay + 200);
    }

    /**
     * Rebuilds the list from DeviceHelper and switches between the list and the empty view. It
     * then asks each device for its battery level, and the answers arrive through
     * batteryLevelReceiver.
     */
    public final void updateDeviceList() {
        this.deviceAdapter.getDevices().clear();
        List<MyDeviceData> myDeviceDatas = DeviceHelper.getInstance().getMyDevices();
        this.deviceAdapter.addDevices(myDeviceDatas);
        if (myDeviceDatas.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.noDevicesRegion.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.noDevicesRegion.setVisibility(View.VISIBLE);
        }
        // A failure on one device stops the requests for the rest of the devices. It is logged
        // only.
        try {
            for (MyDeviceData deviceData : myDeviceDatas) {
                BaseConnectedActivity.buttonConnectivity.deviceGetBatteryLevel(deviceData.getSerialNumber());
            }
        } catch (Exception e) {
            MFLogger.d(TAG, "Error while getting device battery");
        }
    }

    public final void clearDeviceList() {
        // Clears the list only when it holds two or more items. A single entry stays until
        // updateDeviceList replaces it.
        if (this.deviceAdapter.getItemCount() >= 2) {
            this.deviceAdapter.clearDevices();
            this.deviceAdapter.notifyDataSetChanged();
        }
    }

    public final void bindViews() {
        this.recyclerView = (RecyclerView) findViewById(com.emporioarmani.connected.R.id.rv_my_devices);
        this.noDevicesRegion = findViewById(com.emporioarmani.connected.R.id.ll_no_devices_region);
        this.browseDevicesText = (FlexibleTextView) this.noDevicesRegion.findViewById(com.emporioarmani.connected.R.id.tv_browse_devices);
        this.btnClose = (ImageButton) findViewById(com.emporioarmani.connected.R.id.btn_close);
        this.btnAdd = (TextView) findViewById(com.emporioarmani.connected.R.id.btn_add);
    }

    public final void openBrowser() {
        // URL format args are app version then active serial. Locale.US keeps number formatting
        // independent of the device locale.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format(Locale.US, ApiConstants.BROWSE_DEVICES_URL, AppInfoUtils.getUrlParam(this), PortfolioApp.getInstance().getActiveDeviceSerial()))));
    }

    public final void setupBrowseListener() {
        this.browseDevicesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDevicesActivity.this.openBrowser();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            updateDeviceList();
        }
    }

    @Override
    public void onBackPressed() {
        if (FossilBrand.isSupportNewPairingFlow(PortfolioApp.getInstance().getBrand())) {
            DashboardActivity.launch((Context) this);
        } else {
            CounterAnimator.goBack(this);
        }
    }

    public void onClickBrowseDevice(View view) {
        openBrowser();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Receivers are registered in onResume, so they must be unregistered here. Unbalanced
        // calls throw.
        unregisterReceiver(this.connectionStateReceiver);
        unregisterReceiver(this.batteryLevelReceiver);
    }

    @OtaEventHandler
    public void onBatteryUpdated(BatteryUpdatedEvent event) {
        DeviceListAdapter adapter = this.deviceAdapter;
        if (adapter != null) {
            MyDeviceData deviceData = adapter.getDeviceBySerial(event.getSerial());
            if (deviceData != null) {
                deviceData.setBatteryPercentage(event.getBatteryLevel());
                this.deviceAdapter.notifyItemChanged(this.deviceAdapter.findPositionBySerial(event.getSerial()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NotificationPrefs.shouldShowOnboarding(this)) {
            BaseGetStartActivity.launchFromMyDevices((Context) this);
        }
        applyBrandStatusBarColor(getResources().getColor(com.emporioarmani.connected.R.color.status_color_activity_my_devices));
        AnalyticsTracker.getInstance(this).logScreen("DeviceMgmt");
        // Action names are prefixed with the package name, matching how they are expected to be
        // broadcast.
        registerReceiver(this.connectionStateReceiver, new IntentFilter(getPackageName() + ButtonService.ACTION_CONNECTION_STATE_CHANGE));
        registerReceiver(this.batteryLevelReceiver, new IntentFilter(getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
        clearDeviceList();
        mReloadCancelled = false;
        // Reloads immediately unless a reload is pending on API 21+. In that case it waits 1000 ms
        // and skips the reload if mReloadCancelled was set meanwhile. The pending flag is cleared
        // either way.
        if (!mPendingReload || Build.VERSION.SDK_INT < 21) {
            updateDeviceList();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!MyDevicesActivity.mReloadCancelled) {
                        MyDevicesActivity.this.updateDeviceList();
                    }
                    MyDevicesActivity.mPendingReload = false;
                }
            }, 1000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mPendingReload = false;
    }
}
