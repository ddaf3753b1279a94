/*
 * Declares hooks to register click-intercepted views, test a click, notify and clear.
 */
package com.base.listener;

import android.view.View;

public interface IOnClickListenerIntercept {

    void addOnClickInterceptId(final View click);

    boolean onInterceptClick(final View view);

    void notifyIntercept();

    void clear();

}
