/*
 * Binds each MyDeviceData in the devices list inherited from DeviceListAdapter to an
 * item_my_device row. bindItem fills the text fields, loads the image by serial with a default
 * image as fallback, and sets a click listener. The listener passes the device in a Bundle to the
 * detail activity.
 */
package com.solrerio;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.cloudimagelib.Constants;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.MyDeviceData;

/**
 * The user's devices on the my-devices screen: name, serial, image and battery of each; a tap
 * opens the device's detail screen.
 */
public class MyDevicesAdapter extends DeviceListAdapter<MyDevicesAdapter.ViewHolder> {

    /**
     * Holds the row's four views, looked up once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView deviceImage;
        public final TextView deviceName;
        public final TextView deviceSerial;
        public final TextView deviceBattery;

        public ViewHolder(View view) {
            super(view);
            deviceImage = (ImageView) view.findViewById(R.id.iv_device);
            deviceName = (TextView) view.findViewById(R.id.tv_device_name);
            deviceSerial = (TextView) view.findViewById(R.id.tv_device_serial);
            deviceBattery = (TextView) view.findViewById(R.id.tv_device_battery);
        }
    }

    public MyDevicesAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_device, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        // The device is final, so the click listener captures the device bound to this row at bind
        // time.
        final MyDeviceData device = this.devices.get(position);
        String serial = device.getSerialNumber();
        holder.deviceName.setText(device.getDeviceName());
        holder.deviceSerial.setText(serial);
        // The percentage is shown as reported, followed by a percent sign: 80 becomes "80%".
        holder.deviceBattery.setText(device.getBatteryPercentage() + "%");
        // Both the image URL and the default image are derived from the serial, using the NORMAL
        // style and TYPE_MID.
        ImageLoader.getInstance().loadDeviceImage(holder.deviceImage, DeviceHelper.getDeviceImageUrl(serial, DeviceHelper.ImageStyle.NORMAL), DeviceHelper.getDefaultDeviceImage(serial), Constants.DeviceType.TYPE_MID);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The device travels as a Serializable under the key my_device_data.
                bundle.putSerializable("my_device_data", device);
                DeviceSyncDetailActivity.startDeviceDetail(activity, bundle);
            }
        });
    }

    public void clearDevices() {
        // Clears the shared list without sending a change notification.
        this.devices.clear();
    }
}
