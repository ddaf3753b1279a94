/*
 * Binds a list of orders to rows that show the order time, a nested list of the order's goods and
 * a set of action buttons. For each row, bindData first sets button visibility from the order
 * status, then goodTypeShowButton may hide more buttons by goods type, and only then wires the
 * click handlers. A tap on pay is handed to the adapter's item click listener. Cancel, delete and
 * confirm receipt go through a confirmation dialog that passes the order id to a new
 * OrderFragmentPresenter. The detail button and every product row of the nested
 * OrderFragmentProductAdapter call back into jumpOrderDetail, which opens OrderDetailActivity for
 * goods types "1" and "4" only.
 */
package com.zalsafen.fineartstudent.ui.my.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalsafen.common.bean.resp.OrderAllItemGood;
import cn.zalsafen.common.bean.resp.OrderAllItemResp;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.dialog.BaseDialog;
import com.base.ui.dialog.CommonTipDialog;
import com.library.util.activity.ActivityUtils;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.ui.my.activity.OrderDetailActivity;
import com.zalsafen.fineartstudent.ui.my.presenter.OrderFragmentPresenter;

import java.util.List;

public class OrderFragmentAdapter extends BaseRecyclerViewAdapter<OrderAllItemResp> {

    /**
     * Activity that canelOrDelOrder passes to the dialog's show(); only the constructor that takes
     * an Activity sets it, and with the other constructor it stays null.
     */
    private Activity activity;


    public OrderFragmentAdapter(Context context, int type) {
        super(context);
    }

    public OrderFragmentAdapter(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }


    @Override
    public AbsViewHolder<OrderAllItemResp> createViewHoler(View convertView, int itemType) {
        // Every row uses this one holder and the same layout, whatever the item type.
        return new ProductViewHolder(convertView);
    }

    @Override
    public int getConvertViewRsId(int itemType) {
        return R.layout.item_fragment_order;
    }

    /**
     * Holds one order row. Its views are looked up once in bindView and reused when the row is
     * rebound to another order, which is why bindData sets the visibility of all five buttons for
     * each status from "0" to "3" instead of relying on layout defaults.
     */
    private class ProductViewHolder extends AbsViewHolder<OrderAllItemResp> {

        private TextView tv_order_time;
        private TextView tv_order_delete;
        private RecyclerView recyclerView_products;
        private TextView tv_order_detail;
        private TextView tv_order_cancel;
        private TextView tv_pay;
        private TextView tv_confirm_receive;
        private LinearLayout ll_order_item;//外边的LineLayout

        public ProductViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            tv_order_time = (TextView) findViewById(R.id.tv_order_time);
            tv_order_delete = (TextView) findViewById(R.id.tv_order_delete);
            tv_order_detail = (TextView) findViewById(R.id.tv_order_detail);
            tv_order_cancel = (TextView) findViewById(R.id.tv_order_cancel);
            tv_confirm_receive = (TextView) findViewById(R.id.tv_confirm_receive);
            tv_pay = (TextView) findViewById(R.id.tv_pay);
            recyclerView_products = (RecyclerView) findViewById(R.id.recyclerView_products);
            ll_order_item = (LinearLayout) findViewById(R.id.ll_order_item);
        }

        /**
         * 设置数据
         */
        private void setGoodsAdapterData(List<OrderAllItemGood> goods, String goodType, OrderAllItemResp orderAllItemResp) {
            // An order with no goods returns here, before any layout manager or adapter is created
            // for the nested list.
            if (goods == null || goods.size() <= 0) {
                return;
            }
            // The goods list sits inside the scrolling order list, so its own nested scrolling is
            // turned off and the outer list handles the scroll.
            recyclerView_products.setNestedScrollingEnabled(false);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView_products.setLayoutManager(manager);
            // A new product adapter is built on every bind. It gets this outer adapter and the
            // whole order, so a tap on any product can open this order's detail page.
            OrderFragmentProductAdapter adapter = new OrderFragmentProductAdapter(mContext, goods, goodType, OrderFragmentAdapter.this, orderAllItemResp);
            recyclerView_products.setAdapter(adapter);
        }

        /**
         * 根据商品的 goods_type 控制显示的button
         */
        private void goodTypeShowButton(String goodType) {
            // Runs after the status switch in bindData, so for goods types "2" and "3" it
            // overrides that switch and hides confirm, cancel, detail and pay whatever the status,
            // while delete keeps what the status set. Types "1" and "4" leave the status choice as
            // it is. Example: status "0" with goods type "3" ends with no button visible, since
            // status "0" already hid delete.
            switch (goodType) {
                case "1":

                    break;
                case "2":
                case "3":
                    tv_confirm_receive.setVisibility(View.GONE);
                    tv_order_cancel.setVisibility(View.GONE);
                    tv_order_detail.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                    break;
                case "4":

                    break;
            }
        }


        @Override
        public void bindData(final OrderAllItemResp orderAllItemResp, final int position, Object... objects) {

            if (orderAllItemResp == null)
                return;

            tv_order_time.setText("下单时间：" + orderAllItemResp.getCreate_at());

            //设置商品的数据
            setGoodsAdapterData(orderAllItemResp.getGoods(), orderAllItemResp.getGoods_type(), orderAllItemResp);

            // Each case sets all five buttons, so a recycled row does not keep the buttons of the
            // order it showed before.
            switch (orderAllItemResp.getOrder_status()) {
                case "0":
                    /**
                     * 订单状态：
                     * 0：未支付
                     
                    显示.待付款订单按钮：取消订单、去支付、查看订单详情
                    不显示：删除订单、确认收货
                     */
                    tv_confirm_receive.setVisibility(View.GONE);
                    tv_order_delete.setVisibility(View.GONE);
                    tv_order_detail.setVisibility(View.VISIBLE);
                    tv_order_cancel.setVisibility(View.VISIBLE);
                    tv_pay.setVisibility(View.VISIBLE);
                    break;

                case "1":
                    /**
                     * 订单状态：
                     * 1：已支付
                     
                    显示：查看订单详情
                    不显示：取消订单、去支付、 删除订单、确认收货
                     */
                    tv_confirm_receive.setVisibility(View.GONE);
                    tv_order_delete.setVisibility(View.GONE);
                    tv_order_detail.setVisibility(View.VISIBLE);
                    tv_order_cancel.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                    break;

                case "2":

                    /**
                     * 订单状态：
                     * 2：已发货 也就是待收货
                     
                    显示：确认收货、查看订单详情
                    不显示：取消订单、去支付、删除订单
                     */

                    tv_confirm_receive.setVisibility(View.VISIBLE);
                    tv_order_delete.setVisibility(View.GONE);
                    tv_order_detail.setVisibility(View.VISIBLE);
                    tv_order_cancel.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                    break;


                case "3":

                    /**
                     * 订单状态：
                     * 3：已收货
                     
                    显示：删除订单、查看订单详情
                    不显示：取消订单、去支付、确认收货
                     */

                    tv_confirm_receive.setVisibility(View.GONE);

                    tv_order_delete.setVisibility(View.VISIBLE);

                    tv_order_detail.setVisibility(View.VISIBLE);

                    tv_order_cancel.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                    break;

            }

            //根据商品的 goods_type 控制显示的button
            String goodType = orderAllItemResp.getGoods_type();
            goodTypeShowButton(goodType);


            // Paying is not handled in this adapter: the tap is passed to the adapter's item click
            // listener with this order and its position, and nothing happens if no listener is
            // set.
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.click(orderAllItemResp, position);
                    }
                }
            });
            // Cancel (0), delete (1) and confirm receipt (2) share one confirmation dialog; the
            // int picks the dialog message and, when it is 2, the presenter call.
            tv_order_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    canelOrDelOrder(orderAllItemResp, 0);
                }
            });
            tv_order_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    canelOrDelOrder(orderAllItemResp, 1);
                }
            });

            tv_confirm_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    canelOrDelOrder(orderAllItemResp, 2);
                }
            });

            // Goes through the outer adapter's jumpOrderDetail, the same method the product rows
            // call.
            tv_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpOrderDetail(orderAllItemResp);
                }
            });

         /*
        订单的条目不进入详情
         */
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


        /**
         * 取消或者删除订单
         *
         * @param orderAllItemResp
         * @param type             0：取消订单，1：立即删除订单，2：确认收货
         */
        private void canelOrDelOrder(final OrderAllItemResp orderAllItemResp, final int type) {

            String tipMsg = "";
            // Here the type only picks the dialog text; for example, type 1 shows the delete
            // message.
            switch (type) {
                case 0:
                    tipMsg = "您将要取消此订单";
                    break;
                case 1:
                    tipMsg = "您将要删除此订单";
                    break;
                case 2:
                    tipMsg = "您将要确认收货";
                    break;
            }

            // Nothing is sent until the right button is pressed; the left button only dismisses
            // the dialog.
            CommonTipDialog.create(mContext)
                    .setMessage(tipMsg)
                    .setLeftButtonTextColor(R.color.color_999999)
                    .setLeftButton("取消", new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(Dialog dialog, View v, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButtonTextColor(R.color.color_FFCE00)
                    .setRightButton("确认", new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(Dialog dialog, View view, int which) {
                            // A new presenter is created for each confirmation. Type 2 confirms
                            // receipt by order id; any other type calls canelOrDelOrder with the
                            // order id and the goods type.
                            OrderFragmentPresenter orderFragmentPresenter = new OrderFragmentPresenter();
                            if (type == 2) {
                                orderFragmentPresenter.confirmReceiveProduct(orderAllItemResp.getOrder_id());
                            } else {
                                orderFragmentPresenter.canelOrDelOrder(orderAllItemResp.getOrder_id(), orderAllItemResp.getGoods_type());
                            }

                            // The dialog closes after the presenter call returns; the row itself
                            // is not changed or rebound here.
                            dialog.dismiss();
                        }
                    })
                    .show(activity);
        }
    }


    /**
     * Opens OrderDetailActivity with the order id under "key_string" and a mode under "key_int": 0
     * for goods type "1" and 1 for goods type "4". Goods types "2" and "3", and any other value,
     * open nothing. The method is public because OrderFragmentProductAdapter calls it from its
     * product rows.
     */
    public void jumpOrderDetail(final OrderAllItemResp orderAllItemResp) {

        switch (orderAllItemResp.getGoods_type()) {
            case "1":
                Intent intent1 = new Intent(mContext, OrderDetailActivity.class);
                intent1.putExtra("key_string", orderAllItemResp.getOrder_id());
                intent1.putExtra("key_int", 0);
                ActivityUtils.launchActivity(mContext, intent1);
                break;
            case "2":

                break;
            case "3":

                break;
            case "4":
                Intent intent2 = new Intent(mContext, OrderDetailActivity.class);
                intent2.putExtra("key_string", orderAllItemResp.getOrder_id());
                intent2.putExtra("key_int", 1);
                ActivityUtils.launchActivity(mContext, intent2);
                break;
        }
    }
}
