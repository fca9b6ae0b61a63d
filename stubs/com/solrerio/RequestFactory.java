// Stand-in for the Under Armour SDK's request factory type (the SDK is not served); no members of
// it are called by files in the build.
package com.solrerio;

public interface RequestFactory {
}
