package com.solrerio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.cloudimagelib.Constants;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;

/**
 * One onboarding page. The page number picks the layout and the description text.
 */
public class LinkOnboardingFragment extends Fragment {
    public int page;

    /**
     * Framework re-creation uses this constructor, which leaves page at 0.
     */
    public LinkOnboardingFragment() {
    }

    @SuppressLint({"ValidFragment"})
    public LinkOnboardingFragment(int i) {
        this.page = i;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The active serial is read once and used for both the device image and its fallback.
        String active = PortfolioApp.getInstance().getActiveSerial();
        if (savedInstanceState != null) {
            this.page = savedInstanceState.getInt("page", this.page);
        }
        View root = null;
        switch (this.page) {
            // Title and description are format strings with the brand name as their single
            // argument.
            case 1:
                root = inflater.inflate(R.layout.fragment_link_onboarding_1, container, false);
                ImageLoader.getInstance().loadDeviceImage((ImageView) root.findViewById(R.id.iv_device_icon), DeviceHelper.getDeviceImageUrl(active, DeviceHelper.ImageStyle.LARGE), DeviceHelper.getDefaultDeviceImage(active), Constants.DeviceType.TYPE_LARGE);
                ((TextView) root.findViewById(R.id.tv_title)).setText(String.format(ResourceHelper.getString(getContext(), R.string.activity_link_onboarding_one_title), new Object[]{getResources().getString(R.string.brand_name)}));
                ((TextView) root.findViewById(R.id.tv_description)).setText(String.format(ResourceHelper.getString(getContext(), R.string.activity_link_onboarding_one_content), new Object[]{getResources().getString(R.string.brand_name)}));
                break;
            // Page 2 reuses page 1's title string and the same view ids, and only changes the
            // layout and the description.
            case 2:
                root = inflater.inflate(R.layout.fragment_link_onboarding_2, container, false);
                ImageLoader.getInstance().loadDeviceImage((ImageView) root.findViewById(R.id.iv_device_icon), DeviceHelper.getDeviceImageUrl(active, DeviceHelper.ImageStyle.LARGE), DeviceHelper.getDefaultDeviceImage(active), Constants.DeviceType.TYPE_LARGE);
                ((TextView) root.findViewById(R.id.tv_title)).setText(String.format(ResourceHelper.getString(getContext(), R.string.activity_link_onboarding_one_title), new Object[]{getResources().getString(R.string.brand_name)}));
                ((TextView) root.findViewById(R.id.tv_description)).setText(String.format(ResourceHelper.getString(getContext(), R.string.activity_link_onboarding_two_content), new Object[]{getResources().getString(R.string.brand_name)}));
                break;
        }
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", this.page);
    }
}
