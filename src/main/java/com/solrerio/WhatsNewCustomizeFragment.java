package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.view.ButtonFeatureView;

public class WhatsNewCustomizeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whats_new_customize_device, container, false);
        // Only this brand relabels the three buttons and hides their edit fields; other brands
        // keep the layout as inflated.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN) {
            ButtonFeatureView topButton = (ButtonFeatureView) view.findViewById(R.id.btn_top_button);
            topButton.setVisibleEditTextView(false);
            topButton.setName(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.notification_mode_date));
            ButtonFeatureView middleButton = (ButtonFeatureView) view.findViewById(R.id.btn_middle_button);
            middleButton.setVisibleEditTextView(false);
            middleButton.setName(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.watch_link_feature_notification_title));
            ButtonFeatureView bottomButton = (ButtonFeatureView) view.findViewById(R.id.btn_bottom_button);
            bottomButton.setVisibleEditTextView(false);
            bottomButton.setName(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.watch_link_feature_take_photo_name));
        }
        return view;
    }
}
