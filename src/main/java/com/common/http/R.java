package com.common.http;

/*
 * <pre>
 *     desc   : R
 * </pre>
 */
public final class R {
    private R() {
    }
}
