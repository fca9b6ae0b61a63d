package com.solrerio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.solrerio.wearables.fsl.contact.ContactProviderImpl;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

import java.util.Map;

public class ContactDatabaseProvider extends ContactProviderImpl {
    public static final String logTag;

    static {
        logTag = "z52";
    }

    public ContactDatabaseProvider(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override // com.solrerio.wearables.fsl.contact.ContactProviderImpl
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        Map<Integer, UpgradeCommand> upgrades = super.getDbUpgrades();
        // Upgrade to schema version 2. It adds the deviceFamily column to contactgroup and fills
        // it in.
        upgrades.put(2, new UpgradeCommand() {
            @Override
            public void execute(SQLiteDatabase db) {
                try {
                    db.compileStatement("ALTER TABLE contactgroup ADD COLUMN deviceFamily int").execute();
                    String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
                    if (!TextUtils.isEmpty(serial)) {
                        // Stores the enum ordinal, so reordering the device family enum changes
                        // what existing rows mean.
                        int family = DeviceIdentityUtils.getDeviceFamily(serial).ordinal();
                        SQLiteStatement updateStatement = db.compileStatement("UPDATE contactgroup SET deviceFamily =?");
                        updateStatement.bindString(1, String.valueOf(family));
                        updateStatement.executeUpdateDelete();
                        return;
                    }
                    // With no active device there is no family to fill in, so all contact groups
                    // are removed.
                    ContactDatabaseProvider.this.removeAllContactGroups();
                } catch (Exception e) {
                    // Any failure is logged and swallowed, so the upgrade carries on with the
                    // table possibly unchanged.
                    MFLogger.d(ContactDatabaseProvider.logTag, "Exception when migrate");
                }
            }
        });
        return upgrades;
    }
}
