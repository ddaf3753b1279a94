/*
 * Binds address records into swipeable rows that show the name, the phone, and the province, city,
 * area and street joined by spaces, with a badge for the default address. Tapping the sliding part
 * posts an EventBus event with the command KEY_FILL_ADDRESS_ID and the whole record, then passes
 * that record to onItemClickListener. Tapping the delete layout, or long-pressing and confirming,
 * passes the address id string to the same listener instead. A listener must therefore tell the
 * two cases apart by the argument's type. The edit button opens AddAddressActivity with the record
 * in a Bundle.
 */
package com.zalsafen.shop.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalsafen.common.widget.DialogUtils;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.library.common.Keys;
import com.library.util.DeviceUtils;
import com.library.util.EventBusUtils;
import com.library.util.piano.JumperHelper;
import com.library.util.slideswaphelper.SlideSwapAction;
import com.zalsafen.shop.AddAddressActivity;
import com.zalsafen.shop.R;
import com.zalsafen.shop.bean.resp.MyAddressResp;

import org.greenrobot.eventbus.EventBus;

import ss.com.reslib.utils.CommonCallBackI;

public class MyAddressAdapter extends BaseRecyclerViewAdapter<MyAddressResp> {
    /**
     * Starts at 0 and is changed only by the second constructor.
     */
    public int mDisplayType = 0;

    public MyAddressAdapter(Context context) {
        super(context);
    }

    public MyAddressAdapter(Context context, int mDisplayType) {
        super(context);
        this.mDisplayType = mDisplayType;
    }

    @Override
    public AbsViewHolder createViewHoler(View convertView, int viewType) {
        return new IAbsViewHolder(convertView);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_my_address_add_del;
    }

    /**
     * Shows a confirmation dialog with the given text. The callback treats its first argument as
     * the Dialog, so anything else there fails the cast with ClassCastException. After dismissing,
     * it forwards the id and position the same way the delete button does.
     */
    private void confirmDel(String str, String addressId, int positon) {
        DialogUtils.showConslutDiglog(mContext, str, new CommonCallBackI() {
            @Override
            public void doCallback(Object... obj) {
                Dialog dialog = (Dialog) obj[0];
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.click(addressId, positon);
                }
            }
        });
    }

    /**
     * The SlideSwapAction methods give the swipe helper the width that is revealed and the view
     * that moves.
     */
    public class IAbsViewHolder extends AbsViewHolder<MyAddressResp> implements SlideSwapAction {
        TextView tv_name;
        TextView tv_phone;
        TextView tv_default;
        TextView tv_detail_address;
        FrameLayout fl_edit;
        LinearLayout ll_content;
        public LinearLayout llSide;
        /**
         * A run of spaces put in front of the address text only when the record is the default.
         */
        private String strPlaceholder = "              ";
        public LinearLayout lldel;

        /**
         * Views are found here once per holder, which is why bindView is left empty.
         */
        public IAbsViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_default = (TextView) itemView.findViewById(R.id.tv_default);
            tv_detail_address = (TextView) itemView.findViewById(R.id.tv_detail_address);
            fl_edit = (FrameLayout) itemView.findViewById(R.id.fl_edit);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            llSide = (LinearLayout) itemView.findViewById(R.id.ll_slide);
            lldel = (LinearLayout) itemView.findViewById(R.id.del_func_parent_layout);
        }

        @Override
        public float getActionWidth() {
            // The 30 * 3 gives 90 dp, which DeviceUtils turns into pixels for this screen.
            return DeviceUtils.dip2px(mContext, 30 * 3);//动作宽度
        }

        @Override
        public View ItemView() {
            return llSide;
        }

        @Override
        public void bindView() {

        }

        @Override
        public void bindData(final MyAddressResp bean, final int position, final Object... datas) {
            // Listeners are set again on every bind so that they capture this row's bean and
            // position, not those of a recycled row.
            lldel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.click(bean.getAddress_id(), position);
                    }
                }
            });

            tv_name.setText(bean.getConsignee_name());
            tv_phone.setText(bean.getConsignee_phone());

            String strAddress;
            // Compared as the string "1"; a null is_default counts as not default.
            if ("1".equals(bean.getIs_default())) {
                tv_default.setVisibility(View.VISIBLE);
                // Java string concatenation writes a null part as "null". For example, a null area
                // name gives text like "P C null street".
                strAddress = strPlaceholder + bean.getProvince_name() + " " + bean.getCity_name() + " " + bean.getArea_name() + " " + bean.getAddress();
            } else {
                tv_default.setVisibility(View.GONE);
                strAddress = bean.getProvince_name() + " " + bean.getCity_name() + " " + bean.getArea_name() + " " + bean.getAddress();
            }
            tv_detail_address.setText(strAddress);

            fl_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_bean", bean);
                    bundle.putBoolean("key_boolean", true);
                    // The edit screen gets the record under "key_bean" and true under
                    // "key_boolean".
                    JumperHelper.launchActivity(mContext, AddAddressActivity.class, bundle);
                }
            });

            llSide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event goes out before the listener runs, and both receive the whole
                    // record, not just its id.
                    EventBusUtils.Events<MyAddressResp> events = new EventBusUtils.Events<>();
                    events.cmd = Keys.KEY_FILL_ADDRESS_ID;
                    events.data = bean;
                    EventBus.getDefault().post(events);


                    if (MyAddressAdapter.this.onItemClickListener != null) {
                        MyAddressAdapter.this.onItemClickListener.click(bean, position);
                    }
                }
            });
            // Returning true consumes the long press, so no ordinary click follows it.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmDel("确认删除地址？", bean.getAddress_id(), position);
                    return true;
                }
            });

        }
    }
}
