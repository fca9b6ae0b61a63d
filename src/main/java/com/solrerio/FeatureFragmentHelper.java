package com.solrerio;

import android.support.v4.app.Fragment;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.enums.VersionUpdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureFragmentHelper {

    public static final String TAG = "t52";

    /**
     * True if any version newer than prevVersion adds at least one feature fragment.
     */
    public static boolean hasFeatureFragments(String prevVersion) {
        List<VersionUpdate> listAllVersionUpdate = Arrays.asList(VersionUpdate.getVersionUpdateList());
        for (VersionUpdate versionUpdate : listAllVersionUpdate) {
            // prevVersion (1.0) < newVersion(1.2) => compare < 0 => need show
            int compare = ActivityGoalHelper.compareVersions(prevVersion, versionUpdate.getVersionName());
            if (compare < 0 && versionUpdate.getFeatureFragmentList().size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the fragments of every version newer than currentVersionName, in list order. An
     * empty result means there is nothing to show.
     */
    public static List<Fragment> getFragmentsNeeded(String currentVersionName) {
        List<Fragment> listFragmentNewFeatures = new ArrayList<Fragment>();
        List<VersionUpdate> listAllVersionUpdate = Arrays.asList(VersionUpdate.getVersionUpdateList());

        for (VersionUpdate versionUpdate : listAllVersionUpdate) {
            // prevVersion (1.0) < newVersion(1.2) => compare < 0 => need show
            int compare = ActivityGoalHelper.compareVersions(currentVersionName, versionUpdate.getVersionName());
            if (compare<0){
                listFragmentNewFeatures.addAll(versionUpdate.getFeatureFragmentList());
            }
        }
        MFLogger.d(TAG, "getAllFragmentLayoutNeeded() listFragmentNewFeatures.size() = "+listFragmentNewFeatures.size());
        return listFragmentNewFeatures;
    }
}
