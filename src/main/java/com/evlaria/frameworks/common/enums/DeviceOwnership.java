/*
 * Lists the four outcomes of the server's ownership check for a scanned watch.
 */
package com.evlaria.frameworks.common.enums;

/**
 * Who a scanned watch belongs to, as the server's ownership check answered.
 */
public enum DeviceOwnership {
    DeviceOwnershipUnknown,
    DeviceOwnershipNeverLinked,
    DeviceOwnershipAlreadyLinkedToCurrentAcc,
    DeviceOwnershipAlreadyLinkedToAnotherAcc
}
