package com.solrerio;

import android.text.TextUtils;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.enums.DefaultMappingSet;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.link.PusherConfiguration;
import com.portfolio.platform.model.link.UnsupportedAction;
import com.portfolio.platform.response.link.favorite.MFGetFeaturedFavoriteMappingSetResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DeviceLinkHelper {
    public static final String TAG = "ua2";
    /**
     * Shared by every loadDeviceMappingSets call. It is reset to 0 when a call starts and again
     * when it reaches 3, the number of download answers that call waits for.
     */
    public static int callbackCount = 0;

    public static int getCallbackCount() {
        return callbackCount;
    }

    public static int incrementCallbackCount() {
        // Post-increment, so the value returned is the count before this call. Callers read
        // getCallbackCount afterwards instead.
        return callbackCount ++;
    }

    public static int setCallbackCount(int callbackCount) {
        return DeviceLinkHelper.callbackCount = callbackCount;
    }

    /**
     * Downloads run only when custom links are supported and no feature mapping set is stored
     * locally for the active device. They pass null callbacks, so nothing is notified when they
     * finish.
     */
    public static void downloadMissingMappingSets() {
        if (FossilBrand.isSupportedCustomLinkFeature()) {
            AppComponent mAppComponent = PortfolioApp.getInstance().getAppComponent();
            if (mAppComponent != null) {
                MappingSetRepository mappingSetDataSource = mAppComponent.getMappingSetRepository();
                if (mappingSetDataSource != null) {
                    String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
                    if (!TextUtils.isEmpty(serial)) {
                        List<FavoriteMappingSet> mappingSets = mappingSetDataSource.getLocalFeatureMappingSet(serial);
                        if (mappingSets == null || mappingSets.isEmpty()) {
                            mappingSetDataSource.downloadFeatureMappingSet(serial, null);
                            mappingSetDataSource.downloadDefaultMappingSet(serial, null, true);
                            mappingSetDataSource.downloadUnsupportedAction(serial, null);
                        }
                    }
                }
            }
        }
    }

    public static boolean isSamBt1Gesture(Gesture gesture) {
        return (gesture == Gesture.SAM_BT1_PRESSED ||
                gesture == Gesture.SAM_BT1_SINGLE_PRESS ||
                gesture == Gesture.SAM_BT1_SINGLE_PRESS_AND_HOLD ||
                gesture == Gesture.SAM_BT1_DOUBLE_PRESS ||
                gesture == Gesture.SAM_BT1_DOUBLE_PRESS_AND_HOLD ||
                gesture == Gesture.SAM_BT1_TRIPLE_PRESS ||
                gesture == Gesture.SAM_BT1_TRIPLE_PRESS_AND_HOLD);
    }

    public static boolean isSamBt3Gesture(Gesture gesture) {
        return (gesture == Gesture.SAM_BT3_PRESSED ||
                gesture == Gesture.SAM_BT3_SINGLE_PRESS ||
                gesture == Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD ||
                gesture == Gesture.SAM_BT3_DOUBLE_PRESS ||
                gesture == Gesture.SAM_BT3_DOUBLE_PRESS_AND_HOLD ||
                gesture == Gesture.SAM_BT3_TRIPLE_PRESS ||
                gesture == Gesture.SAM_BT3_TRIPLE_PRESS_AND_HOLD);
    }

    /**
     * Only plain single presses of the three SAM buttons and the generic double and triple presses
     * count. Held presses and SAM double or triple presses do not.
     */
    public static boolean isPressGesture(Gesture gesture) {
        return (gesture == Gesture.SAM_BT1_PRESSED || gesture == Gesture.SAM_BT1_SINGLE_PRESS ||
                gesture == Gesture.SAM_BT2_PRESSED || gesture == Gesture.SAM_BT2_SINGLE_PRESS ||
                gesture == Gesture.SAM_BT3_PRESSED || gesture == Gesture.SAM_BT3_SINGLE_PRESS ||
                gesture == Gesture.DOUBLE_PRESS || gesture == Gesture.TRIPLE_PRESS);
    }

    public static boolean isSamBt2Gesture(Gesture gesture) {
        return (gesture == Gesture.SAM_BT2_PRESSED ||
                gesture == Gesture.SAM_BT2_SINGLE_PRESS ||
                gesture == Gesture.SAM_BT2_SINGLE_PRESS_AND_HOLD ||
                gesture == Gesture.SAM_BT2_DOUBLE_PRESS ||
                gesture == Gesture.SAM_BT2_DOUBLE_PRESS_AND_HOLD ||
                gesture == Gesture.SAM_BT2_TRIPLE_PRESS ||
                gesture == Gesture.SAM_BT2_TRIPLE_PRESS_AND_HOLD);
    }

    /**
     * True for any gesture of one of the three SAM buttons.
     */
    public static boolean isButtonGesture(Gesture gesture) {
        return isSamBt1Gesture(gesture) || isSamBt2Gesture(gesture) || isSamBt3Gesture(gesture);
    }

    public static String getTag() {
        return TAG;
    }

    public static List<Mapping> getMappingsExcludingPushers(FavoriteMappingSet mappingSet) {
        List<Mapping> mappings = new ArrayList<>();
        if (mappingSet != null) {
            mappings = excludePusherMappings(mappingSet.getMappingList(), mappingSet.getDeviceFamily());
        }
        return mappings;
    }

    public static List<Mapping> getFilteredMappings(FavoriteMappingSet mappingSet) {
        List<Mapping> mappings = new ArrayList<>();
        if (mappingSet != null) {
            mappings = filterSupportedMappings(mappingSet.getMappingList(), mappingSet.getDeviceFamily());
        }
        return mappings;
    }

    /**
     * Keeps the mappings whose gesture belongs to none of the family's pusher configurations.
     * With no configurations, the input list itself is returned, not a copy.
     */
    public static List<Mapping> excludePusherMappings(List<Mapping> mappings, MFDeviceFamily deviceFamily) {
        List<Mapping> mappingsExcludingPushers = new ArrayList<>();
        List<PusherConfiguration> pusherConfigs = DeviceHelper.getPusherConfigurations(deviceFamily);
        if (pusherConfigs != null && !pusherConfigs.isEmpty()) {
            for (Mapping mapping : mappings) {
                boolean isPusherMapping = false;
                for (PusherConfiguration pusherConfiguration : pusherConfigs) {
                    if (PusherConfiguration.getPusherByGesture(mapping.getGesture()) == pusherConfiguration.getPusher()) {
                        isPusherMapping = true;
                    }
                }
                if (!isPusherMapping) {
                    mappingsExcludingPushers.add(mapping);
                }
            }
        } else {
            mappingsExcludingPushers = mappings;
        }
        return mappingsExcludingPushers;
    }

    /**
     * Drops mappings that isUnsupportedMapping rejects. The kept mappings are the caller's own
     * objects, and those with action 1000 have their extra info changed in place.
     */
    public static List<Mapping> filterSupportedMappings(List<Mapping> mappings, MFDeviceFamily deviceFamily) {
        List<Mapping> filteredMappings = new ArrayList<>();
        for (Mapping mapping : mappings) {
            if (!isUnsupportedMapping(mapping, deviceFamily)) {
                if (mapping.getAction() == 1000) {
                    GoalTracking tracking = GoalTrackingHelper.getActiveGoalTracking2();
                    if (tracking != null) {
                        // Stores the active goal tracking's creation time reduced modulo 255,
                        // which is 0 to 254 when createdAt is non-negative. For example, 1000 %
                        // 255 = 235.
                        int createAt = (int) (tracking.getCreatedAt() % 255);
                        mapping.setExtraInfo(String.valueOf(createAt));
                    }
                }
                filteredMappings.add(mapping);
            }
        }
        return filteredMappings;
    }

    /**
     * Returns a new list holding all the given mappings. Only a SAM device with custom links
     * supported gets extra entries: a SAM_BT1_PRESSED mapping when the top pusher has none, and a
     * SAM_BT2_PRESSED mapping when the mid pusher has none.
     */
    public static List<Mapping> generateMissingSe1Mappings(String deviceSerial, List<Mapping> mappings) {
        List<Mapping> missingMappings = new ArrayList<>();
        MFLogger.d(TAG, "generateMissingMappingForSE1 - currentMappingList=" + mappings.toString());
        missingMappings.addAll(mappings);
        MFDeviceFamily currentDeviceFamily = DeviceHelper.getDeviceFamily(deviceSerial);
        if (currentDeviceFamily != MFDeviceFamily.DEVICE_FAMILY_SAM) {
            return missingMappings;
        }
        if (!FossilBrand.isSupportedCustomLinkFeature()) {
            return missingMappings;
        }
        if (!PusherConfiguration.isHasMappingWithPusher(mappings, PusherConfiguration.Pusher.TOP_PUSHER)) {
            MFLogger.d(TAG, "generateMissingMappingForSE1 - No mapping for top pusher, adding");
            Mapping topPusherMapping = new Mapping();
            topPusherMapping.setAction(2003);
            topPusherMapping.setDeviceFamily(String.valueOf(currentDeviceFamily));
            topPusherMapping.setDeviceId(deviceSerial);
            topPusherMapping.setGesture(Gesture.SAM_BT1_PRESSED);
            missingMappings.add(topPusherMapping);
        }
        if (!PusherConfiguration.isHasMappingWithPusher(mappings, PusherConfiguration.Pusher.MID_PUSHER)) {
            MFLogger.d(TAG, "generateMissingMappingForSE1 - No mapping for mid pusher, adding");
            Mapping midPusherMapping = new Mapping();
            midPusherMapping.setAction(2006);
            midPusherMapping.setDeviceFamily(String.valueOf(currentDeviceFamily));
            midPusherMapping.setDeviceId(deviceSerial);
            midPusherMapping.setGesture(Gesture.SAM_BT2_PRESSED);
            missingMappings.add(midPusherMapping);
        }
        return missingMappings;
    }

    /**
     * A null mapping counts as unsupported. Q_MOTION and RMM reject DOUBLE_PRESS, and every other
     * family accepts all gestures. A null deviceFamily throws NullPointerException in the switch.
     */
    public static boolean isUnsupportedMapping(Mapping mapping, MFDeviceFamily deviceFamily) {
        if (mapping == null) {
            return true;
        }
        switch (deviceFamily) {
            case DEVICE_FAMILY_Q_MOTION:
            case DEVICE_FAMILY_RMM:
                return (mapping.getGesture() == Gesture.DOUBLE_PRESS);
            default:
                return false;
        }
    }

    public static boolean hasMappingWithAction(List<Mapping> mappings, int action) {
        if (mappings != null && !mappings.isEmpty()) {
            for (Mapping mapping : mappings) {
                if (mapping.getAction() == action) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null for an empty serial or a slim or mini family. LOCKED mappings are removed from
     * the caller's list itself. For SAM, at least one mapping must remain, because the device id
     * is read from the first one.
     */
    public static FavoriteMappingSet generateDefaultMappingSet(String deviceSerial, List<Mapping> mappings) {
        if (TextUtils.isEmpty(deviceSerial)) {
            return null;
        }
        MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(deviceSerial);
        if (MFDeviceFamily.isSlimOrMiniFamily(deviceFamily)) {
            return null;
        }
        MFLogger.d(TAG, "generateDefaultMappingSet - mappings=" + mappings + ", deviceSerial=" + deviceSerial);
        // The size and the copy are taken before any removal, so the loop keeps reading unchanged
        // entries while it removes from mappings.
        int size = mappings.size();
        List<Mapping> temp = new ArrayList<>();
        temp.addAll(mappings);
        // walk backwards so removals don't shift the indices still to be checked
        for (int i = size - 1; i >= 0; i--) {
            if (temp.get(i).getAction() == FeatureLink.LOCKED.getLinkAction()) {
                mappings.remove(i);
            }
        }
        FavoriteMappingSet mappingSet = new FavoriteMappingSet();
        if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_SAM) {
            mappingSet.setMappingList(DefaultMappingSet.getDefaultMappingList(mappings.get(0).getDeviceId(), mappings));
        } else {
            mappingSet.setMappingList(mappings);
        }
        mappingSet.setType(FavoriteMappingSet.MappingSetType.DEFAULT);
        mappingSet.setId(UUID.randomUUID().toString());
        mappingSet.setName(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.default_setup));
        mappingSet.setActive(true);
        mappingSet.setDeviceFamily(deviceFamily);
        mappingSet.setUpdateAt(System.currentTimeMillis());
        mappingSet.setCreateAt(System.currentTimeMillis());
        return mappingSet;
    }

    /*
    * Downloads the default, feature and unsupported-action mappings and calls back once all three have answered
    * */
    public static void loadDeviceMappingSets(final String deviceSerial, final MappingSetDataSource.DownloadDefaultMappingSetCallback callback) {
        MFLogger.d(TAG, "loadDeviceSettingsMappingSet - callback=" + callback);
        if (!FossilBrand.isSupportedCustomLinkFeature()) {
            callback.onResult(null);
            return;
        }
        boolean isFinished = false;
        // Starts the count for the three answers below. Each answer adds one, including a failed
        // unsupported-action download, and the third answer resets the count and calls back.
        callbackCount = 0;
        AppComponent mAppComponent = PortfolioApp.getInstance().getAppComponent();
        if (mAppComponent == null) {
            isFinished = true;
        } else {
            MappingSetRepository mappingSetDataSource = mAppComponent.getMappingSetRepository();
            if (mappingSetDataSource == null) {
                isFinished = true;
            } else {
                if (TextUtils.isEmpty(deviceSerial)) {
                    isFinished = true;
                } else {
                    mappingSetDataSource.downloadDefaultMappingSet(deviceSerial, new MappingSetDataSource.DownloadDefaultMappingSetCallback() {
                        @Override
                        public void onResult(FavoriteMappingSet mappingSet) {
                            incrementCallbackCount();
                            MFLogger.d(TAG, "loadDeviceSettingsMappingSet - sumDeviceSettings(downloadDefaultMappingSet)=" + getCallbackCount());
                            int sum = getCallbackCount();
                            if (sum == 3) {
                                setCallbackCount(0);
                                callback.onResult(null);
                            }
                        }
                    }, true);
                    mappingSetDataSource.downloadFeatureMappingSet(deviceSerial, new MappingSetDataSource.DownloadFeatureMappingSetCallback() {
                        @Override
                        public void onResult(MFGetFeaturedFavoriteMappingSetResponse response) {
                            incrementCallbackCount();
                            MFLogger.d(TAG, "loadDeviceSettingsMappingSet - sumDeviceSettings(downloadFeatureMappingSet)=" + getCallbackCount());
                            int sum = getCallbackCount();
                            if (sum == 3) {
                                setCallbackCount(0);
                                callback.onResult(null);
                            }
                        }
                    });
                    mappingSetDataSource.downloadUnsupportedAction(deviceSerial, new MappingSetDataSource.DownloadUnsupportedActionCallback() {
                        @Override
                        public void onSuccess(UnsupportedAction action) {
                            incrementCallbackCount();
                            MFLogger.d(TAG, "loadDeviceSettingsMappingSet - sumDeviceSettings(downloadUnsupportedAction)=" + getCallbackCount());
                            int sum = getCallbackCount();
                            if (sum == 3) {
                                setCallbackCount(0);
                                callback.onResult(null);
                            }
                        }

                        @Override
                        public void onFail() {
                            incrementCallbackCount();
                            MFLogger.d(TAG, "loadDeviceSettingsMappingSet - sumDeviceSettings(downloadUnsupportedAction)=" + getCallbackCount());
                            int sum = getCallbackCount();
                            if (sum == 3) {
                                setCallbackCount(0);
                                callback.onResult(null);
                            }
                        }
                    });
                }
            }
        }
        // Reached with isFinished set when the app component, the repository or the serial is
        // missing. The callback then fires at once with null.
        if (isFinished) {
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }

    /**
     * Any other family maps to "UNKNOWN". A null family throws NullPointerException.
     */
    public static String getFamilyName(MFDeviceFamily deviceFamily) {
        switch (deviceFamily) {
            case DEVICE_FAMILY_RMM:
                return "RMM";
            case DEVICE_FAMILY_Q_MOTION:
                return "Q_MOTION";
            case DEVICE_FAMILY_SAM:
                return "SAM";
            case DEVICE_FAMILY_SAM_MINI:
                return "SAM_MINI";
            case DEVICE_FAMILY_SAM_SLIM:
                return "SAM_SLIM";
            case DEVICE_FAMILY_SE0:
                return "SE0";
            default:
                return "UNKNOWN";
        }
    }
}
