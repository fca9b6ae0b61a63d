// Stand-in for the support transition library's API 18 ViewGroup helper (not public in the served
// library); the platform calls it needs are public at the API level this app builds against.
package com.solrerio;

public class ViewGroupUtilsApi18 extends ViewGroupUtilsBase {
}
