package com.evlaria.frameworks.profile.response;

import com.evlaria.frameworks.network.responses.MFResponse;

/**
 * The reply to a password reset or a reset request; it carries nothing besides the status.
 */
public class MFSendRequestPasswordResponse extends MFResponse {
}
