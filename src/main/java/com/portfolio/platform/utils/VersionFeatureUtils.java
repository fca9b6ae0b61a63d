package com.portfolio.platform.utils;

import android.util.Pair;

import com.portfolio.platform.enums.FossilBrand;

public class VersionFeatureUtils {

    public enum ReleaseVersion {
        JANUARY_25_2017,
        MAY_25_2017,
    }

    /**
     * Each entry pairs a FossilBrand with a version string. findVersion casts first and second to
     * exactly those types, so every entry must keep that shape.
     */
    public static final Pair<?, ?>[] januaryBrandVersions = {
            Pair.create(FossilBrand.PORTFOLIO, "1.2.0"),
            Pair.create(FossilBrand.AX, "1.0.0"),
            Pair.create(FossilBrand.MICHAELKORS, "1.2.0"),
            Pair.create(FossilBrand.EA, "1.2.0"),
            Pair.create(FossilBrand.KATESPADE, "1.2.0"),
            Pair.create(FossilBrand.SKAGEN, "1.2.0"),
            Pair.create(FossilBrand.DIESEL, "1.2.0"),
            Pair.create(FossilBrand.CHAPS, "1.2.0"),
    };

    public static final Pair<?, ?>[] mayBrandVersions = {
            Pair.create(FossilBrand.SKAGEN, "1.3.2"),

    };

    public static Pair<?, ?>[] getVersionPairs(ReleaseVersion releaseVersion) {
        switch (releaseVersion) {
            case JANUARY_25_2017:
                return januaryBrandVersions;

            case MAY_25_2017:
                return mayBrandVersions;

            default:
                return null;
        }
    }

    public static String getBrandVersion(FossilBrand brand, ReleaseVersion releaseVersion) {

        Pair<?, ?>[] versionPairs = getVersionPairs(releaseVersion);
        // A release with no table gives the same empty result as a brand that is missing from its
        // table.
        if (versionPairs == null) {
            return "";
        }

        return findVersion(versionPairs, brand);
    }

    /**
     * Brands are matched on ordinal() rather than enum identity. The first match wins, and no
     * match gives "".
     */
    public static String findVersion(Pair<?, ?>[] pairs, FossilBrand brand) {
        for (int i = 0; i < pairs.length; i++) {
            if (((FossilBrand) pairs[i].first).ordinal() == brand.ordinal()) {
                return (String) pairs[i].second;
            }
        }

        return "";
    }
}
