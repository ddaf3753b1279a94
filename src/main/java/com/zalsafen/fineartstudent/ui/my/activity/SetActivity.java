/*
 * Settings screen with rows for phone binding, update check, cache clearing and app
 * recommendations, plus a logout button. setViewsValue shows the current cache size and asks the
 * presenter for upgrade info; updateInfoCallback stores that info, which a click on the
 * update-check row later compares with the installed version code. Logout goes through the
 * presenter, and logoutCallback wipes locally stored session data, posts an event and closes the
 * screen. Clearing cache asks for confirmation in a dialog and refreshes the shown size
 * afterwards.
 */
package com.zalsafen.fineartstudent.ui.my.activity;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.zalsafen.common.permission.PermissionCompat;
import cn.zalsafen.common.widget.TipDialog;

import com.base.ui.activity.BaseActivity;
import com.base.ui.presenter.Presenter;
import com.base.widget.FullLoadingDialog;
import com.library.common.LocalSaveServ;
import com.library.common.LocalSaveServHelper;
import com.library.util.DeviceUtils;
import com.library.util.EventBusUtils;
import com.library.util.activity.ActivityUtils;
import com.library.util.piano.ToastUtil;
import com.library.util.piano.Tools;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.UpgradeInfoBean;
import com.zalsafen.fineartstudent.ui.my.contract.ISetContract;
import com.zalsafen.fineartstudent.ui.my.presenter.SetPresenter;
import com.zalsafen.fineartstudent.util.CacheDataManager;
import com.zalsafen.fineartstudent.widget.CommonMyItemLayout;

import ent.zalsafen.cn.update.UpdateTools;

import org.greenrobot.eventbus.EventBus;

@Presenter(SetPresenter.class)
public class SetActivity extends BaseActivity<ISetContract.IPresenter> implements ISetContract.IView {

    @BindView(R.id.cml_bind)
    CommonMyItemLayout cml_bind;

    @BindView(R.id.cml_check)
    CommonMyItemLayout cml_check;
    @BindView(R.id.cml_clear)
    CommonMyItemLayout cml_clear;
    @BindView(R.id.cml_recommend)
    CommonMyItemLayout cml_recommend;
    @BindView(R.id.tv_logout)
    TextView tv_logout;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_set;
    }

    @Override
    public void onClickDispatch(View v) {
        switch (v.getId()) {
            case R.id.tv_logout:
                if (getPresenter() != null)
                    getPresenter().logout();
                break;

            case R.id.cml_bind:
                skipBindPhone();
                break;
            case R.id.cml_check:
                // An update starts only once upgrade info has arrived and its version code is
                // greater than the installed one; before the info arrives, or when it is equal or
                // lower, a toast says the app is current.
                if(mUpgradeInfoBean!=null && mUpgradeInfoBean.getVersion_code()>DeviceUtils.getVersionCode(getApplication())){
                    updateApp();
                }else{
                    Toast.makeText(mContext, "已经是最新版本了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cml_clear:
                delCacheLogical();
                break;
            case R.id.cml_recommend:
                ActivityUtils.launchActivity(mContext, AppRecommendActivity.class);
                break;
        }
    }

    private void updateApp() {
        // tryUpdate runs only from the ok callback, after the storage permissions are requested.
        PermissionCompat.tryReqs(this, new PermissionCompat.PerCompatCallbackAdpt() {
            @Override
            public void ok(int permissionCode) {
                UpdateTools.tryUpdate(mContext, true);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Bound with a stored phone number opens BindPhone1Activity; not bound, or bound with an empty
     * number, opens BindPhone3Activity.
     */
    private void skipBindPhone () {
        String phone = LocalSaveServ.getPhoneNum(mContext);
        boolean isBind = LocalSaveServ.getBindPhoneStatus(mContext);
        if (isBind) {
            if (TextUtils.isEmpty(phone)) {
                ActivityUtils.launchActivity(mContext, BindPhone3Activity.class);
            } else {
                ActivityUtils.launchActivity(mContext, BindPhone1Activity.class);
            }
        } else {
            ActivityUtils.launchActivity(mContext, BindPhone3Activity.class);
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        tv_logout.setOnClickListener(this);
        cml_bind.setOnClickListener(this);
        cml_check.setOnClickListener(this);
        cml_clear.setOnClickListener(this);
        cml_recommend.setOnClickListener(this);
    }

    /**
     * Text of the last computed cache size; delCacheLogical compares it against the empty-size
     * text.
     */
    private String totalCacheSize;

    @Override
    public void setViewsValue() {
        // A failure computing the size is logged and leaves the row text unchanged, and the
        // upgrade query below still runs.
        try {
            totalCacheSize = CacheDataManager.getTotalCacheSize(this);
            cml_clear.setTvRightContent(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getPresenter() != null) getPresenter().updateInfo();
    }

    @Override
    public void logoutCallback() {
        ToastUtil.showShort("退出成功");
        // Clears stored phone number, token, bind status and saved info first, so local state is
        // already logged out when event 2001 is posted and the screen finishes.
        LocalSaveServ.savePhoneNum(mContext, "");
        LocalSaveServ.delToken(this);
        LocalSaveServ.delBindPhoneStatus(this);
       LocalSaveServ.delInfoWhole(SetActivity.this);

        LocalSaveServHelper.clearUserInfos(SetActivity.this);
        EventBus.getDefault().post(new EventBusUtils.Events<>(2001));
        finish();
    }


    private UpgradeInfoBean mUpgradeInfoBean;

    @Override
    public void updateInfoCallback(UpgradeInfoBean resp) {
        // The default label is set before the null check so a null response still leaves a
        // definite label, and mUpgradeInfoBean then stays unset so the check click shows the
        // up-to-date toast.
        cml_check.setTvRightContent("已经是最新版本");
        if (resp == null) return;
        mUpgradeInfoBean = resp;
        if(resp.getVersion_code()>DeviceUtils.getVersionCode(getApplication())){
            cml_check.setTvRightContent("发现新版本");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private FullLoadingDialog iLoadingTask;

    /**
     * 确认后清除缓存
     */
    private  void delCacheLogical() {
        // This relies on the cache manager formatting an empty cache exactly as "0.0B"; any other
        // text goes on to the dialog.
        if (totalCacheSize.equals("0.0B")) {
            Tools.showToast("缓存已经空了~");
            return;
        }

        // Web cache is cleared as soon as the dialog opens, before the user confirms; cancelling
        // only skips clearAllCache.
        CacheDataManager.clearWebCache(mContext);
        TipDialog.create(mContext, false).pushTitle("提示")
                 .pushContent("确认要清除缓存吗?")
                 .pushTxtCenter()
                 .pushCallback(new View.OnClickListener() {

                     @Override
                     public void onClick(View v) {
                         // Ignores clicks that arrive while the activity is finishing, so its
                         // views and context are not touched after it closes.
                         if ((mContext != null && ((Activity) mContext).isFinishing())) {
                             return;
                         }

                         switch (v.getId()) {
                             case R.id.ok_tv:
                                 // The size is recomputed after clearing rather than set to a
                                 // fixed value, so the row shows whatever remains.
                                 CacheDataManager.clearAllCache(mContext);
                                 try {
                                     totalCacheSize = CacheDataManager.getTotalCacheSize(mContext);
                                     cml_clear.setTvRightContent(totalCacheSize);
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                                 ToastUtil.showLong(getString(R.string.clean_success));
                                 break;
                             case R.id.cancel_tv:

                                 break;

                         }

                     }
                 }).showCancel().show();
    }

}
