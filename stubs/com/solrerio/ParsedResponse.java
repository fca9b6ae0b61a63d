// Stand-in for the crash-reporting SDK's settings data (the SDK is not served): what a settings
// response read with JsonResponseParser becomes.
package com.solrerio;

/**
 * Settings parsed from a JSON response.
 */
public class ParsedResponse {
}
