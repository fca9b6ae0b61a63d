package com.solrerio;

/**
 * Declares no members of its own; all behaviour comes from ClassNameBase.
 */
public class ApiCallHelper extends ClassNameBase {}
