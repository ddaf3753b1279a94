// Replacement for LoopView (com.weigan.loopview, not served): the item the wheel settled on.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
