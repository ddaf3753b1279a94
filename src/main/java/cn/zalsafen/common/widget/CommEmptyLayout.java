/*
 * Shows an empty-state picture that switches to a no-network picture when the device is offline.
 * The layout is inflated and the show type read from XML during construction, and trySetting
 * re-checks connectivity on inflation, on attach to a window and on EventBus events with command
 * 2009. While offline the whole view listens for clicks and asks an attached NetworkMonitorServ to
 * reconnect; detaching from the window drops the service and the EventBus registration.
 */
package cn.zalsafen.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.R;
import com.library.common.EventImpl;
import com.vise.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommEmptyLayout extends BaseRelativeLayoutGroup {
    /**
     * Shadows the parent field with the same value. It is still null while fitDatas runs from the
     * base constructor, so fitDatas reads the parent's.
     */
    public String nameSpace = "http://schemas.android.com/apk/res-auto";
    /**
     * These values match the empty_page_show_type attribute; any other number falls back to the
     * common icon.
     */
    public static final int COMM = 0;
    public static final int SHOPPING_CAR = 1;

    public ImageView mImageView;

    public NetworkMonitorServ mNetworkMonitorServ;
    //"网络超时请点击刷新"或者"购物车空空如也"或者"暂无更新"
    public TextView mEmptyDescTv;

    /**
     * Defaults to 0, the COMM type, when there are no attributes or the attribute is absent.
     */
    public int isShowType;

    public CommEmptyLayout(Context context) {
        super(context);
    }

    public CommEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int resid() {
        return R.layout.comm_empty_layout;
    }

    @Override
    public void fitDatas() {
        if (attrs != null) {
            // For example an XML value of 1 selects SHOPPING_CAR and the cart icon while online.
            isShowType = attrs.getAttributeIntValue(super.nameSpace, "empty_page_show_type", 0);
        }
        mImageView = (ImageView) findViewById(R.id.imageView);
        mEmptyDescTv = (TextView) findViewById(R.id.empty_desc_tv);
        trySetting();

        registerEventBus();
    }

    public void registerEventBus() {
        // Guards against registering twice, which EventBus rejects with an exception; registration
        // is only called from fitDatas, so reattaching after a detach does not register again.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //网络状态判断
    @SuppressLint("MissingPermission")
    public boolean isConn() {
        ConnectivityManager connManager =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network yields false; otherwise the network's connected state decides.
        NetworkInfo gNetworkInfo = connManager.getActiveNetworkInfo();
        if (gNetworkInfo == null) {
            return false;
        } else {
            return gNetworkInfo.isConnected();
        }
    }

    private void trySetting() {
        if (isConn()) {
            switch (isShowType) {
                case COMM:
                    mImageView.setImageResource(R.drawable.empty_icon);
                    break;
                case SHOPPING_CAR:
                    mImageView.setImageResource(R.drawable.empty_car_icon);
                    break;
                default:
                    mImageView.setImageResource(R.drawable.empty_icon);
                    break;
            }
            // Online, the view drops its click listener so taps no longer trigger reconnects;
            // offline, it routes taps to onClick.
            setOnClickListener(null);
        } else {
            mImageView.setImageResource(R.drawable.no_net_icon);
            setOnClickListener(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Logger.e("bug", "#界面填充完毕#");
        trySetting();
    }

    //注册网络监听
    public CommEmptyLayout attach(NetworkMonitorServ serv) {
        Logger.e("bug", "#注册网络监听#");
        if (mNetworkMonitorServ == null) {
            mNetworkMonitorServ = serv;
        }
        return this;
    }

    //移除监听
    public void detach() {
        Logger.e("bug", "#移除监听#");
        if (mNetworkMonitorServ != null) {
            mNetworkMonitorServ = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        trySetting();
        Logger.e("bug", "#===========空界面降临===========#");
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        Logger.e("bug", "#空界面显示#");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.e("bug", "#空界面死亡#");
        detach();
        unregisterEventBus();
    }

    /**
     * Sticky delivery means an event posted before registration arrives as soon as fitDatas
     * registers, so the picture can refresh during construction.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventImpl impl) {
        // 2009: network state change event
        if (2009 == impl.cmd()) {
            trySetting();
        }
    }

    @Override
    public void onClick(View v) {
        // Acts only while offline routing is set, a service is attached and its accept returns
        // true.
        if (mNetworkMonitorServ != null && mNetworkMonitorServ.accept()) {
            mNetworkMonitorServ.doTryReConnectionTask();
        }
    }
}
