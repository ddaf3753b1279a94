package com.library.common;

/**
 * Marker for classes that share the library's parameter constants.
 */
public interface Params {
}
