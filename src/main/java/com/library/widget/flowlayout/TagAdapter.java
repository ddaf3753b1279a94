/*
 * Holds a list of tag items and builds a view for each one. The owning TagFlowLayout installs a
 * Runnable through setOnDataChanged, and notifyDataChanged runs it so that every tag view is
 * rebuilt.
 */
package com.library.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout; notifyDataChanged rebuilds them.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    /**
     * Installed by TagFlowLayout.setAdapter. Until then, notifyDataChanged does nothing.
     */
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    void setOnDataChanged(Runnable onDataChanged) {
        mOnDataChanged = onDataChanged;
    }

    public int getCount() {
        // A null list counts as empty.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChanged != null) mOnDataChanged.run();
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
