package com.portfolio.platform.data.source.local;

import android.text.TextUtils;

import com.emporioarmani.connected.R;
import com.solrerio.AppInfoUtils;
import com.solrerio.AppDataProvider;
import com.solrerio.DeviceLinkHelper;
import com.solrerio.DeviceProvider;
import com.solrerio.ResourceHelper;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.enums.DefaultMappingSet;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.Ringtone;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.link.PusherConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MappingSetLocalDataSource implements MappingSetDataSource {
    public static final String TAG = "MappingSetLocalDataSource";

    private Mapping createMappingNewRef(int action, String extraInfo, String deviceId, Gesture gesture) {
        Mapping mapping = new Mapping();
        mapping.setAction(action);
        mapping.setExtraInfo(extraInfo);
        mapping.setDeviceId(deviceId);
        mapping.setGesture(gesture);
        return mapping;
    }

    /**
     * Builds the factory default mappings from the app's brand and the device family of the
     * serial. A family not listed under its brand gets an empty list. Every mapping has empty
     * extra info, and action codes are reused across gestures depending on brand and family.
     */
    private List<Mapping> createMappingsNewRefByBrand(String serialNumber) {
        List<Mapping> mappings = new ArrayList<>();
        FossilBrand brand = PortfolioApp.getInstance().getBrand();
        switch (brand) {
            case AX:
                switch (DeviceIdentityUtils.getDeviceFamily(serialNumber)) {
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.SAM_BT1_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serialNumber, Gesture.SAM_BT1_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serialNumber, Gesture.SAM_BT1_SINGLE_PRESS_AND_HOLD));
                        mappings.add(createMappingNewRef(2006, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(201, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(202, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_SAM_SLIM:
                        mappings.add(createMappingNewRef(2003, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serialNumber, Gesture.SAM_BT3_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.TRIPLE_PRESS));
                        break;
                }
                break;
            case EA:
                switch (DeviceIdentityUtils.getDeviceFamily(serialNumber)) {
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(2003, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2006, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serialNumber, Gesture.SAM_BT3_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_SAM_SLIM:
                        mappings.add(createMappingNewRef(2003, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(505, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.TRIPLE_PRESS));
                        break;
                    case DEVICE_FAMILY_SAM_MINI:
                        mappings.add(createMappingNewRef(2003, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serialNumber, Gesture.SAM_BT3_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                }
                break;
            case KATESPADE:
                switch (DeviceIdentityUtils.getDeviceFamily(serialNumber)) {
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(2005, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2002, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(201, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(202, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_SAM_SLIM:
                        mappings.add(createMappingNewRef(2001, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2002, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(201, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(202, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.TRIPLE_PRESS));
                        break;
                    case DEVICE_FAMILY_SAM_MINI:
                        mappings.add(createMappingNewRef(2005, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serialNumber, Gesture.SAM_BT3_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                }
                break;
            case MICHAELKORS:
                switch (DeviceIdentityUtils.getDeviceFamily(serialNumber)) {
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(2002, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2006, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(1000, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.TRIPLE_PRESS));
                        break;
                    case DEVICE_FAMILY_SE0:
                        mappings.add(createMappingNewRef(2003, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(505, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                }
                break;
            case MJ:
                switch (DeviceIdentityUtils.getDeviceFamily(serialNumber)) {
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(2002, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2006, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serialNumber, Gesture.SAM_BT3_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_SAM_SLIM:
                        mappings.add(createMappingNewRef(2003, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(505, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.TRIPLE_PRESS));
                        break;
                }
                break;
            case RELIC:
                switch (DeviceIdentityUtils.getDeviceFamily(serialNumber)) {
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(2003, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2006, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(505, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_SAM_SLIM:
                        mappings.add(createMappingNewRef(2003, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(505, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.TRIPLE_PRESS));
                        break;
                }
                break;
            case MI:
                switch (DeviceIdentityUtils.getDeviceFamily(serialNumber)) {
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(2003, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2006, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(505, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_SAM_SLIM:
                        mappings.add(createMappingNewRef(2001, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(201, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(202, "", serialNumber, Gesture.SAM_BT2_DOUBLE_PRESS_AND_HOLD));
                        mappings.add(createMappingNewRef(505, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.TRIPLE_PRESS));
                        break;
                }
                break;
            case DK:
                switch (DeviceIdentityUtils.getDeviceFamily(serialNumber)) {
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(2003, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2006, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(505, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_SAM_SLIM:
                        mappings.add(createMappingNewRef(2002, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(201, "", serialNumber, Gesture.SAM_BT3_PRESSED));
                        // In this case both BT3 gestures map to actions 201 and 202, in that
                        // order.
                        mappings.add(createMappingNewRef(202, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.TRIPLE_PRESS));
                        break;
                }
                break;
            // Brands with no case of their own use this table, which covers every family listed
            // above, including SE0 and the mini family.
            default:
                switch (DeviceIdentityUtils.getDeviceFamily(serialNumber)) {
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(2003, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2006, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serialNumber, Gesture.SAM_BT3_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_SAM_SLIM:
                        mappings.add(createMappingNewRef(2003, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serialNumber, Gesture.SAM_BT3_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.TRIPLE_PRESS));
                        break;
                    case DEVICE_FAMILY_SAM_MINI:
                        mappings.add(createMappingNewRef(2003, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(101, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serialNumber, Gesture.SAM_BT3_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_SE0:
                        mappings.add(createMappingNewRef(2003, "", serialNumber, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serialNumber, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(505, "", serialNumber, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                }
                break;
        }
        return mappings;
    }

    private String getExtraInfoByAction(int action) {
        MFLogger.d(TAG, "Inside getExtraInfoByAction with action=" + action);
        String goalTrackingId = "";
        List<Ringtone> setRingtones;
        GoalTracking goalTracking;
        // Only actions 1000 and 505 carry extra info; every other action gets the empty string.
        switch (action) {
            case 1000:
                goalTracking = AppDataProvider.getInstance().getGoalTrackingProvider().getActiveGoalTracking();
                if (goalTracking != null) {
                    // The extra info is the active goal's creation time reduced modulo 255, so it
                    // always falls in 0..254; for example, a createdAt of 1000 gives "235". With
                    // no active goal, the empty string is returned.
                    goalTrackingId = String.valueOf(goalTracking.getCreatedAt() % 255L);
                    MFLogger.d(TAG, "Inside getExtraInfoByAction goalTrackingId=" + goalTrackingId);
                } else {
                    MFLogger.d(TAG, "Inside getExtraInfoByAction goalTrackingId is empty");
                }
                return goalTrackingId;
            case 505:
                // Ringtone lookup order: first reuse the extra info of any 505 mapping already
                // stored for the active device, so the ringtone choice survives a rebuild; then
                // the first ringtone from the account; otherwise the fixed name "Callisto". The
                // lookup reads the active device serial, not the serial being mapped.
                List<Mapping> existedMappings = AppDataProvider.getInstance().getDeviceProvider().getMappingsByDeviceId(PortfolioApp.getInstance().getActiveDeviceSerial());
                if (existedMappings != null && !existedMappings.isEmpty()) {
                    for (Mapping mapping : existedMappings) {
                        if (mapping.getAction() == 505) {
                            MFLogger.d(TAG, "Inside getExtraInfoByAction ringtone extra name=" + mapping.getExtraInfo());
                            return mapping.getExtraInfo();
                        }
                    }
                }
                setRingtones = AppInfoUtils.getRingtones(PortfolioApp.getInstance());
                if (setRingtones != null && !setRingtones.isEmpty()) {
                    MFLogger.d(TAG, "Inside getExtraInfoByAction ringtone extra name=" + setRingtones.get(0).getName());
                    return setRingtones.get(0).getName();
                }
                MFLogger.d(TAG, "Inside getExtraInfoByAction no ring tone found, use default=Callisto");
                return "Callisto";
            default:
                return "";
        }
    }

    @Override // com.portfolio.platform.data.source.MappingSetDataSource
    public void addOrUpdateMappingSet(final FavoriteMappingSet mappingSet, final MappingSetDataSource.AddOrUpdateMappingSetCallback callback) {
        AppDataProvider.getInstance().getDeviceProvider().addOrUpdateMappingSet(mappingSet);
        if (callback != null) {
            // Success is reported no matter what the provider's store returned.
            callback.onSuccess(mappingSet);
        }
    }

    @Override // com.portfolio.platform.data.source.MappingSetDataSource
    public void deleteMappingSet(FavoriteMappingSet mappingSet, MappingSetDataSource.DeleteMappingSetCallback callback) {
        // The callback is never invoked here, unlike the add and set-active methods.
        AppDataProvider.getInstance().getDeviceProvider().deleteMappingSetById(mappingSet.getId());
    }

    @Override // com.portfolio.platform.data.source.MappingSetDataSource
    public void setActiveMappingSet(FavoriteMappingSet mappingSet, MappingSetDataSource.SetActiveMappingSetCallback callback) {
        AppDataProvider.getInstance().getDeviceProvider().setActiveMappingSet(mappingSet);
        if (callback != null) {
            callback.onSetDone(true);
        }
    }

    @Override // com.portfolio.platform.data.source.MappingSetDataSource
    public void updateMappingSetById(FavoriteMappingSet mappingSet) {
        AppDataProvider.getInstance().getDeviceProvider().updateMappingSetById(mappingSet);
    }

    @Override // com.portfolio.platform.data.source.MappingSetDataSource
    public void downloadFeatureMappingSet(String serialNumber, MappingSetDataSource.DownloadFeatureMappingSetCallback callback) {
    }

    @Override // com.portfolio.platform.data.source.MappingSetDataSource
    public void downloadUnsupportedAction(String serialNumber, MappingSetDataSource.DownloadUnsupportedActionCallback callback) {
    }

    @Override // com.portfolio.platform.data.source.MappingSetDataSource
    public FavoriteMappingSet getLocalMappingSetById(String mappingSetId) {
        return AppDataProvider.getInstance().getDeviceProvider().getMappingSetById(mappingSetId);
    }

    @Override // com.portfolio.platform.data.source.MappingSetDataSource
    public String getActiveMappingSetId(String serialNumber) {
        // The active set is looked up by device family, so all devices of one family share it.
        // Null means no active set is stored.
        FavoriteMappingSet mappingSet = AppDataProvider.getInstance().getDeviceProvider().getActiveMappingSetByDeviceFamily(DeviceIdentityUtils.getDeviceFamily(serialNumber));
        if (mappingSet != null) {
            return mappingSet.getId();
        }
        return null;
    }

    @Override // com.portfolio.platform.data.source.MappingSetDataSource
    public FavoriteMappingSet getDefaultMappingSet(String serialNumber) {
        FavoriteMappingSet defaultMappingSetFromDB;
        List<Mapping> defaultMappings;
        // A null or empty serial returns null, and getActiveMappingSet passes that null on to its
        // callback.
        if (TextUtils.isEmpty(serialNumber)) {
            return null;
        }
        MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(serialNumber);
        DeviceProvider deviceProvider = AppDataProvider.getInstance().getDeviceProvider();
        FavoriteMappingSet defaultMappingSet = deviceProvider.getDefaultMappingSetByDeviceFamily(deviceFamily);
        if (defaultMappingSet != null) {
            defaultMappingSetFromDB = defaultMappingSet;
        } else {
            defaultMappingSetFromDB = null;
        }
        // A stored default is used only when it holds at least one mapping; an empty stored
        // default is ignored and a fresh one is built.
        if (defaultMappingSetFromDB != null && defaultMappingSetFromDB.getMappingList() != null && !defaultMappingSetFromDB.getMappingList().isEmpty()) {
            return defaultMappingSetFromDB;
        }
        // Presets take precedence over the brand table; the brand table is used only when no
        // presets exist for this serial or they are empty.
        List<Mapping> presetMappings = DefaultMappingSet.getDefaultMappingList(serialNumber);
        if (presetMappings == null || presetMappings.isEmpty()) {
            defaultMappings = createMappingsNewRefByBrand(serialNumber);
        } else {
            defaultMappings = presetMappings;
        }
        FavoriteMappingSet defaultMapping = new FavoriteMappingSet();
        defaultMapping.setName(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.default_setup));
        // Every call that reaches this point makes a new random id and timestamp, so two calls
        // give two different sets unless one of them was stored.
        defaultMapping.setId(UUID.randomUUID().toString());
        defaultMapping.setCreateAt(System.currentTimeMillis());
        defaultMapping.setMappingList(defaultMappings);
        defaultMapping.setType(FavoriteMappingSet.MappingSetType.DEFAULT);
        defaultMapping.setDeviceFamily(DeviceIdentityUtils.getDeviceFamily(serialNumber));
        // The built set is marked active and typed DEFAULT but is not saved here; the caller
        // decides whether to store it.
        defaultMapping.setActive(true);
        return defaultMapping;
    }

    @Override // com.portfolio.platform.data.source.MappingSetDataSource
    public List<FavoriteMappingSet> getAllLocalMappingSet(String serialNumber) {
        return AppDataProvider.getInstance().getDeviceProvider().getMappingSetsByDeviceFamily(DeviceIdentityUtils.getDeviceFamily(serialNumber));
    }

    @Override // com.portfolio.platform.data.source.MappingSetDataSource
    public List<FavoriteMappingSet> getLocalFeatureMappingSet(String serialNumber) {
        if (TextUtils.isEmpty(serialNumber)) {
            return null;
        }
        // Unlike getAllLocalMappingSet, the family here comes from DeviceHelper, and an empty
        // serial returns null.
        return AppDataProvider.getInstance().getDeviceProvider().getFeatureMappingSets(DeviceHelper.getDeviceFamily(serialNumber));
    }

    @Override // com.portfolio.platform.data.source.MappingSetDataSource
    public List<Mapping> createMappings(String serialNumber, PusherConfiguration.Pusher pusher, FeatureLink featureLink) {
        List<Mapping> resultingMappings = new ArrayList<>();
        List<Integer> mappedActions = new ArrayList<>();
        // A null link logs an error and returns an empty, non-null list.
        if (featureLink == null) {
            MFLogger.e(TAG, "createMappings - featureLink is NULL !!!");
            return resultingMappings;
        }
        // Music control and take photo each expand to several actions; every other link sends its
        // single link action.
        switch (featureLink) {
            case MUSIC_CONTROL:
                mappedActions.add(Integer.valueOf(101));
                mappedActions.add(Integer.valueOf(102));
                mappedActions.add(Integer.valueOf(103));
                break;
            case TAKE_PHOTO:
                mappedActions.add(Integer.valueOf(201));
                mappedActions.add(Integer.valueOf(202));
                break;
            default:
                mappedActions.add(Integer.valueOf(featureLink.getLinkAction()));
                break;
        }
        for (Integer num : mappedActions) {
            int action = num.intValue();
            // Actions of zero or below make no mapping, so a link with no action gives an empty
            // list.
            if (action > 0) {
                Mapping mapping = new Mapping();
                mapping.setAction(action);
                mapping.setExtraInfo(getExtraInfoByAction(action));
                mapping.setDeviceId(serialNumber);
                // The gesture comes from the pusher configuration for each action, so the same
                // action can land on a different button for a different pusher.
                mapping.setGesture(PusherConfiguration.getGestureWithLinkAction(pusher, action));
                resultingMappings.add(mapping);
            }
        }
        return resultingMappings;
    }

    @Override // com.portfolio.platform.data.source.MappingSetDataSource
    public boolean insertListMappingSets(List<FavoriteMappingSet> mappingSetList, String serialNumber) {
        boolean result = true;
        // Each set is attempted even after one fails; the result is false if any single store
        // failed. The serial is not used.
        for (FavoriteMappingSet mappingSet : mappingSetList) {
            if (!AppDataProvider.getInstance().getDeviceProvider().addOrUpdateMappingSet(mappingSet)) {
                result = false;
            }
        }
        return result;
    }

    @Override // com.portfolio.platform.data.source.MappingSetDataSource
    public void getActiveMappingSet(String serialNumber, MappingSetDataSource.GetActiveMappingSetCallback callback) {
        // With no callback, nothing is looked up or stored.
        if (callback != null) {
            FavoriteMappingSet activeMappingSet;
            MFLogger.d(TAG, "Set active mapping set with deviceSErial=" + serialNumber + " of device family=" + DeviceIdentityUtils.getDeviceFamily(serialNumber));
            DeviceProvider deviceProvider = AppDataProvider.getInstance().getDeviceProvider();
            FavoriteMappingSet mappingSet = deviceProvider.getActiveMappingSetByDeviceFamily(DeviceIdentityUtils.getDeviceFamily(serialNumber));
            MFLogger.d(TAG, "getActiveMappingSet - mappingSet: " + mappingSet);
            if (mappingSet == null) {
                List<Mapping> allMappings = deviceProvider.getMappingsByDeviceId(serialNumber);
                // Slim and mini families always fall back to the default set, even when the device
                // already holds mappings; other families rebuild a set from the device's stored
                // mappings when any exist.
                if (allMappings == null || allMappings.isEmpty() || MFDeviceFamily.isSlimOrMiniFamily(DeviceHelper.getDeviceFamily(serialNumber))) {
                    activeMappingSet = getDefaultMappingSet(serialNumber);
                } else {
                    activeMappingSet = DeviceLinkHelper.generateDefaultMappingSet(serialNumber, allMappings);
                }
                // A newly built set is stored right away, so the next call finds it as the active
                // set instead of building it again.
                if (activeMappingSet != null) {
                    deviceProvider.addOrUpdateMappingSet(activeMappingSet);
                }
            } else {
                List<Mapping> mappingList = mappingSet.getMappingList();
                activeMappingSet = mappingSet;
                // A stored set with no mappings is refilled from the default set; otherwise the
                // stored list is passed through the preset merge for this serial. The set is
                // changed in memory only and is not saved back here, unlike the branch above.
                mappingSet.setMappingList((mappingList == null || mappingList.isEmpty()) ? getDefaultMappingSet(serialNumber).getMappingList() : DefaultMappingSet.getDefaultMappingList(serialNumber, mappingList));
            }
            callback.onDone(activeMappingSet);
        }
    }

    @Override // com.portfolio.platform.data.source.MappingSetDataSource
    public void downloadDefaultMappingSet(String serialNumber, MappingSetDataSource.DownloadDefaultMappingSetCallback callback, boolean retry) {
    }
}
