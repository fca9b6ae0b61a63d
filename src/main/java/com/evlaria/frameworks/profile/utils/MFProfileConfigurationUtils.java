package com.evlaria.frameworks.profile.utils;

import android.content.Context;

import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.configuration.MFHeader;

public class MFProfileConfigurationUtils {
    /**
     * Builds the Authorization header from the stored access token, which is read at call time, so
     * the token saved last is used. An unset token gives the empty string, so the header becomes
     * "Bearer " with nothing after it.
     */
    public static MFConfiguration getBearerFossilConfiguration(Context context) {
        MFHeader header = new MFHeader();
        header.addHeader("Authorization", "Bearer " + MFProfileUtils.getInstance().getUserAccessToken(context));
        return new MFConfiguration(MFProfileUtils.getInstance().getBasicUrl(context), header);
    }

    /**
     * Same shape as the access-token variant but sends the stored Google id as the bearer value.
     * It is empty when unset or after logOut.
     */
    public static MFConfiguration getBearerGoogleConfiguration(Context context) {
        MFHeader header = new MFHeader();
        header.addHeader("Authorization", "Bearer " + MFProfileUtils.getInstance().getGoogleId(context));
        return new MFConfiguration(MFProfileUtils.getInstance().getBasicUrl(context), header);
    }

    /**
     * Sends the stored Facebook id as the bearer value. The base URL comes from initBaseUrl and is
     * empty until that has run.
     */
    public static MFConfiguration getBearerFacebookConfiguration(Context context) {
        MFHeader header = new MFHeader();
        header.addHeader("Authorization", "Bearer " + MFProfileUtils.getInstance().getFacebookId(context));
        return new MFConfiguration(MFProfileUtils.getInstance().getBasicUrl(context), header);
    }
}
