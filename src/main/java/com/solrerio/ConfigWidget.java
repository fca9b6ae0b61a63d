package com.solrerio;

/**
 * declares no members; all behaviour comes from DeviceOwnershipChangedFragment
 */
public class ConfigWidget extends DeviceOwnershipChangedFragment {
}
