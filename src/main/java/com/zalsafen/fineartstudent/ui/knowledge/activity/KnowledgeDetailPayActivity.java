/*
 * Shows the purchase screen for one video course and spends the user's coins on it. init reads the
 * course from the "key_bean" extra and the cached user info, and setViewsValue then fills the
 * views. setCoinsShow must run before setBottomButStatus, because it sets isFullCoins, which
 * decides whether the buy button is enabled. A successful "order/pay-order" call posts two
 * EventBus commands and closes the screen. A KEY_CMD_BUY_GOLD_COIN_SUCCESS event reloads the
 * balance and redraws the screen, so the button state follows a top-up made on
 * BuyGoldCoinActivity.
 */
package com.zalsafen.fineartstudent.ui.knowledge.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ui.activity.BaseActivity;
import com.common.http.bean.BaseBean;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.common.Keys;
import com.library.common.LocalSaveServHelper;
import com.library.util.EventBusUtils;
import com.library.util.ViewSetDataUtil;
import com.library.util.activity.ActivityUtils;
import com.library.util.piano.ToastUtil;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CourseVideoDetailResp;
import com.zalsafen.fineartstudent.widget.CommonTitleLayout;

import ent.zalsafen.cn.registers.bean.resp.MyResp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 教学详情付费
 */

public class KnowledgeDetailPayActivity extends BaseActivity {


  /**
   * Course price in coins, as a numeric string taken from the course; setCoinsShow parses it as an
   * int.
   */
  private String curerntCoins;
  private CourseVideoDetailResp detailResp;
  private String videoLessonID;
  /**
   * User info whose coin balance drives the display; doEvents replaces it with a fresh server
   * response.
   */
  private MyResp userInfos;
  /**
   * True when the balance covers the price; set only by setCoinsShow and read by
   * setBottomButStatus.
   */
  private boolean isFullCoins;
  private String coverUrl;

  @BindView(R.id.ctl_title)
  CommonTitleLayout ctl_title;
  @BindView(R.id.riv_image)
  RoundedImageView riv_image;
  @BindView(R.id.tv_name)
  TextView tv_name;//名称
  @BindView(R.id.tv_price)
  TextView tv_price;//价格
  @BindView(R.id.tv_count)
  TextView tv_count;//金币个数
  @BindView(R.id.tv_recharge)
  TextView tv_recharge;//充值
  @BindView(R.id.tv_confirm)
  TextView tv_confirm;//购买

  @Override
  public void onClickDispatch(View v) {
    switch (v.getId()) {
      case R.id.tv_confirm:
        // videoLessonID stays null if the screen was opened without a "key_bean" extra.
        payCoins(videoLessonID);
        break;
      case R.id.tv_recharge:
        ActivityUtils.launchActivity(mContext, BuyGoldCoinActivity.class);
        break;
    }
  }

  public void payCoins(String id) {
    Map<String, Object> map = new HashMap<>();
    map.put("video_lesson_id", id);
    showLoadingDialog();
    HttpLoader.getInstance().post("order/pay-order", map, new HttpCallback<BaseBean>() {
      @Override
      public void onError(int code, Throwable e) {
        if (e != null) {
          if (code == 40001) {// 40001：金币不够
            ToastUtil.show("您的金币数量不够");
          } else {
            ToastUtil.show(e.getMessage());
          }
        }
        hideLoadingDialog();
      }

      @Override
      public void onSuccess(BaseBean lessonResp) {
        payCoinsSuccess();
        hideLoadingDialog();
      }
    });
  }

  /**
   * Posts the purchase-success and refresh-detail commands so that other subscribers can update,
   * then closes this screen.
   */
  public void payCoinsSuccess() {
    EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_CMD_BUY_VIDEO_COURSE_SUCCESS));
    EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_CMD_REFRESH_KNOWLEDGE_DETAIL));
    finish();
  }

  @Override
  public void initView() {
  }

  @Override
  public void init() {
    userInfos = (MyResp) LocalSaveServHelper.getUserInfos(mContext);
    // If this extra is absent, the price, id and cover fields stay null and setViewsValue draws
    // nothing.
    detailResp = (CourseVideoDetailResp) getIntent().getSerializableExtra("key_bean");
    if (detailResp != null) {
      curerntCoins = detailResp.getCoin();
      videoLessonID = detailResp.getVideo_lesson_id();
      coverUrl = detailResp.getCover_url();
    }
  }

  @Override
  public void initListener() {
    //点击事件
    tv_confirm.setOnClickListener(this);
    tv_recharge.setOnClickListener(this);
  }

  @Override
  public void setViewsValue() {
    if (detailResp != null) {
      //图片数据
      riv_image.setBorderColor(0);
      ViewSetDataUtil.setImageViewData(riv_image, coverUrl);
      //教学名称
      ViewSetDataUtil.setTextViewData(tv_name, detailResp.getVideo_lesson_name());
      //教学课程
      ViewSetDataUtil.setTextViewData(tv_price, detailResp.getAmount() + "讲" + "/" + "¥" + curerntCoins);
      setCoinsShow(userInfos.getCoin());
      setBottomButStatus(curerntCoins);
    }
  }

  private void chargeCoins() {
    try {
      if (userInfos != null && !TextUtils.isEmpty(userInfos.getCoin())) {
        if (TextUtils.isEmpty(curerntCoins)) {
          ToastUtil.show("当前金币数量错误");
          return;
        }
        int pay = Integer.parseInt(curerntCoins);
        int resp = Integer.parseInt(userInfos.getCoin());
        if (resp >= pay) {//购买
          Intent intent = new Intent(mContext, KnowledgeDetailPayActivity.class);
          intent.putExtra("key_bean", detailResp);//数据实体
          intent.putExtra("key_string", curerntCoins);//金币
          intent.putExtra("key_string_i", detailResp.getVideo_lesson_id());//视频id
          intent.putExtra("key_string_ii", detailResp.getCover_url());
          ActivityUtils.launchActivity(mContext, intent);
        } else {
          ActivityUtils.launchActivity(mContext, BuyGoldCoinActivity.class);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows the balance left after the purchase, clamped at zero. For a balance of 50 and a price of
   * 30 it shows 20 and sets isFullCoins to true. For a balance of 20 it computes -10, shows 0 and
   * sets it to false. If either value fails to parse, the exception is caught and tv_count and
   * isFullCoins keep their previous values.
   */
  private void setCoinsShow(String userCoins) {
    try {
      int userCount = Integer.parseInt(userCoins);
      int currentCount = Integer.parseInt(curerntCoins);
      int count = userCount - currentCount;
      isFullCoins = count >= 0;
      if (count < 0) {
        count = 0;
      }
      ViewSetDataUtil.setTextViewData(tv_count, String.valueOf(count));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The label always shows the price; the button is enabled only when isFullCoins is true.
   */
  private void setBottomButStatus(String currentCount) {
    try {
      tv_confirm.setText("购买：" + currentCount + "金币");
      if (isFullCoins) {
        tv_confirm.setEnabled(true);
      } else {
        tv_confirm.setEnabled(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @Override
  public void doEvents(EventBusUtils.Events events) {
    super.doEvents(events);
    // 124: coins were bought, so the balance is read again.
    if (events.cmd == Keys.KEY_CMD_BUY_GOLD_COIN_SUCCESS) {
      // An error is ignored and the old balance stays on screen; on success, setViewsValue
      // recomputes the remaining count and the button state.
      HttpLoader.getInstance().post("mine/mine-count", null, new HttpCallback<MyResp>() {
        @Override
        public void onError(int code, Throwable e) {
        }

        @Override
        public void onSuccess(MyResp resp) {
          userInfos = resp;
          setViewsValue();
        }
      });
    }
  }


  @Override
  public int getContentViewRsId() {
    return R.layout.activity_knowledge_pay;
  }


}
