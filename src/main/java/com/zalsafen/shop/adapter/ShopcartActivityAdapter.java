/*
 * Drives the shopping cart list. Each row shows a check mark, an image, a title and a price, and
 * has plus and minus buttons that keep the quantity between 1 and limit_num. A delete button asks
 * for confirmation first. Quantity changes are posted to "goods-cart/change-num" and deletions to
 * "goods-cart/delete". The local bean and list change only when the request succeeds, after which
 * the total is recomputed by the presenter and pushed to the host. Tapping a row toggles its
 * checked state, then refreshes the total and the host's select-all state. Every callback to the
 * host happens only when it is a ShopcartActivity.
 */
package com.zalsafen.shop.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.dialog.BaseDialog;
import com.base.ui.dialog.CommonTipDialog;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.common.Keys;
import com.library.util.EventBusUtils;
import com.library.util.glide.ImageLoader;
import com.library.util.piano.ToastUtil;
import com.zalsafen.shop.R;
import com.zalsafen.shop.ShopcartActivity;
import com.zalsafen.shop.bean.resp.ShopcartResp;
import com.zalsafen.shop.presenter.ShopcartActivityPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopcartActivityAdapter extends BaseRecyclerViewAdapter<ShopcartResp> {

    /**
     * Kept so the adapter can call ShopcartActivity methods and host the delete dialog.
     */
    private Activity activity;
    /**
     * Used here only to compute the total price of mDataList.
     */
    private ShopcartActivityPresenter presenter;

    public ShopcartActivityAdapter(Activity context) {
        super(context);
        activity = context;
        presenter = new ShopcartActivityPresenter();
    }

    @Override
    public AbsViewHolder createViewHoler(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_my_shopcart;
    }

    private class ViewHolder extends AbsViewHolder<ShopcartResp> {

        private RoundedImageView riv_image;
        private ImageView iv_sel;
        private ImageView iv_del_item;
        private ImageView iv_add_number;
        private ImageView iv_delete_number;
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_count;
        private TextView tv_buy_total_count;

        /**
         * Per-holder working quantity, reloaded from the bean on each bind. If goods_num does not
         * parse, it keeps whatever value it held before, which starts at 1.
         */
        int currentNum = 1;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            riv_image = (RoundedImageView) findViewById(R.id.riv_image);
            iv_sel = (ImageView) findViewById(R.id.iv_sel);
            iv_del_item = (ImageView) findViewById(R.id.iv_del_item);
            iv_add_number = (ImageView) findViewById(R.id.iv_add_number);
            iv_delete_number = (ImageView) findViewById(R.id.iv_delete_number);
            riv_image = (RoundedImageView) findViewById(R.id.riv_image);
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_price = (TextView) findViewById(R.id.tv_price);
            tv_buy_total_count = (TextView) findViewById(R.id.tv_buy_total_count);
            tv_count = (TextView) findViewById(R.id.tv_count);
        }

        @Override
        public void bindData(final ShopcartResp bean, final int position, Object... datas) {
            if (!TextUtils.isEmpty(bean.getCover_url())) {
                ImageLoader.loadImage(riv_image, bean.getCover_url());
            }

            if (bean.isChecked()) {
                iv_sel.setImageResource(R.drawable.shopcart_sel);
            } else {
                iv_sel.setImageResource(R.drawable.shopcart_nosel);
            }
            tv_name.setText(bean.getTitle());
            tv_price.setText("¥" + bean.getSell_price());
            tv_count.setText(bean.getGoods_num());

            try {
                // On failure, currentNum keeps its earlier value.
                currentNum = Integer.parseInt(bean.getGoods_num());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // A limit of 5 shows as "可购买5件".
            tv_buy_total_count.setText("可购买" + bean.getLimit_num() + "件");

            //加
            iv_add_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int maxCount = bean.getLimit_num();
                        // With a limit of 5 and currentNum 5, only a toast is shown. With
                        // currentNum 4, the count becomes 5 and "5" is sent.
                        if (currentNum >= maxCount) {
                            ToastUtil.show("已到最大选择数量");
                        } else {
                            // The count is changed locally before the request. If the request
                            // fails, currentNum is taken back from the bean.
                            currentNum++;
                            modifyShopcartNum(bean, String.valueOf(currentNum), tv_count);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            //减
            iv_delete_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        int maxCount = bean.getLimit_num();

                        // 1 is the floor: at 1 the tap does nothing and shows no message.
                        if (currentNum > 1) {
                            currentNum--;
                            modifyShopcartNum(bean, String.valueOf(currentNum), tv_count);
                        }

                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }


                }
            });

            //删除购物车
            iv_del_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is passed along, but the item to remove is found again by
                    // cart_id.
                    delProductDialog(bean.getCart_id(), position);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // notifyDataSetChanged rebinds every row so the check images match the beans.
                    if (bean.isChecked()) {
                        bean.setChecked(false);
                    } else {
                        bean.setChecked(true);
                    }
                    notifyDataSetChanged();
                    // The total is recomputed first, then the bottom bar learns whether all rows
                    // are now checked.
                    setShopcartActivityTotalPrice();
                    setShopcartBottom();
                }
            });


        }

        /**
         * Sends the new quantity for this cart item. On success it updates the count text, the
         * bean and currentNum, then recomputes the total. On error it reloads currentNum from the
         * bean's unchanged goods_num, so the shown count never moved.
         */
        public void modifyShopcartNum(ShopcartResp bean, String Num, TextView tv_count) {
            Map<String, Object> map = new HashMap<>();

            map.put("cart_id", bean.getCart_id());
            // The quantity is sent as a string.
            map.put("goods_num", Num);

            HttpLoader.getInstance().post("goods-cart/change-num", map, new HttpCallback<List<ShopcartResp>>() {
                @Override
                public void onError(int code, Throwable e) {
                    try {
                        currentNum = Integer.parseInt(bean.getGoods_num());
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                    ToastUtil.show("修改数量失败");
                }

                @Override
                public void onSuccess(List<ShopcartResp> list) {
                    tv_count.setText(Num);
                    bean.setGoods_num(Num);
                    // Num came from String.valueOf of an int, so parsing it gives the same number
                    // back.
                    currentNum = Integer.parseInt(Num);
                    // Only the total is refreshed, because checked states did not change.
                    setShopcartActivityTotalPrice();
                }
            });

        }

        /**
         * Asks the server to delete one cart item. On success it removes the item locally,
         * refreshes the total and posts KEY_CMD_REFRESH_SHOPCART_COUNT. On error it only shows a
         * toast.
         */
        public void delSingleProduct(String cart_id, int delPosition) {
            Map<String, Object> map = new HashMap<>();

            map.put("cart_id", cart_id);

            HttpLoader.getInstance().post("goods-cart/delete", map, new HttpCallback<List<ShopcartResp>>() {

                @Override
                public void onError(int code, Throwable e) {
                    ToastUtil.show("删除失败");
                }

                @Override
                public void onSuccess(List<ShopcartResp> list) {
                    // Removes the item with the deleted cart_id, looked up when the reply arrives.
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (TextUtils.equals(mDataList.get(i).getCart_id(), cart_id)) {
                            // Only the first match is removed. For example, a list [a, b, c] with
                            // b deleted becomes [a, c].
                            mDataList.remove(i);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                    setShopcartActivityTotalPrice();


                    //刷新购物车列表
                    EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_CMD_REFRESH_SHOPCART_COUNT));


                }
            });
        }

        //删除商品dialog
        private void delProductDialog(String cart_id, int delPosition) {
            // Cancel only dismisses. Confirm dismisses and then starts the delete request.
            CommonTipDialog.create(mContext)
                    .setMessage("是否删除此商品？")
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
                        public void onDialogClick(Dialog dialog, View v, int which) {
                            dialog.dismiss();
                            delSingleProduct(cart_id, delPosition);
                        }
                    })
                    .show(activity);
        }
    }


    /**
     * Sets every item to the given state, redraws and recomputes the total. It does not call
     * setShopcartBottom.
     */
    public void setAllSel(boolean allSelStatus) {

        for (ShopcartResp bean : mDataList) {
            bean.setChecked(allSelStatus);
        }

        notifyDataSetChanged();
        setShopcartActivityTotalPrice();
    }

    /**
     * Does nothing when the host is not a ShopcartActivity.
     */
    private void setShopcartActivityTotalPrice() {
        if (activity instanceof ShopcartActivity) {
            ShopcartActivity a = (ShopcartActivity) activity;
            a.setShopcartTotalPriceShow(presenter.getShopcartTotalPrice(mDataList));
        }
    }

    //当前选择数量是否等于总数
    private boolean getAllSelStatus() {

        // An empty list counts 0 checked out of 0 items, so it reports all selected.
        int curentCount = 0;
        for (ShopcartResp bean : mDataList) {
            if (bean.isChecked()) {
                curentCount++;
            }
        }

        if (curentCount == mDataList.size()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * The all-selected flag is stored before setBottomSelIcon is called, so the icon is drawn from
     * the new value.
     */
    private void setShopcartBottom() {
        if (activity instanceof ShopcartActivity) {
            ShopcartActivity a = (ShopcartActivity) activity;

            boolean allSelStatus = getAllSelStatus();
            a.setAllSel(allSelStatus);
            a.setBottomSelIcon();
        }
    }

    //获取选中的商品
    public ArrayList<ShopcartResp> getSelectedProducts() {

        // A new list each call, holding the same bean objects in list order.
        ArrayList<ShopcartResp> arrayList = new ArrayList<>();

        for (ShopcartResp bean : mDataList) {
            if (bean.isChecked()) {
                arrayList.add(bean);
            }
        }

        return arrayList;
    }
}
