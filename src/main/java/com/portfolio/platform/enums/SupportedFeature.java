package com.portfolio.platform.enums;

import android.text.TextUtils;

import com.solrerio.ActivityGoalHelper;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

import java.util.HashMap;

/**
 * Each feature maps a brand to the lowest version at which that brand gets the feature. A brand
 * missing from a map never has the feature.
 */
public enum SupportedFeature {
    SUPPORTED_CUSTOM_LINK(new HashMap<FossilBrand, String>() {{
        put(FossilBrand.SKAGEN, "1.3.0");
        put(FossilBrand.PORTFOLIO, "2.0.0");
        put(FossilBrand.KATESPADE, "1.5.0");
        put(FossilBrand.EA, "1.5.0");
        put(FossilBrand.AX, "1.5.0");
        put(FossilBrand.MJ, "1.0.0");
        put(FossilBrand.RELIC, "1.0.0");
        put(FossilBrand.MI, "1.0.0");
        put(FossilBrand.DK, "1.0.0");
        put(FossilBrand.MICHAELKORS, "1.7.0");
        put(FossilBrand.TB, "1.0.0");
    }}),
    SUPPORTED_ASSETS_ON_CLOUD(new HashMap<FossilBrand, String>() {{
        put(FossilBrand.SKAGEN, "1.3.0");
        put(FossilBrand.PORTFOLIO, "2.0.0");
        // This map lists DIESEL and leaves out EA, unlike its neighbours.
        put(FossilBrand.DIESEL, "1.5.0");
        put(FossilBrand.KATESPADE, "1.5.0");
        put(FossilBrand.AX, "1.5.0");
        put(FossilBrand.MJ, "1.0.0");
        put(FossilBrand.RELIC, "1.0.0");
        put(FossilBrand.MI, "1.0.0");
        put(FossilBrand.DK, "1.0.0");
        put(FossilBrand.MICHAELKORS, "1.7.0");
        put(FossilBrand.TB, "1.0.0");
    }}),
    SUPPORTED_TESTING_PRODUCTION_APPS(new HashMap<FossilBrand, String>() {{
        put(FossilBrand.SKAGEN, "1.5.0");
        put(FossilBrand.PORTFOLIO, "2.0.0");
        put(FossilBrand.EA, "1.5.0");
        put(FossilBrand.KATESPADE, "1.5.0");
        put(FossilBrand.AX, "1.5.0");
        put(FossilBrand.MJ, "1.0.0");
        put(FossilBrand.RELIC, "1.0.0");
        put(FossilBrand.MI, "1.0.0");
        put(FossilBrand.DK, "1.0.0");
        put(FossilBrand.MICHAELKORS, "1.7.0");
        put(FossilBrand.TB, "1.0.0");
    }}),
    SUPPORTED_HAND_ANGLES_ON_SERVER(new HashMap<FossilBrand, String>() {{
        put(FossilBrand.SKAGEN, "1.3.0");
    }}),
    SUPPORTED_MICRO_APPS(new HashMap<FossilBrand, String>() {{
        put(FossilBrand.PORTFOLIO, "2.0.0");
        put(FossilBrand.MICHAELKORS, "1.7.0");
    }}),
    SUPPORTED_NUMBER_NOTIFICATION(new HashMap<FossilBrand, String>() {{
        put(FossilBrand.SKAGEN, "1.6.0");
    }});

    public HashMap<FossilBrand, String> hashMapBrandSupportedVersion;

    SupportedFeature(HashMap<FossilBrand, String> map) {
        hashMapBrandSupportedVersion = map;
    }

    public static boolean isSupportedAssetsOnCloudFeature() {
        return SupportedFeature.isSupportedFeatureWithBrandVersion(SUPPORTED_ASSETS_ON_CLOUD);
    }

    public static boolean isSupportedCustomLinkFeature() {
        return SupportedFeature.isSupportedFeatureWithBrandVersion(SUPPORTED_CUSTOM_LINK);
    }

    public static boolean isSupportedHandAnglesOnServer() {
        return SupportedFeature.isSupportedFeatureWithBrandVersion(SUPPORTED_HAND_ANGLES_ON_SERVER);
    }

    public static boolean isSupportedMicroAppsFeature() {
        return SupportedFeature.isSupportedFeatureWithBrandVersion(SUPPORTED_MICRO_APPS);
    }

    public static boolean isSupportedNumberNotification() {
        return SupportedFeature.isSupportedFeatureWithBrandVersion(SUPPORTED_NUMBER_NOTIFICATION);
    }

    public static boolean isSupportedTestingProduceAppsFeature() {
        return SupportedFeature.isSupportedFeatureWithBrandVersion(SUPPORTED_TESTING_PRODUCTION_APPS);
    }

    /**
     * Returns the live map, so changes made by a caller alter the shared enum constant.
     */
    public final HashMap<FossilBrand, String> getHashMapBrandSupportedVersion() {
        return hashMapBrandSupportedVersion;
    }

    /**
     * Null when the current brand has no entry for this feature.
     */
    public String getSupportedVersion() {
        if (this.hashMapBrandSupportedVersion != null) {
            return this.hashMapBrandSupportedVersion.get(PortfolioApp.getInstance().getCurrentBrand());
        }
        return null;
    }

    /**
     * The checked version is the fixed "1.17.3", not a value read at runtime. Example: against
     * "1.7.0" or "2.0.0" the result depends only on compareVersion's ordering of those strings.
     */
    public static boolean isSupportedFeatureWithBrandVersion(SupportedFeature feature) {
        FossilBrand currentBrand = PortfolioApp.getInstance().getCurrentBrand();
        HashMap<FossilBrand, String> supportedMap = feature.getHashMapBrandSupportedVersion();
        if (supportedMap == null) {
            return false;
        }
        String supportedVersion = supportedMap.get(currentBrand);
        // A missing brand entry and an empty version string both mean unsupported.
        if (TextUtils.isEmpty(supportedVersion)) {
            return false;
        }
        MFLogger.d("SupportedFeature", "isSupportedFeatureWithBrandVersion - supportedVersion=" + supportedVersion);
        // Supported when "1.17.3" compares equal to or above the brand's minimum; equality counts
        // as supported.
        return ActivityGoalHelper.compareVersions("1.17.3", supportedVersion) >= 0;
    }
}
