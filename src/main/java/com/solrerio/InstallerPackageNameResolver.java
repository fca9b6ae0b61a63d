package com.solrerio;

import android.content.Context;

public class InstallerPackageNameResolver {
    public final ResultCache<String> resolver = new ResultCache<>();
    public final PackageNameCall<String> packageNameLoader = new PackageNameCall<String>() {
        @Override
        public String compute(Context context) throws Exception {
            // A null installer is stored as "", and getInstallerPackageName turns "" back into
            // null.
            String name = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            if (name == null) {
                name = "";
            }
            return name;
        }
    };

    public InstallerPackageNameResolver() {
    }

    /**
     * Returns null when no installer is known or lookup throws; the error is logged, not rethrown.
     */
    public String getInstallerPackageName(Context context) {
        try {
            String result = (String) this.resolver.call(context, this.packageNameLoader);
            return "".equals(result) ? null : result;
        } catch (Exception e) {
            KitFactory.getLogger().e("Fabric", "Failed to determine installer package name", e);
            return null;
        }
    }
}
