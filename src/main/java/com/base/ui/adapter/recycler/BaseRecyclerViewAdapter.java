/*
 * Shows mDataList one row per item, or one empty row in place of them when AdapterViewWrap decides
 * so. getItemCount and getItemViewType both check that decision, so the empty row and the data
 * rows never appear together. Row holders are created from getConvertViewRsId and createViewHoler
 * and get bindView once. Every bind then calls bindData with the item and payloads.
 */
package com.base.ui.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.ui.adapter.AdapterViewHolder;
import com.base.ui.adapter.AdapterViewWrap;
import com.base.ui.adapter.IAdapterContract;
import com.common.http.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mDataList; once data has been loaded (mInitData) an empty list shows the
 * empty view set through setRecyclerView(..).setEmptyViewResId(..) as its single row.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<AbsViewHolder> {

    public interface OnItemClickListener {
        void click(BaseBean bean, int position);

        void click(String s, int position);
    }

    public Context mContext;
    /**
     * Public and settable, so getDataList recreates it when null.
     */
    public List<T> mDataList = new ArrayList<>();
    /**
     * Set by addData and clearData, and also from outside the adapter by PagedListParts.showEmpty;
     * the empty view reads it through AdapterViewWrap.
     */
    public boolean mInitData;
    public OnItemClickListener onItemClickListener;
    /**
     * Built with this during field setup, before mContext is assigned, which works because the
     * wrap reads the context only when asked.
     */
    private final AdapterViewWrap mViewWrap = new AdapterViewWrap(this);

    public BaseRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public BaseRecyclerViewAdapter(Context context, List<T> list) {
        this(context);
        // A null list leaves the adapter empty.
        if (list != null) {
            mDataList.addAll(list);
        }
    }

    public abstract int getConvertViewRsId(int viewType);

    public abstract AbsViewHolder createViewHoler(View itemView, int viewType);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public AdapterViewWrap setRecyclerView(RecyclerView recyclerView) {
        return mViewWrap.setRecyclerView(recyclerView);
    }

    public List<T> getDataList() {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        return mDataList;
    }

    public void addData(List<T> list) {
        // Marks the data as loaded even for a null list, so addData(null) on an empty adapter can
        // bring up the empty view.
        mInitData = true;
        if (list != null) {
            getDataList().addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mInitData = true;
        getDataList().clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Out of range gives null; for example, position 3 of a two-item list yields null.
        return position >= 0 && position < getDataList().size() ? getDataList().get(position) : null;
    }

    private boolean isShowEmpty() {
        return mViewWrap.isShowEmpty();
    }

    @Override
    public int getItemCount() {
        // Example: loaded data with 0 items and the empty view showing gives a count of 1.
        return isShowEmpty() ? 1 : getDataList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Data rows are always type 0, so getConvertViewRsId receives 0 for them.
        return isShowEmpty() ? IAdapterContract.VIEW_TYPE_EMPTY : 0;
    }

    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == IAdapterContract.VIEW_TYPE_EMPTY) {
            // The empty row wraps the empty view as is, without a bindView call.
            return new AdapterViewHolder(mViewWrap.getEmptyView().getView());
        }
        View itemView = LayoutInflater.from(mContext).inflate(getConvertViewRsId(viewType), parent, false);
        AbsViewHolder holder = createViewHoler(itemView, viewType);
        holder.bindView();
        return holder;
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, int position) {
        // Delegates with an empty payload list, so both bind paths end in the same place.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, int position, List<Object> payloads) {
        // The empty row never reaches bindData.
        if (holder.getItemViewType() == IAdapterContract.VIEW_TYPE_EMPTY) {
            mViewWrap.getEmptyView().getView();
            return;
        }
        holder.bindData(getItem(position), position, payloads.toArray());
    }

    @Override
    public void onViewAttachedToWindow(AbsViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid, the empty row spans both columns instead of filling one.
        if (holder.getItemViewType() == IAdapterContract.VIEW_TYPE_EMPTY && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
