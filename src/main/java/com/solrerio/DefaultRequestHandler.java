package com.solrerio;

/**
 * Adds nothing of its own; its behaviour is entirely that of BaseRequestHandler.
 */
public class DefaultRequestHandler extends BaseRequestHandler implements RequestHandler {
}
