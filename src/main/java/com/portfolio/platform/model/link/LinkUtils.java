package com.portfolio.platform.model.link;

import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.helper.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the button-to-action mappings for each link mode. Hybrid serials use the SAM_BT3
 * gestures, and all other serials use TRIPLE_PRESS.
 */
public class LinkUtils {
    /**
     * The three DEF_LINK constants are not read anywhere in the shown code.
     */
    public static final int DEF_LINK_NONE = 1;
    public static final int DEF_LINK_NUMBER_DISABLE = 0;
    public static final int DEF_LINK_NUMBER_ENABLE = 2;

    /**
     * Returns a new list, which is empty for any link mode without a case. Every mapping gets the
     * serial as its device id and the family from DeviceHelper as a string.
     */
    public static List<Mapping> getMappingModes(LinkMode linkMode, String serialNumber, String appPackageName, int modeCode) {
        List<Mapping> mappingList = new ArrayList<>();
        boolean isHybrid = FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(serialNumber);
        Mapping mapping;
        switch (linkMode) {
            case RING_PHONE:
                mapping = new Mapping();
                if (isHybrid) {
                    mapping.setGesture(Gesture.SAM_BT3_SINGLE_PRESS);
                } else {
                    mapping.setGesture(Gesture.TRIPLE_PRESS);
                }
                // 505 is the same code as FeatureLink.RING_PHONE.linkAction.
                mapping.setAction(505);
                // An empty or null package name falls back to the fixed extra info string
                // "Callisto".
                if (TextUtils.isEmpty(appPackageName)) {
                    mapping.setExtraInfo("Callisto");
                } else {
                    mapping.setExtraInfo(appPackageName);
                }
                mapping.setDeviceId(serialNumber);
                mapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serialNumber).toString());
                mappingList.add(mapping);
                break;
            case TAKE_PHOTO:
                // Hybrid devices get two mappings. Single press uses 201, and press and hold uses
                // 202, a code that no FeatureLink constant has.
                if (isHybrid) {
                    mapping = new Mapping();
                    mapping.setAction(201);
                    mapping.setGesture(Gesture.SAM_BT3_SINGLE_PRESS);
                    mapping.setExtraInfo("");
                    mapping.setDeviceId(serialNumber);
                    mapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serialNumber).toString());
                    mappingList.add(mapping);
                    mapping = new Mapping();
                    mapping.setAction(202);
                    mapping.setGesture(Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD);
                    mapping.setExtraInfo("");
                    mapping.setDeviceId(serialNumber);
                    mapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serialNumber).toString());
                    mappingList.add(mapping);
                } else {
                    mapping = new Mapping();
                    mapping.setAction(201);
                    mapping.setGesture(Gesture.TRIPLE_PRESS);
                    mapping.setExtraInfo("");
                    mapping.setDeviceId(serialNumber);
                    mapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serialNumber).toString());
                    mappingList.add(mapping);
                }
                break;
            case CONTROL_MUSIC:
                // Hybrid devices get three mappings: single press 101, double press 102, and press
                // and hold 103. These match the tracker music control, next and previous codes.
                if (isHybrid) {
                    mapping = new Mapping();
                    mapping.setAction(101);
                    mapping.setGesture(Gesture.SAM_BT3_SINGLE_PRESS);
                    mapping.setExtraInfo("");
                    mapping.setDeviceId(serialNumber);
                    mapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serialNumber).toString());
                    mappingList.add(mapping);
                    mapping = new Mapping();
                    mapping.setAction(102);
                    mapping.setGesture(Gesture.SAM_BT3_DOUBLE_PRESS);
                    mapping.setExtraInfo("");
                    mapping.setDeviceId(serialNumber);
                    mapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serialNumber).toString());
                    mappingList.add(mapping);
                    mapping = new Mapping();
                    mapping.setAction(103);
                    mapping.setGesture(Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD);
                    mapping.setExtraInfo("");
                    mapping.setDeviceId(serialNumber);
                    mapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serialNumber).toString());
                    mappingList.add(mapping);
                } else {
                    // Non-hybrid devices take the action from modeCode, so the caller picks the
                    // music action. modeCode is ignored everywhere else.
                    mapping = new Mapping();
                    mapping.setAction(modeCode);
                    mapping.setGesture(Gesture.TRIPLE_PRESS);
                    mapping.setExtraInfo("");
                    mapping.setDeviceId(serialNumber);
                    mapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serialNumber).toString());
                    mappingList.add(mapping);
                }
                break;
            case GOAL_TRACKING:
                mapping = new Mapping();
                if (isHybrid) {
                    mapping.setGesture(Gesture.SAM_BT3_SINGLE_PRESS);
                } else {
                    mapping.setGesture(Gesture.TRIPLE_PRESS);
                }
                mapping.setAction(1000);
                mapping.setDeviceId(serialNumber);
                mapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serialNumber).toString());
                // Unlike RING_PHONE, this passes appPackageName as given, with no fallback, even
                // when it is empty or null.
                mapping.setExtraInfo(appPackageName);
                mappingList.add(mapping);
                break;
            default:
                break;
        }
        return mappingList;
    }
}
