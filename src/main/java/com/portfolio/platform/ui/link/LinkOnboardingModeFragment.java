package com.portfolio.platform.ui.link;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.BaseFragment2;
import com.solrerio.LinkNavigator;
import com.solrerio.LinkOnboardingModePresenter;
import com.solrerio.LinkOnboardingModeView;
import com.solrerio.Preconditions3;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.common.log.MFLogger;

/**
 * Onboarding screen for one link mode; the OK button, the close icon and the "do not show" switch
 * all reach their handlers through the generated binding class below.
 */
public class LinkOnboardingModeFragment extends BaseFragment2 implements LinkOnboardingModeView {
    public static final String TAG = LinkOnboardingModeFragment.class.getName();

    public ImageView ivDeviceImage;

    public View vUnderline;

    public TextView tvTitle;

    public TextView tvDescription;

    public LinkNavigator navigator;
    public LinkOnboardingModePresenter presenter;

    public LinkOnboardingModeFragment() {
    }

    @Override
    public void setPresenter(LinkOnboardingModePresenter presenter) {
        MFLogger.d(TAG, "setPresenter");
        Preconditions3.checkNotNull(presenter);
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            String serial = this.getArguments().getString("Link_Onboarding_Mode_Fragment_Serial");
            int linkModeInt = this.getArguments().getInt("Link_Onboarding_Mode_Fragment_Link_Mode");
            // The mode is rebuilt from the ordinal written by newInstance, so reordering the
            // LinkMode constants changes which mode a saved or pending argument bundle maps to; an
            // ordinal past the end throws ArrayIndexOutOfBoundsException.
            LinkMode linkMode = LinkMode.values()[linkModeInt];
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.link_onboarding_watch_mode_control_music, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting on the image view defers the navigator callback by 100 ms until after the view
        // is attached; navigator must be set before resume or run() throws a NullPointerException.
        this.ivDeviceImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinkOnboardingModeFragment.this.navigator.onModeShown();
            }
        }, 100);
    }

    /**
     * Bound to the "do not show message" switch; each toggle goes straight to the presenter, so
     * presenter must be set before the view is shown.
     */
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        this.presenter.setDoNotShowMessage(checked);
    }

    public void onClick(View view) {
        close();
    }

    /**
     * getActivity() is null once the fragment is detached, so a late click is ignored.
     */
    public final void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The argument keys here must match the ones read in onCreate exactly.
     */
    public static LinkOnboardingModeFragment newInstance(String serial, LinkMode linkMode) {
        Bundle bundle = new Bundle();
        bundle.putString("Link_Onboarding_Mode_Fragment_Serial", serial);
        bundle.putInt("Link_Onboarding_Mode_Fragment_Link_Mode", linkMode.ordinal());
        LinkOnboardingModeFragment fragment = new LinkOnboardingModeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
