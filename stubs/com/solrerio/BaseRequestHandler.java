// Stand-in for a request handler base of a library the app copied (not served); no members are
// called.
package com.solrerio;

public class BaseRequestHandler {
}
