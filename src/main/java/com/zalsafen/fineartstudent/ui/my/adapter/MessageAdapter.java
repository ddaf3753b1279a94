/*
 * Binds a list of MessageResp items into recycler rows inflated from the item_message layout. The
 * base adapter asks getConvertViewRsId for the row layout and createViewHoler for a holder. Each
 * IAbsViewHolder finds its two text views once in bindView and fills them in bindData. Rows come
 * from a supplied list, from the base adapter alone, or from the placeholder overload.
 */
package com.zalsafen.fineartstudent.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.BaseBean;
import com.zalsafen.fineartstudent.bean.resp.MessageResp;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseRecyclerViewAdapter<MessageResp> {

    /**
     * The returnType argument is never read; this overload only fills the list with eight empty
     * MessageResp placeholder items.
     */
    public MessageAdapter(Context context, int returnType) {
        super(context);
        // placeholder items
        mDataList = new ArrayList(){{
            add(new MessageResp());
            add(new MessageResp());
            add(new MessageResp());
            add(new MessageResp());
            add(new MessageResp());
            add(new MessageResp());
            add(new MessageResp());
            add(new MessageResp());
        }};
    }
    public MessageAdapter(Context mContext) {
        super(mContext);
    }

    public MessageAdapter(Context context, List<MessageResp> dataList) {
        super(context, dataList);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_message;
    }

    @Override
    public AbsViewHolder createViewHoler(View view, int viewType) {
        return new IAbsViewHolder(view);
    }

    public class IAbsViewHolder extends AbsViewHolder<MessageResp> {
        TextView tv_content;
        TextView tv_time;
        public IAbsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * bindData depends on these fields, and they are only assigned here, so this lookup has to
         * run before any bind.
         */
        @Override
        public void bindView() {
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void bindData(final MessageResp msg, int position, Object... payloads) {
            tv_content.setText(msg.getRelation_name());
            tv_time.setText(msg.getCreate_time());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
