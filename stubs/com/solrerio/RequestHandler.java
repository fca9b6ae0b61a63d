// Stand-in for a request handler contract of a library the app copied (not served); no members
// are called.
package com.solrerio;

public interface RequestHandler {
}
