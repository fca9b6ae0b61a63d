// Stand-in for a support transition internal the app's copy names (not public in the served
// library); no members are called.
package com.solrerio;

public interface ViewPropertyAccessor {
}
