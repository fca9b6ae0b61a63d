package com.portfolio.platform.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.ImageLoader;
import com.solrerio.ResourceHelper;
import com.solrerio.cloudimagelib.Constants;
import com.evlaria.frameworks.buttonservice.model.ShineDevice;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceScanningAdapter extends BaseAdapter {
    public List<ShineDevice> devices;
    public int visibleRowCount = 2;

    // Orders devices by signal strength, strongest first.
    class RssiComparator implements Comparator<ShineDevice> {
        RssiComparator() {
        }

        public int compare(ShineDevice device, ShineDevice device2) {
            // Subtracting works because RSSI values are small negative ints, so the difference
            // cannot overflow.
            return device2.getRssi() - device.getRssi();
        }
    }

    public class ViewHolder {
        public ImageView deviceImage;
        public TextView deviceName;
        public TextView deviceRssi;
        public TextView deviceSerial;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public DeviceScanningAdapter(List<ShineDevice> devices) {
        this.devices = devices;
    }

    public void addDevice(ShineDevice device) {
        this.devices.add(device);
        notifyDataSetChanged();
    }

    /**
     * With exactly one device the count is padded to visibleRowCount, so blank rows fill the list;
     * getView hides those positions.
     */
    public int getCount() {
        if (this.devices.size() == 1) {
            return this.visibleRowCount;
        }
        return this.devices.size();
    }

    public Object getItem(int position) {
        return this.devices.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Positions past the end of the device list are the padding rows from getCount and are made
     * invisible while still taking up their space.
     */
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        ShineDevice device;
        if (view == null) {
            view = ((LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater")).inflate(R.layout.scan_device_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The holder is reused, so a device with an empty serial has the name, serial and image
        // of whatever row this view showed before cleared.
        if (position < this.devices.size()) {
            device = this.devices.get(position);
            view.setVisibility(View.VISIBLE);
            if (device != null) {
                String serial = device.getSerial();
                if (!TextUtils.isEmpty(serial)) {
                    viewHolder.deviceName.setText(DeviceHelper.getDeviceName(serial));
                    viewHolder.deviceSerial.setText(device.getSerial());
                    ImageLoader.getInstance().loadDeviceImage(viewHolder.deviceImage, DeviceHelper.getDeviceImageUrl(serial, DeviceHelper.ImageStyle.NORMAL), DeviceHelper.getDefaultDeviceImage(serial), Constants.DeviceType.TYPE_MID);
                } else {
                    viewHolder.deviceName.setText("");
                    viewHolder.deviceSerial.setText("");
                    viewHolder.deviceImage.setImageDrawable(null);
                }
                viewHolder.deviceRssi.setText(ResourceHelper.getString(PortfolioApp.getInstance(), getProximityTextRes(device.getRssi())));
            }
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        if (PortfolioApp.getInstance().getCurrentBrand() != FossilBrand.KATESPADE) {
            // Split the list height evenly between the visible rows.
            ListView listView = (ListView) viewGroup;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Each row gets the list height minus padding, less its share of the divider height.
            // For example, a height of 400 with 10 padding each side and an 8px divider over 2
            // rows gives 190 - 4 = 186.
            layoutParams.height = ((listView.getHeight() - listView.getPaddingTop()) - listView.getPaddingBottom()) / this.visibleRowCount;
            layoutParams.height -= listView.getDividerHeight() / this.visibleRowCount;
            view.setLayoutParams(layoutParams);
        }
        return view;
    }

    /**
     * Sorting here means every refresh, including addDevice, shows the strongest signal first.
     */
    public void notifyDataSetChanged() {
        sortDevices();
        super.notifyDataSetChanged();
    }

    public final void sortDevices() {
        if (this.devices != null && this.devices.size() > 1) {
            Collections.sort(this.devices, new RssiComparator());
        }
    }

    /**
     * The thresholds are in dBm: above -55 counts as very close, above -80 as nearby, and anything
     * weaker as close.
     */
    public final int getProximityTextRes(int rssi) {
        if (rssi > -55) {
            return R.string.proximity_very_close;
        }
        if (rssi > -80) {
            return R.string.proximity_nearby;
        }
        return R.string.proximity_close;
    }
}
