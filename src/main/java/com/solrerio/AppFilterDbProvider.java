package com.solrerio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.solrerio.wearables.fsl.appfilter.AppFilterProviderImpl;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

import java.util.Map;

public class AppFilterDbProvider extends AppFilterProviderImpl {
    public static final String TAG = "y52";

    public AppFilterDbProvider(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override // com.solrerio.wearables.fsl.appfilter.AppFilterProviderImpl
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        Map<Integer, UpgradeCommand> dbUpgrades = super.getDbUpgrades();
        // Registered under key 2. This replaces any command the superclass stored under that key.
        dbUpgrades.put(2, new UpgradeCommand() {

            @Override // com.solrerio.wearables.fsl.shared.UpgradeCommand
            public void execute(SQLiteDatabase sQLiteDatabase) {
                try {
                    // Runs first. If it throws, for example because the column already exists,
                    // nothing below runs and the error is only logged.
                    sQLiteDatabase.compileStatement("ALTER TABLE appFilter ADD COLUMN deviceFamily int").execute();
                    String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
                    // With no active serial no family can be assigned, so every filter is removed
                    // instead.
                    if (!TextUtils.isEmpty(serial)) {
                        int ordinal = DeviceIdentityUtils.getDeviceFamily(serial).ordinal();
                        // No WHERE clause, so every existing row gets the same family.
                        SQLiteStatement compileStatement = sQLiteDatabase.compileStatement("UPDATE appfilter SET deviceFamily =?");
                        // Stores the enum ordinal as text in an int column. Reordering that enum
                        // changes what stored rows mean.
                        compileStatement.bindString(1, String.valueOf(ordinal));
                        compileStatement.executeUpdateDelete();
                        return;
                    }
                    AppFilterDbProvider.this.removeAllAppFilters();
                } catch (Exception unused) {
                    MFLogger.d(AppFilterDbProvider.TAG, "Exception when migrate");
                }
            }
        });
        return dbUpgrades;
    }
}
