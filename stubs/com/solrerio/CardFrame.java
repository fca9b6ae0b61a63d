// Stand-in for the card view library's card host contract (package-private in the served
// cardview library); no members of it are called by files in the build.
package com.solrerio;

public interface CardFrame {
}
