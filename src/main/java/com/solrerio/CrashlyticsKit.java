package com.solrerio;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Kit that bundles crash reporting, answers and beta; the bundle cannot be modified after
 * construction.
 */
public class CrashlyticsKit extends Kit<Void> implements KitsProvider {
    public final BetaKit beta;
    public final Collection<? extends Kit> kits;

    public static CrashlyticsKit getInstance() {
        return KitFactory.getKit(CrashlyticsKit.class);
    }

    public CrashlyticsKit() {
        this(new CrashReportKit(), new AnswersKit(), new BetaKit());
    }

    @Override
    public Collection<? extends Kit> getKits() {
        return this.kits;
    }

    public CrashlyticsKit(CrashReportKit crashReportKit, AnswersKit answers, BetaKit beta) {
        this.beta = beta;
        // Keeps the order crash report, answers, beta.
        this.kits = Collections.unmodifiableCollection(Arrays.asList(new Kit[]{crashReportKit, answers, beta}));
    }

    @Override
    public String getVersion() {
        return "2.9.9.32";
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    @Override
    public Void doInBackground() {
        return null;
    }
}
