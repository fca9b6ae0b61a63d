package com.solrerio;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;

public class ResourceStringLookup {
    public final Resources resources;
    public final String packageName;

    public ResourceStringLookup(Context context) {
        Preconditions2.checkNotNull(context);
        resources = context.getResources();
        // The package is taken from a known string resource so name lookups search the same
        // package that holds it.
        packageName = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public String getStringByName(String name) {
        int id = resources.getIdentifier(name, "string", packageName);
        // getIdentifier returns 0 for an unknown name; this returns null instead of throwing.
        if (id == 0) {
            return null;
        }
        return resources.getString(id);
    }

}
