/*
 * Stores PinObject rows through the base provider's helpers. Each operation is wrapped in saveRow,
 * tryRun or tryQuery under its own method name, and the DAO is fetched from the shared database
 * helper on every call.
 */
package com.solrerio;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.portfolio.platform.model.PinObject;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Failed requests on an ORMLite database; errors are logged and the caller gets an empty list.
 */
public class PinDatabaseImpl extends BaseDbProvider implements FailedRequestStore {
    private static final String TAG = "PinDatabaseImpl";

    public PinDatabaseImpl(Context context, String databaseName) {
        super(context, databaseName, TAG);
    }

    /**
     * PinObject is the only entity this database declares.
     */
    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{PinObject.class};
    }

    private Dao<PinObject, Integer> getPinDao() throws SQLException {
        return databaseHelper.getDao(PinObject.class);
    }

    @Override
    public void addPinObject(PinObject pinObject) {
        saveRow("addPinObject", PinObject.class, pinObject);
    }

    @Override
    public void removePinObject(PinObject pinObject) {
        // A null object is ignored; otherwise the row is deleted by its id.
        if (pinObject != null) {
            tryRun("removePinObject", () -> getPinDao().deleteById(pinObject.getId()));
        }
    }

    @Override
    public void removePinObjects(String type) {
        tryRun("removePinObjects", () -> deleteWhere(PinObject.class, "type", type));
    }

    @Override
    public List<PinObject> getPinObjects(String type) {
        // Rows of one type, lowest id first; the type is bound as a SelectArg instead of being
        // written into the SQL text, and a new empty list is passed to tryQuery along with the
        // query.
        return tryQuery("getPinObjects", new ArrayList<PinObject>(),
                () -> getPinDao().queryBuilder().orderBy("id", true).where().eq("type", new SelectArg(type)).query());
    }
}
