/*
 * Lists coin packages as rows of coins and price, with exactly one row drawn as selected. The
 * index of the selected row is kept in currentPos, which starts at 0, so the first row is selected
 * before any tap. Binding the selected row calls onItemClickListener, so the host learns the
 * current package both at first display and after each tap.
 */
package com.zalsafen.fineartstudent.ui.knowledge.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.BuyGoldCoinResp;

public class BuyGoldCoinAdapter extends BaseRecyclerViewAdapter<BuyGoldCoinResp> {


  /**
   * 当前位置  用于计算背景选中样式
   */
  private int currentPos;

  public BuyGoldCoinAdapter(Context context) {
    super(context);
  }

  @Override
  public AbsViewHolder createViewHoler(View itemView, int viewID) {
    return new ViewHolder(itemView);
  }

  @Override
  public int getConvertViewRsId(int viewType) {
    return R.layout.item_buy_coin;
  }

  private class ViewHolder extends AbsViewHolder<BuyGoldCoinResp> {

    private LinearLayout ll_item_root;
    private TextView tv_coin_count;
    private TextView tv_money_count;


    public ViewHolder(View convertView) {
      super(convertView);
    }

    @Override
    public void bindView() {
      ll_item_root = (LinearLayout) findViewById(R.id.ll_item_root);
      tv_coin_count = (TextView) findViewById(R.id.tv_coin_count);
      tv_money_count = (TextView) findViewById(R.id.tv_money_count);
    }

    @Override
    public void bindData(BuyGoldCoinResp bean, final int position, Object... others) {
      tv_coin_count.setText(bean.getCoin() + "币");
      tv_money_count.setText(bean.getMoney() + "元");
      // The listener fires here during binding, not in onClick. A tap on row 2 sets currentPos to
      // 2 and rebinds every row; row 2 then draws the selected background and reports its bean.
      if (position == currentPos) {
        ll_item_root.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_buy_coin_bg_sel));
        tv_coin_count.setEnabled(true);
        tv_money_count.setEnabled(true);
        if (onItemClickListener != null) {
          onItemClickListener.click(bean, position);
        }
      } else {
        ll_item_root.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_buy_coin_bg_nosel));
        tv_coin_count.setEnabled(false);
        tv_money_count.setEnabled(false);
      }
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          currentPos = position;
          // Rebinding every row is what moves the highlight off the previously selected row.
          notifyDataSetChanged();
        }
      });
    }
  }
}
