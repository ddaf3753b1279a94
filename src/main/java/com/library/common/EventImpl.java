package com.library.common;

/**
 * Any event type exposes a command code, matched against the KEY_CMD values in Keys.
 */
public interface EventImpl {
    int cmd();
}
