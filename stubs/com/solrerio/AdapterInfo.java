package com.solrerio;

/**
 * Stand-in for the adapter type a registry hands out (see AdapterRegistry).
 */
public interface AdapterInfo extends TypeAdapter2 {
}
