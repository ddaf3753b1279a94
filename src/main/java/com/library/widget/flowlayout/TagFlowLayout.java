/*
 * Fills a FlowLayout from a TagAdapter and tracks selected tags as a set of positions. setAdapter
 * clears the selection, hooks the adapter's notifyDataChanged to changeAdapter, and builds the
 * views. Each tap toggles that position, tells the adapter through onSelected or unSelected, and
 * then calls the OnTagClickListener.
 */
package com.library.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout of the views a TagAdapter gives. A tap toggles the tag's selected state (reported to
 * the adapter's onSelected/unSelected), then goes to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    /**
     * Selected positions by index. The set survives notifyDataChanged rebuilds, so a position
     * stays selected even if the item at that position has changed.
     */
    private final Set<Integer> mSelected = new HashSet<>();

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mSelected.clear();
        // The adapter must not be null. This hook makes a later adapter.notifyDataChanged rebuild
        // this layout.
        adapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            final View view = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            view.setOnClickListener(v -> {
                // remove returns true only if the position was selected, so select is the
                // opposite: tapping a selected tag unselects it, and tapping an unselected tag
                // selects it.
                boolean select = !mSelected.remove(position);
                view.setSelected(select);
                if (select) {
                    mSelected.add(position);
                    mTagAdapter.onSelected(position, view);
                } else {
                    mTagAdapter.unSelected(position, view);
                }
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(view, position, this);
            });
            addView(view);
            // Reapplies selections kept from before the rebuild, after the view has been added.
            if (mSelected.contains(i)) {
                view.setSelected(true);
                mTagAdapter.onSelected(i, view);
            }
        }
    }
}
