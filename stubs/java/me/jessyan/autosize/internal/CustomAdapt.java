// Replacement for AndroidAutoSize (me.jessyan.autosize, not served): an activity's own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
