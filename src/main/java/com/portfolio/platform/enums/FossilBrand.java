/*
 * Lists the brands and answers brand questions. The pairing-flow check reads a private set, and
 * the custom link and hand-angle checks hand off to SupportedFeature. isSupport tests the running
 * app's brand, taken from PortfolioApp, against a given list.
 */
package com.portfolio.platform.enums;

import com.portfolio.platform.PortfolioApp;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * The watch brands the app is built for. Brand features with a minimum version live in
 * SupportedFeature; the flags here say which brands pair through the new device-select flow.
 */
public enum FossilBrand {
    PORTFOLIO,
    SKAGEN,
    EA,
    KATESPADE,
    TB,
    DIESEL,
    MICHAELKORS,
    CHAPS,
    AX,
    RELIC,
    MI,
    DK,
    MJ;

    /** Brands whose onboarding starts with the device-select screen; none of the files names one yet. */
    private static final Set<FossilBrand> NEW_PAIRING_FLOW = EnumSet.noneOf(FossilBrand.class);

    public static boolean isSupportNewPairingFlow(FossilBrand brand) {
        // The set is created empty and never filled here, so this returns false for every brand,
        // null included.
        return NEW_PAIRING_FLOW.contains(brand);
    }

    public static boolean isSupportedCustomLinkFeature() {
        return SupportedFeature.isSupportedCustomLinkFeature();
    }

    public static boolean isSupportedHandAnglesOnServer() {
        return SupportedFeature.isSupportedHandAnglesOnServer();
    }

    /** Countdowns are a link feature, so the brands with custom links have them. */
    public static FossilBrand[] getSupportCountDown() {
        // The brands are the keys of the custom link feature's brand-to-version map, in that map's
        // key order.
        return SupportedFeature.SUPPORTED_CUSTOM_LINK.getHashMapBrandSupportedVersion().keySet().toArray(new FossilBrand[0]);
    }

    /** Whether the app's brand is one of the given brands. */
    public static boolean isSupport(FossilBrand[] brands) {
        // Matching uses equals on the list, so a null brand from PortfolioApp only matches a null
        // entry.
        return Arrays.asList(brands).contains(PortfolioApp.getInstance().getBrand());
    }
}
