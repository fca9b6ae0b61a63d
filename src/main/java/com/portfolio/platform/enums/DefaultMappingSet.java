package com.portfolio.platform.enums;

import com.solrerio.AppDataProvider;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.SKUModel;
import com.portfolio.platform.model.link.PusherConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Each constant is one default button mapping: the SKU group it belongs to, extra info, the
 * gesture and the action code sent for it. A group's mappings are all constants sharing its
 * groupName, in declaration order.
 */
public enum DefaultMappingSet {
    /**
     * Its group name "NONE" only matches a SKU or caller whose group is literally "NONE".
     */
    NONE("NONE", "", Gesture.NONE, 0),
    SE1_EA_DEFAULT1("1.5.0", "", Gesture.SAM_BT1_PRESSED, 2001),
    SE1_EA_DEFAULT2("1.5.0", "", Gesture.SAM_BT2_PRESSED, 2004),
    SE1_EA_DEFAULT3("1.5.0", "", Gesture.SAM_BT3_SINGLE_PRESS, 101),
    SE1_EA_DEFAULT4("1.5.0", "", Gesture.SAM_BT3_DOUBLE_PRESS, 102),
    SE1_EA_DEFAULT5("1.5.0", "", Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD, 103),

    SE1_EA_RENATO1("SE1_Emporio Armani Renato", "", Gesture.SAM_BT1_PRESSED, 2001),
    SE1_EA_RENATO2("SE1_Emporio Armani Renato", "", Gesture.SAM_BT2_PRESSED, 2004),
    SE1_EA_RENATO3("SE1_Emporio Armani Renato", "", Gesture.SAM_BT3_SINGLE_PRESS, 101),
    SE1_EA_RENATO4("SE1_Emporio Armani Renato", "", Gesture.SAM_BT3_DOUBLE_PRESS, 102),
    SE1_EA_RENATO5("SE1_Emporio Armani Renato", "", Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD, 103),

    SE1_EA_LUIGI1("SE1_Emporio Armani Luigi", "", Gesture.SAM_BT1_PRESSED, 2001),
    SE1_EA_LUIGI2("SE1_Emporio Armani Luigi", "", Gesture.SAM_BT2_PRESSED, 2004),
    SE1_EA_LUIGI3("SE1_Emporio Armani Luigi", "", Gesture.SAM_BT3_SINGLE_PRESS, 101),
    SE1_EA_LUIGI5("SE1_Emporio Armani Luigi", "", Gesture.SAM_BT3_DOUBLE_PRESS, 102),
    SE1_EA_LUIGI6("SE1_Emporio Armani Luigi", "", Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD, 103),

    SE1_EA_AVIATOR1("SE1_Emporio Armani Aviator", "", Gesture.SAM_BT1_PRESSED, 2001),
    SE1_EA_AVIATOR2("SE1_Emporio Armani Aviator", "", Gesture.SAM_BT2_PRESSED, 2004),
    SE1_EA_AVIATOR3("SE1_Emporio Armani Aviator", "", Gesture.SAM_BT3_SINGLE_PRESS, 101),
    SE1_EA_AVIATOR5("SE1_Emporio Armani Aviator", "", Gesture.SAM_BT3_DOUBLE_PRESS, 102),
    SE1_EA_AVIATOR6("SE1_Emporio Armani Aviator", "", Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD, 103),

    SE0_EA_LUIGI1("SE0_Emporio Armani Luigi", "", Gesture.SAM_BT1_PRESSED, 2001),
    SE0_EA_LUIGI2("SE0_Emporio Armani Luigi", "", Gesture.SAM_BT2_PRESSED, 2004),
    SE0_EA_LUIGI3("SE0_Emporio Armani Luigi", "", Gesture.SAM_BT3_SINGLE_PRESS, 101),
    SE0_EA_LUIGI5("SE0_Emporio Armani Luigi", "", Gesture.SAM_BT3_DOUBLE_PRESS, 102),
    SE0_EA_LUIGI6("SE0_Emporio Armani Luigi", "", Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD, 103),

    SE1_EA_ALBERTO1("SE1_Emporio Armani Alberto", "", Gesture.SAM_BT1_PRESSED, 2001),
    SE1_EA_ALBERTO2("SE1_Emporio Armani Alberto", "", Gesture.SAM_BT2_PRESSED, 2004),
    SE1_EA_ALBERTO3("SE1_Emporio Armani Alberto", "", Gesture.SAM_BT3_SINGLE_PRESS, 101),
    SE1_EA_ALBERTO4("SE1_Emporio Armani Alberto", "", Gesture.SAM_BT3_DOUBLE_PRESS, 102),
    SE1_EA_ALBERTO5("SE1_Emporio Armani Alberto", "", Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD, 103),

    /**
     * This group maps the first button to 2003 and the second to 2001, unlike the other groups'
     * 2001 and 2004.
     */
    MINI_EA_GIANNI_TBAR1("MINI_Emporio Armani Gianni T Bar", "", Gesture.SAM_BT1_PRESSED, 2003),
    MINI_EA_GIANNI_TBAR2("MINI_Emporio Armani Gianni T Bar", "", Gesture.SAM_BT2_PRESSED, 2001),
    MINI_EA_GIANNI_TBAR3("MINI_Emporio Armani Gianni T Bar", "", Gesture.SAM_BT3_SINGLE_PRESS, 101),
    MINI_EA_GIANNI_TBAR4("MINI_Emporio Armani Gianni T Bar", "", Gesture.SAM_BT3_DOUBLE_PRESS, 102),
    MINI_EA_GIANNI_TBAR5("MINI_Emporio Armani Gianni T Bar", "", Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD, 103),
    ;

    public String groupName;
    public String extraInfo;
    public Gesture gesture;
    public int action;

    DefaultMappingSet(String group, String extra, Gesture gest, int action) {
        this.groupName = group;
        this.extraInfo = extra;
        this.gesture = gest;
        this.action = action;
    }

    /**
     * True when the gesture belongs to the given pusher according to PusherConfiguration.
     */
    public static boolean isGestureForPusher(Gesture gesture, PusherConfiguration.Pusher pusher) {
        return pusher == PusherConfiguration.getPusherByGesture(gesture);
    }

    /**
     * Looks up the SKU by the serial's prefix and returns the mappings of its group; an unknown
     * SKU gives an empty list, and a group with no constants also gives an empty list.
     */
    public static List<Mapping> getDefaultMappingList(String serial) {
        List<Mapping> list = new ArrayList<>();
        DefaultMappingSet[] mappings = DefaultMappingSet.values();
        SKUModel skuModel = AppDataProvider.getInstance().getDeviceProvider().getSkuModelBySerialNumberPrefix(DeviceHelper.getDevicePrefix(serial));
        if (skuModel == null) {
            return list;
        }
        String skuGroup = skuModel.getGroupName();
        for (DefaultMappingSet next : mappings) {
            // Exact, case-sensitive match; a SKU group spelled differently gets no defaults.
            if (next.groupName.equals(skuGroup)) {
                Mapping mapping = new Mapping();
                mapping.setAction(next.action);
                mapping.setExtraInfo(next.extraInfo);
                mapping.setDeviceId(serial);
                mapping.setGesture(next.gesture);
                mapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serial).name());
                list.add(mapping);
            }
        }
        return list;
    }

    /**
     * Keeps only the SKU group's defaults whose gesture belongs to the given pusher.
     */
    public static List<Mapping> getDefaultMappingListForPusher(String serial, PusherConfiguration.Pusher pusher) {
        List<Mapping> listAll = getDefaultMappingList(serial);
        List<Mapping> list = new ArrayList<>();
        for (Mapping mapping : listAll) {
            if (isGestureForPusher(mapping.getGesture(), pusher)) {
                list.add(mapping);
            }
        }
        return list;
    }

    /**
     * Like the pusher filter above, but the group is given by the caller instead of being looked
     * up from the SKU.
     */
    public static List<Mapping> getDefaultMappingListForPusherAndGroup(String serial, PusherConfiguration.Pusher pusher, String group) {
        List<Mapping> listAll = getDefaultMappingList(serial, group);
        List<Mapping> list = new ArrayList<>();
        for (Mapping mapping : listAll) {
            if (isGestureForPusher(mapping.getGesture(), pusher)) {
                list.add(mapping);
            }
        }
        return list;
    }

    // Adds the default mappings for every pusher that has no mapping in the given list
    public static List<Mapping> getDefaultMappingList(String serial, List<Mapping> mappingList) {
        // Copies the input, so the caller's list is not modified. A pusher is left alone if it has
        // any existing mapping, even when some of its gestures lack one.
        List<Mapping> listAll = new ArrayList<>(mappingList);
        if (!PusherConfiguration.isHasMappingWithPusher(mappingList, PusherConfiguration.Pusher.TOP_PUSHER)) {
            listAll.addAll(getDefaultMappingListForPusher(serial, PusherConfiguration.Pusher.TOP_PUSHER));
        }
        if (!PusherConfiguration.isHasMappingWithPusher(mappingList, PusherConfiguration.Pusher.MID_PUSHER)) {
            listAll.addAll(getDefaultMappingListForPusher(serial, PusherConfiguration.Pusher.MID_PUSHER));
        }
        if (!PusherConfiguration.isHasMappingWithPusher(mappingList, PusherConfiguration.Pusher.BOTTOM_PUSHER)) {
            listAll.addAll(getDefaultMappingListForPusher(serial, PusherConfiguration.Pusher.BOTTOM_PUSHER));
        }
        return listAll;
    }

    /**
     * Uses the given group directly, without any SKU lookup, so it works for serials the SKU
     * repository does not know.
     */
    public static List<Mapping> getDefaultMappingList(String serial, String group) {
        List<Mapping> list = new ArrayList<>();
        DefaultMappingSet[] mappings = DefaultMappingSet.values();
        for (DefaultMappingSet next : mappings) {
            if (next.groupName.equals(group)) {
                Mapping mapping = new Mapping();
                mapping.setAction(next.action);
                mapping.setExtraInfo(next.extraInfo);
                mapping.setDeviceId(serial);
                mapping.setGesture(next.gesture);
                mapping.setDeviceFamily(DeviceHelper.getDeviceFamily(serial).name());
                list.add(mapping);
            }
        }
        return list;
    }

    /**
     * Same fill-in rule as the SKU-based overload, taking defaults from the named group.
     */
    public static List<Mapping> getDefaultMappingList(String serial, List<Mapping> mappingList, String group) {
        List<Mapping> listAll = new ArrayList<>(mappingList);
        if (!PusherConfiguration.isHasMappingWithPusher(mappingList, PusherConfiguration.Pusher.TOP_PUSHER)) {
            listAll.addAll(getDefaultMappingListForPusherAndGroup(serial, PusherConfiguration.Pusher.TOP_PUSHER, group));
        }
        if (!PusherConfiguration.isHasMappingWithPusher(mappingList, PusherConfiguration.Pusher.MID_PUSHER)) {
            listAll.addAll(getDefaultMappingListForPusherAndGroup(serial, PusherConfiguration.Pusher.MID_PUSHER, group));
        }
        if (!PusherConfiguration.isHasMappingWithPusher(mappingList, PusherConfiguration.Pusher.BOTTOM_PUSHER)) {
            listAll.addAll(getDefaultMappingListForPusherAndGroup(serial, PusherConfiguration.Pusher.BOTTOM_PUSHER, group));
        }
        return listAll;
    }
}
