// Stand-in for an Under Armour record SDK type (the SDK is not served).
package com.ua.zenvenix.user;

public enum Gender {
}
