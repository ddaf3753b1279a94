/*
 * Defines the event bus message: a command number, an optional typed payload and a string key.
 * cmd() exposes the number through EventImpl so receivers can dispatch on it.
 */
package com.library.util;

import com.library.common.EventImpl;

/**
 * The app's EventBus message: a command code (Keys.KEY_CMD_*) with optional data.
 */
public class EventBusUtils {

    public static class Events<T> implements EventImpl {
        public int cmd;
        public T data;
        public String key;

        public Events() {
        }

        public Events(int cmd) {
            this.cmd = cmd;
        }

        public Events(T data, String key, int cmd) {
            this.data = data;
            this.key = key;
            this.cmd = cmd;
        }

        @Override
        public int cmd() {
            return cmd;
        }
    }
}
