/*
 * The app's main screen: a ViewPager holds the home, course and "my" fragments, kept in step with
 * a bottom tab bar in both directions. Pages 1 and 2 need a login, so both the tab listener and
 * the page listener fall back when LoginHelper.judgeLogin returns false. The requested page stays
 * in wantSkipPos, and the login-success event later jumps to it. Startup also asks for phone-state
 * and storage permissions, may show a notification-settings dialog, and registers an APK download
 * watcher that onDestroy unregisters. initView must run before setViewsValue, because the adapter
 * it builds is attached there.
 */
package com.zalsafen.fineartstudent.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.zalsafen.common.permission.PermissionCompat;

import com.base.ui.activity.BaseActivity;
import com.base.ui.fragment.BaseFragment;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.library.common.Constants;
import com.library.common.Keys;
import com.library.log.LogUtils;
import com.library.util.DeviceUtils;
import com.library.util.EventBusUtils;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.UpgradeInfoBean;
import com.zalsafen.fineartstudent.ui.course.CourseAllFragment;
import com.zalsafen.fineartstudent.ui.home.HomeFragment;
import com.zalsafen.fineartstudent.ui.knowledge.KnowledgeFragment;
import com.zalsafen.fineartstudent.ui.main.adapter.MainFragmentAdapter;
import com.zalsafen.fineartstudent.ui.my.MyFragment;
import com.zalsafen.fineartstudent.util.NotificationsUtils;
import com.zalsafen.fineartstudent.widget.BottomTabLayout;
import com.zalsafen.shop.ShopFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import broadcast.TaskDownApksImpl;

import ent.zalsafen.cn.registers.helper.LoginHelper;
import ent.zalsafen.cn.update.DownApksHelper;
import ent.zalsafen.cn.update.ToDownApk;
import ent.zalsafen.cn.update.UpdateTools;
import ent.zalsafen.cn.update.bean.DownLoadBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * 首页
     */
    private HomeFragment homeFragment;
    /**
     * 课程
     */
    private CourseAllFragment albumFragment;
    /**
     * 我的
     */
    private MyFragment myFragment;
    private KnowledgeFragment knowledgeFragment;
    /**
     * 商城
     */
    private ShopFragment phoneFragment;
    /**
     * Tab positions match the pager indices that getFragmentList sets up: 0 home, 1 course, 2
     * "my".
     */
    @BindView(R.id.bottom_tab_ly)
    BottomTabLayout mBottomTabLy;
    @BindView(R.id.main_vp)
    ViewPager mViewPager;
    /*** 上次按返回键的时间 */
    private long mExitTime = 0;

    /**
     * Built in initView and attached in setViewsValue, so setViewsValue would pass null to
     * setAdapter if it ran first.
     */
    private MainFragmentAdapter mMainFragmentAdapter;
    /**
     * The last page asked for by a tab tap or a swipe, including a gated page that was refused;
     * KEY_CMD_LOGIN_SUCCESS moves the pager here.
     */
    private int wantSkipPos;
    /**
     * Obtained from startWtach in init and unregistered in onDestroy; the two calls must stay
     * paired.
     */
    private TaskDownApksImpl mDownApks;

    @Override
    public void init() {
        setIsUseTheme(false);
        mDownApks = DownApksHelper.startWtach(mContext);
        applyPermission();
    }

    @Override
    public void initView() {
        // The list order fixes the page positions, and the login gate on positions 1 and 2 depends
        // on that order.
        mMainFragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), getFragmentList());
        updateApp();
    }

    private void updateApp() {
        // UpdateTools.tryUpdate is called only from ok, after this helper reports both storage
        // permissions granted.
        PermissionCompat.tryReqs(MainActivity.this, new PermissionCompat.PerCompatCallbackAdpt() {
            @Override
            public void ok(int requestCode) {
                    UpdateTools.tryUpdate(mContext, true);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private List<Fragment> getFragmentList() {
        List<Fragment> list = new ArrayList<>();
        // Each assignment inside add keeps the fragment in its field while also filling the list.
        list.add(homeFragment = BaseFragment.getInstance(HomeFragment.class));
        list.add(albumFragment = BaseFragment.getInstance(CourseAllFragment.class));
        list.add(myFragment = BaseFragment.getInstance(MyFragment.class));
        return list;
    }

    private void checkUpdate() {
        // The request body is null; on success the returned UpgradeInfoBean is not read and
        // updateApp repeats the permission request and update attempt.
        HttpLoader.getInstance().post("upgrade/upgrade", null, new HttpCallback<UpgradeInfoBean>() {
            @Override
            public void onError(int code, Throwable e) {
                // 已是最新版本
                if (code == 17001) {
                    LogUtils.e("===已是最新版本");
                }
            }

            @Override
            public void onSuccess(UpgradeInfoBean info) {
                updateApp();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tab bar is torn down and the download watcher unregistered after the base class's
        // onDestroy.
        mBottomTabLy.onDestroy();
        mDownApks.unregister();
    }

    @Override
    public void initListener() {
        mBottomTabLy.setOnTabLayoutItemListener(new BottomTabLayout.OnTabLayoutItemListener() {
            @Override
            public void onItemSelect(int position) {
                // The position is stored before the login check, so a refused tab is still
                // remembered for the login-success event.
                wantSkipPos = position;
                // When judgeLogin returns false, selectPreItem puts the highlight back and the
                // pager is left where it was.
                if(position == 1 || position == 2){
                    if(!LoginHelper.getInstance().judgeLogin(mContext)){
                        mBottomTabLy.selectPreItem();
                        return;
                    }
                }
                // Passing false jumps straight to the page without a smooth scroll.
                mViewPager.setCurrentItem(position,false);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The last page this listener accepted; it starts at 0 to match the pager's first
            // page.
            private int lastPos = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager changes are recorded in the same field as tab taps; tabs 1 and 2 send the
                // pager back to the last page until judgeLogin returns true, and the wanted page
                // stays recorded for event 113.
                wantSkipPos = position;
                if(position == 1 || position == 2){
                    if(LoginHelper.getInstance().judgeLogin(mContext)){
                        lastPos = position;
                        mBottomTabLy.setCurrentItem(position);
                    }else{
                        // With smoothScroll false, setCurrentItem can fire onPageSelected again
                        // for lastPos, which sets wantSkipPos to lastPos. The next assignment puts
                        // back the refused page. Example: logged out on page 0, swipe to 1: the
                        // pager returns to 0, then wantSkipPos becomes 1 again, so a later login
                        // success opens page 1.
                        mViewPager.setCurrentItem(lastPos, false);
                        wantSkipPos = position;
                    }
                }else{
                    // Page 0 needs no login, so it is always accepted and mirrored to the tab bar.
                    lastPos = position;
                    mBottomTabLy.setCurrentItem(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_main;
    }

    @Override
    public void setViewsValue() {
        getNotificaitonPermissionIsOpen();
        // With three pages, a limit of 3 covers every neighbour, so no fragment's view is
        // destroyed when switching pages.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mMainFragmentAdapter);

        // Constants.isAuthAllow is set here only when both storage permissions are already held;
        // otherwise onRequestPermissionsResult decides it.
        if (checkPermission()) {
            Constants.isAuthAllow = true;
        } else {
            requestPermission();
        }
    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat from a held key. Returning true consumes the
        // event, so the default back handling does not finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press at 5000 ms shows the toast and stores 5000; a press at 5600 (600 ms
        // later) finishes; a press at 6200 instead (1200 ms later) shows the toast again and
        // resets the time.
        if ((System.currentTimeMillis() - mExitTime) > 1000) {
            Toast.makeText(MainActivity.this,
                    R.string.toast_exit,Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    private boolean checkPermission() {
        // Below API 23, permissions are granted at install time, so they count as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            int readResult = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int writeResult = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            return readResult == PackageManager.PERMISSION_GRANTED &&
                    writeResult == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void requestPermission() {
        // Request code 1 must match the code checked in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Results follow the order of the requested array, so index 0 is write and index 1 is
            // read; both must be granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Constants.isAuthAllow = true;
            } else {
                Constants.isAuthAllow = false;
                Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void doEvents(EventBusUtils.Events events) {
        super.doEvents(events);
        switch (events.cmd) {
            // Goes back to page 0 and its tab, with no login check.
            case 2001:
                mViewPager.setCurrentItem(0,false);
                mBottomTabLy.setCurrentItem(0);
                break;
            case Keys.KEY_CMD_LOGIN_SUCCESS:
                // The pager moves only when it is not already on the remembered page, such as a
                // gated page refused before login.
                if(mViewPager.getCurrentItem() != wantSkipPos) {
                    mViewPager.setCurrentItem(wantSkipPos, false);
                    mBottomTabLy.setCurrentItem(wantSkipPos);
                }
                break;
            case Keys.KEY_CMD_REFRESH_HOME_TAB1:
                mViewPager.setCurrentItem(0,false);
                mBottomTabLy.setCurrentItem(0);
                // judgeLogin is called here only for its side effect; its return value is not
                // used.
                LoginHelper.getInstance().judgeLogin(mContext);
                break;
            case Keys.KEY_CMD_GO_COURSE_LIST:
                mViewPager.setCurrentItem(1,false);
                mBottomTabLy.setCurrentItem(1);
                break;
            case Keys.KEY_CMD_PERMISSION:
                // events.data must be a DownLoadBean for this command, or the cast throws
                // ClassCastException.
                ToDownApk.exec(mContext, (DownLoadBean) events.data);
                break;
        }
    }

    private void getNotificaitonPermissionIsOpen() {
        //获取当前通知栏的状态
        boolean notificationEnabled = NotificationsUtils.isNotificationEnabled(this);
        // The dialog is built only when notifications are off, and it appears again each time
        // setViewsValue runs with them still off.
        if (!notificationEnabled) {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            // show() comes first because it runs the AlertDialog's onCreate, which installs its
            // own layout; setContentView afterwards replaces that with the custom layout.
            dialog.show();
            View inflate = View.inflate(this, R.layout.dialog_notification, null);
            dialog.setContentView(inflate);
            TextView tv_context = (TextView) inflate.findViewById(R.id.tv_dialog_context);
            tv_context.setText("检测到您没有打开通知权限，是否去打开");
            TextView tv_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
            tv_confirm.setText("确定");
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();

                    Intent intent = new Intent();
                    // The flag lets the settings screen start as a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= 9) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The package URI opens the settings detail page for this app rather than
                        // the app list.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                    }
                    startActivity(intent);
                }
            });
            // The view id tv_canel is used as it stands in the layout.
            TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_canel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }
    }


    @SuppressLint("MissingPermission")
    private void applyPermission() {
        /*检查READ_PHONE_STATE权限*/
        RxPermissions rxPermissions = new RxPermissions(this);
        // request emits one Boolean: true only if the permission is granted. The empty onError
        // drops any failure without a message.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean granted) {
                if (!granted) {
                    Toast.makeText(MainActivity.this, "权限被拒绝", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Logs device, screen, network and app fields at error level. If the MNC does not parse as an
     * integer, the fields already logged remain and the rest are skipped.
     */
    public void getDeviceInfo() {
        try {
            LogUtils.e("=============== begin ====================");
            LogUtils.e("android id:" + DeviceUtils.getAndroidID(mContext));
            LogUtils.e("imei:" + DeviceUtils.getImei(mContext));
            LogUtils.e("mac:" + DeviceUtils.getMacAddress(mContext));
            LogUtils.e("ip:" + DeviceUtils.getIPAddress(mContext));
            LogUtils.e("Manufacturer:" + DeviceUtils.getBrand());
            LogUtils.e("Model:" + DeviceUtils.getModel(mContext));
            LogUtils.e("imsi:" + DeviceUtils.getIMSI(mContext));
            LogUtils.e("device:" + (DeviceUtils.isPad(mContext) ? 2 : 1));
            LogUtils.e("OSType:1");
            LogUtils.e("OSVersion:" + DeviceUtils.getSystemVersion());
            LogUtils.e("OSVersionCode:" + DeviceUtils.getSystemVersionCode());
            LogUtils.e("ScreenSize:" + mContext.getResources().getDisplayMetrics().widthPixels
                    + "  X  " + mContext.getResources().getDisplayMetrics().heightPixels);
            LogUtils.e("ScreenOrientation:" + DeviceUtils.getScreenOrientation(mContext));
            LogUtils.e("ScreenHeight:" + mContext.getResources().getDisplayMetrics().heightPixels);
            LogUtils.e("ScreenWidth:" + mContext.getResources().getDisplayMetrics().widthPixels);
            LogUtils.e("APILevel:" + DeviceUtils.getSystemVersionCode());
            LogUtils.e("DIP:" + DeviceUtils.getScreenDensity(mContext));
            LogUtils.e("Ua:" + DeviceUtils.getUserAgent(mContext));
            // Mapping: MNC 0 gives "1", 1 gives "3", 2 gives "2", and any other value keeps "0".
            // Example: an MNC string of "01" parses to 1 and logs "3".
            int mnc = Integer.parseInt(DeviceUtils.getMNC(mContext));
            String OperatorType = "0";
            switch (mnc) {
                case 0:
                    OperatorType = "1";
                    break;
                case 1:
                    OperatorType = "3";
                    break;
                case 2:
                    OperatorType = "2";
                    break;
            }
            LogUtils.e("OperatorType:" + OperatorType);

            // The parsed mnc is passed on for the LAC and cell-id lookups.
            LogUtils.e("LAC:" + DeviceUtils.getLAC(mContext, mnc));
            LogUtils.e("CellularID:" + DeviceUtils.getCellId(mContext, mnc));
            LogUtils.e("NetworkType:" + DeviceUtils.getNetworkConnectType(mContext));
            LogUtils.e("ApplicationType:列表类型 应用=1 游戏=2 推荐=3");
            LogUtils.e("AppName:" + DeviceUtils.getAppName(mContext));
            LogUtils.e("AppVersion:" + DeviceUtils.getVersionName(mContext));
            LogUtils.e("=============== end ====================");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
