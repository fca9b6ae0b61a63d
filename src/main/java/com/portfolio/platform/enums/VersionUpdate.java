package com.portfolio.platform.enums;

import android.support.v4.app.Fragment;

import com.solrerio.WhatsNewCustomizeFragment;
import com.solrerio.WhatsNewNotificationFragment;
import com.solrerio.WhatsNewMicroAppFragment;
import com.solrerio.WhatsNewLinkFragment;
import com.evlaria.frameworks.common.log.MFLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Each release lists the class names of the "What's new" fragments to show. Names are kept as
 * strings and instantiated by reflection when needed.
 */
public enum VersionUpdate {

    VER_NONE("0.0.0", new String[] {}),
    /**
     * The constant's name says 140, but its version string is "1.5.0"; code comparing versions
     * sees only versionName.
     */
    VER_140("1.5.0",
            new String[] {WhatsNewCustomizeFragment.class.getName(),
                    WhatsNewNotificationFragment.class.getName(),
                    WhatsNewMicroAppFragment.class.getName(),
                    WhatsNewLinkFragment.class.getName()
            });
    public static final String TAG = VersionUpdate.class.getSimpleName();
    public String versionName;

    public String[] fragmentFeatures;

    VersionUpdate(String name, String[] list) {
        versionName = name;
        fragmentFeatures = list;
    }

    public static VersionUpdate[] getVersionUpdateList() {
        return VersionUpdate.values();
    }

    /**
     * Out-of-range indexes and classes that cannot be loaded or built yield null rather than
     * throwing. Each listed class needs a public no-argument constructor for newInstance to work.
     */
    public final Fragment getFragment(int index) {
        if (index >= fragmentFeatures.length || index < 0) {
            return null;
        }
        Fragment fragment = null;
        String fragmentClassName = fragmentFeatures[index];
        if (fragmentFeatures[index] != null) {
            try {
                fragment = (Fragment) Class.forName(fragmentClassName).newInstance();
            } catch (ClassNotFoundException e) {
                MFLogger.e(TAG, "Inside " + TAG + ".getFragment - ClassNotFoundException" + e);
            } catch (InstantiationException e) {
                MFLogger.e(TAG, "Inside " + TAG + ".getFragment - InstantiationException" + e);
            } catch (IllegalAccessException e) {
                MFLogger.e(TAG, "Inside " + TAG + ".getFragment - IllegalAccessException" + e);
            }
        }
        return fragment;
    }

    /**
     * Builds fresh fragment instances on every call and drops any that failed. Example: if one of
     * VER_140's four classes fails, the list holds three.
     */
    public List<Fragment> getFeatureFragmentList() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < fragmentFeatures.length; i++) {
            Fragment fragment = getFragment(i);
            if (fragment != null) {
                fragmentList.add(fragment);
            }
        }
        return fragmentList;
    }

    public String getVersionName() {
        return versionName;
    }
}
