/*
 * Renders orders (OrderListResp) as rows of item_my_order and turns each row's buttons into
 * actions. bindData fills the image, order number, lesson, school and price, then shows or hides
 * the status label and action buttons according to the platform status. Pay is forwarded to the
 * base adapter's onItemClickListener with the bean and position. Cancel and delete both go through
 * canelOrDelOrder, which opens a CommonTipDialog on the stored activity and, on confirm, passes
 * the order id to a new MyOrderPresenter. The detail button and the item area both open
 * OrderDetailActivity.
 */
package com.zalsafen.fineartstudent.ui.my.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.dialog.BaseDialog;
import com.base.ui.dialog.CommonTipDialog;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.util.activity.ActivityUtils;
import com.library.util.glide.ImageLoader;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.BaseBean;
import com.zalsafen.fineartstudent.bean.resp.OrderListResp;
import com.zalsafen.fineartstudent.ui.my.activity.OrderDetailActivity;
import com.zalsafen.fineartstudent.ui.my.presenter.MyOrderPresenter;

import java.util.ArrayList;

public class MyOrderAdapter extends BaseRecyclerViewAdapter<OrderListResp> {

    /**
     * Used to show the confirm dialog; set from the constructor's Activity or Activity context.
     */
    private Activity activity;

    /**
     * The returnType argument is never read; this overload starts with an empty list and takes
     * activity from the context when it is an Activity, for the cancel and delete dialogs.
     */
    public MyOrderAdapter(Context mContext, int returnType) {
        super(mContext);
        // activity stays null when the context is not an Activity, and that null is what
        // show(activity) later receives.
        if (mContext instanceof Activity) {
            this.activity = (Activity) mContext;
        }
        // Starts from an empty list, so rows appear only once data is added to mDataList.
        mDataList = new ArrayList();
    }

    /**
     * Takes the dialog host Activity separately from the context, so the two may differ.
     */
    public MyOrderAdapter(Context mContext, Activity activity) {
        super(mContext);
        this.activity = activity;
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_my_order;
    }

    @Override
    public AbsViewHolder createViewHoler(View view, int viewType) {
        return new ViewHolder(view);
    }

    private class ViewHolder extends AbsViewHolder<OrderListResp> {

        private RoundedImageView riv_image;
        private TextView tv_order_number;
        private TextView tv_order_pay_status;
        private TextView tv_order_name;
        private TextView tv_campus_name;
        private TextView tv_order_price;
        private TextView tv_order_delete;
        private TextView tv_order_detail;
        private TextView tv_order_cancel;
        private TextView tv_pay;
        private LinearLayout ll_order_item;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            riv_image = (RoundedImageView) findViewById(R.id.riv_image);
            riv_image.setBorderColor(Color.TRANSPARENT);
            tv_order_number = (TextView) findViewById(R.id.tv_order_number);
            tv_order_pay_status = (TextView) findViewById(R.id.tv_order_pay_status);
            tv_order_name = (TextView) findViewById(R.id.tv_order_name);
            tv_campus_name = (TextView) findViewById(R.id.tv_campus_name);
            tv_order_price = (TextView) findViewById(R.id.tv_order_price);
            tv_order_delete = (TextView) findViewById(R.id.tv_order_delete);
            tv_order_detail = (TextView) findViewById(R.id.tv_order_detail);
            tv_order_cancel = (TextView) findViewById(R.id.tv_order_cancel);
            tv_pay = (TextView) findViewById(R.id.tv_pay);
            ll_order_item = (LinearLayout) findViewById(R.id.ll_order_item);
        }

        @Override
        public void bindData(final OrderListResp bean, final int position, Object... payloads) {
            ImageLoader.loadImage(riv_image, bean.getCover_url());
            // Formats the system order number into the order_number string resource, which must
            // contain a format specifier that accepts the order number's type, or String.format
            // throws.
            tv_order_number.setText(String.format(mContext.getResources().getString(R.string.order_number), bean.getSys_order_num()));
            tv_order_name.setText(bean.getLesson_name());
            tv_campus_name.setText(bean.getSchool_name());
            // Prefixes the raw price with a yuan sign and a space, so 99.00 becomes "¥ 99.00"; no
            // rounding or formatting is applied.
            tv_order_price.setText("¥ " + bean.getPrice());
            // Switching on a String throws NullPointerException when the status is null. Only "0"
            // and "1" set visibilities; any other value leaves all five views as the previous bind
            // left them, which on a recycled holder means another order's buttons.
            switch (bean.getPlatform_status()) {
                // Status "0": the pay-status label, detail, cancel and pay are shown, and delete
                // is hidden.
                case "0"://未支付
                    tv_order_pay_status.setVisibility(View.VISIBLE);
                    tv_order_delete.setVisibility(View.GONE);
                    tv_order_detail.setVisibility(View.VISIBLE);
                    tv_order_cancel.setVisibility(View.VISIBLE);
                    tv_pay.setVisibility(View.VISIBLE);
                    break;
                // Status "1": only delete and detail stay visible.
                case "1"://已支付
                    tv_order_pay_status.setVisibility(View.GONE);
                    tv_order_delete.setVisibility(View.VISIBLE);
                    tv_order_detail.setVisibility(View.VISIBLE);
                    tv_order_cancel.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                    break;
                default:

                    break;
            }

            // position is captured when the row is bound, so it can be stale if the list changes
            // before the click and the row is not rebound.
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pay does nothing when no listener is registered on the adapter.
                    if (onItemClickListener != null) {
                        onItemClickListener.click(bean, position);
                    }
                }
            });

            tv_order_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    canelOrDelOrder(bean, 0);
                }
            });

            tv_order_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    canelOrDelOrder(bean, 1);
                }
            });

            tv_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpOrderDetail(bean);
                }
            });

            // The detail button and the whole item area open the same detail screen.
            ll_order_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpOrderDetail(bean);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        /**
         * 跳转到订单详情页面
         *
         * @param bean com.zalsafen.fineartstudent.bean.resp.OrderListResp
         */
        private void jumpOrderDetail(OrderListResp bean) {
            // The order id goes under the extra key "key_string", so OrderDetailActivity has to
            // read it with that key.
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("key_string", bean.getOrder_id());
            ActivityUtils.launchActivity(mContext, intent);
        }

        /**
         * 取消或者删除课程订单的操作
         *
         * @param bean com.zalsafen.fineartstudent.bean.resp.OrderListResp
         * @param code 0取消 1删除
         */
        private void canelOrDelOrder(final OrderListResp bean, int code) {
            // Any code other than 0 or 1 leaves the hint empty, so the dialog shows no message.
            String hint = "";
            switch (code) {
                case 0:
                    hint = "您将要取消此订单";
                    break;
                case 1:
                    hint = "您将要删除此订单";
                    break;
            }
            // The builder calls configure the dialog before show(activity); the left button only
            // dismisses, while the right one sends the request and then dismisses.
            CommonTipDialog.create(mContext)
                    .setMessage(hint)
                    .setLeftButtonTextColor(R.color.color_999999)
                    .setLeftButton("取消", new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(Dialog dialog, View view, int position) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButtonTextColor(R.color.color_FFCE00)
                    .setRightButton("确认", new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(Dialog dialog, View view, int position) {
                            // The presenter receives only the order id, so cancel and delete reach
                            // the same method with the same argument; the code decides between
                            // them only through the dialog text. The adapter's list is not updated
                            // here.
                            new MyOrderPresenter().canelOrDelOrder(bean.getOrder_id());
                            dialog.dismiss();
                        }
                    })
                    .show(activity);
        }
    }
}
