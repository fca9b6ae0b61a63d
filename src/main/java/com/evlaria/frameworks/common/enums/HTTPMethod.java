package com.evlaria.frameworks.common.enums;

/**
 * Only these four methods are defined; any other verb has no constant here.
 */
public enum HTTPMethod {
    POST,
    GET,
    DELETE,
    PUT
}
