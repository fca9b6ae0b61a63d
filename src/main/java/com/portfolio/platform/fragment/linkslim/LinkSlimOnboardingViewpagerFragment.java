package com.portfolio.platform.fragment.linkslim;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.BaseFragment2;
import com.solrerio.LinkSlimOnboardingPresenter;
import com.solrerio.LinkSlimOnboardingView;
import com.solrerio.LinkOnboardingFragment;
import com.portfolio.platform.activity.linkslim.main.LinkSlimMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Onboarding pager with close, skip and start pairing buttons; the device address is passed on
 * when pairing starts.
 */
public class LinkSlimOnboardingViewpagerFragment extends BaseFragment2 implements LinkSlimOnboardingView {
    public static final String TAG = LinkSlimOnboardingViewpagerFragment.class.getSimpleName();
    public View btnClose;
    public View btnSkip;
    public View btnStartPairing;
    /**
     * Stays null unless setDeviceAddress is called before pairing starts.
     */
    public String deviceAddress;
    public LinkSlimOnboardingPresenter presenter;
    public ViewPager viewPager;

    public class FragmentListAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();

        public FragmentListAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // No bounds check; the pager only asks for positions below getCount().
            return this.fragments.get(position);
        }

        public void addFragment(Fragment fragment) {
            this.fragments.add(fragment);
        }
    }

    public static LinkSlimOnboardingViewpagerFragment newInstance() {
        return new LinkSlimOnboardingViewpagerFragment();
    }

    @Override
    public void setPresenter(LinkSlimOnboardingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linkslim_onboarding_viewpager, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes setPresenter was called before the fragment resumes, otherwise this throws a
        // NullPointerException.
        this.presenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
        setupClickListeners();
    }

    public void setupClickListeners() {
        this.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached, so a late click does
                // nothing.
                if (LinkSlimOnboardingViewpagerFragment.this.getActivity() != null) {
                    LinkSlimOnboardingViewpagerFragment.this.getActivity().finish();
                }
            }
        });
        this.btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip takes the same path as start pairing, so the pairing screen opens and this
                // activity finishes.
                LinkSlimOnboardingViewpagerFragment.this.btnStartPairing.performClick();
            }
        });
        this.btnStartPairing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LinkSlimOnboardingViewpagerFragment.this.getActivity() != null) {
                    // Starts the pairing screen before finishing, so the user lands there and not
                    // on the previous screen.
                    LinkSlimMainActivity.start(LinkSlimOnboardingViewpagerFragment.this.getActivity(), LinkSlimOnboardingViewpagerFragment.this.deviceAddress);
                    LinkSlimOnboardingViewpagerFragment.this.getActivity().finish();
                }
            }
        });
    }

    public void setupViewPager() {
        // Uses the child fragment manager, so the page fragments belong to
        // this fragment.
        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager());
        adapter.addFragment(new LinkOnboardingFragment(1));
        this.viewPager.setAdapter(adapter);
        // With a single page the offscreen limit has no effect; it matters only if more pages are
        // added.
        this.viewPager.setOffscreenPageLimit(1);
    }
}
