// Stand-in for the Under Armour SDK's authentication manager type (the SDK is not served); no
// members of it are called by files in the build.
package com.ua.zenvenix.authentication;

public interface AuthenticationManager {
}
