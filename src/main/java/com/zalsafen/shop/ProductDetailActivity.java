/*
 * Shows one product's detail page. The product id arrives through the intent, and the presenter
 * loads the product detail and the cart count. Its callbacks then fill the banner, the texts and a
 * WebView with the product's page. The loaded detail and the chosen attribute ids are shared
 * state: sharing, the spec dialog and buying do nothing, or fall back to the dialog, until the
 * detail has arrived and the dialog has been confirmed once. Adding to the cart, buying and
 * opening the cart also need a logged-in user. The quantity in productCount starts at 1 and is
 * changed only inside the spec dialog.
 */
package com.zalsafen.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalsafen.common.permission.PermissionCompat;
import cn.zalsafen.common.widget.DialogUtils;

import com.base.ui.activity.BaseActivity;
import com.base.ui.presenter.Presenter;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.common.Keys;
import com.library.log.LogUtils;
import com.library.util.EventBusUtils;
import com.library.util.StringUtils;
import com.library.util.activity.ActivityUtils;
import com.library.util.glide.ImageLoader;
import com.library.util.piano.ToastUtil;
import com.library.util.piano.Tools;
import com.zalsafen.shop.adapter.ProductDetailDialogAdapter;
import com.zalsafen.shop.bean.resp.ProductAttribute;
import com.zalsafen.shop.bean.resp.ProductDetailResp;
import com.zalsafen.shop.bean.resp.ShopcartNumberResp;
import com.zalsafen.shop.bean.resp.ShopcartResp;
import com.zalsafen.shop.contract.IProductDetailContract;
import com.zalsafen.shop.presenter.ProductDetailPresenter;
import com.zalsafen.shop.widget.ShopTitleLayout;
import com.youth.banner.Banner;

import ent.zalsafen.cn.registers.helper.LoginHelper;

import java.util.ArrayList;
import java.util.List;

import lib.comm.umengs.ShareTool;
import lib.comm.umengs.bean.ShareDomains;

import ss.com.reslib.utils.CommonCallBackI;

@Presenter(ProductDetailPresenter.class)
public class ProductDetailActivity extends BaseActivity<IProductDetailContract.IPresenter> implements IProductDetailContract.IView {
    private ShopTitleLayout stLayout;
    private Banner banner;
    private TextView tv_product_name;
    private TextView tv_price;
    private TextView tv_price_old;
    private TextView tv_shopcart_number;
    private TextView tv_buy;
    private TextView tv_add_shopcart;
    private TextView tv_consult;
    private TextView tv_shopcart;
    /**
     * Product id read from the "key_string" extra in init; when it is empty the detail request is
     * never sent.
     */
    private String goodId;
    private LinearLayout ll_sel;
    private TextView tv_selected_specifications;
    /**
     * Stays null until the spec dialog's confirm button is pressed. After that it holds the chosen
     * attribute ids, possibly none, and being non-null is what lets buy and add-to-cart go ahead
     * instead of reopening the dialog.
     */
    private ArrayList<String> attrIds;
    /**
     * Replaced by a new adapter each time the dialog opens for a product with attributes.
     */
    private ProductDetailDialogAdapter productDetailDialogAdapter;
    /**
     * Never drops below 1, because setProductCountShow clamps it after every decrement.
     */
    private int productCount=1;
    /**
     * Null until getProductDetailCallback gets a non-null answer; the cover list, title, prices
     * and limit are read from it.
     */
    private ProductDetailResp detailResp;
    private WebView mWebView;

    @Override
    public void onClickDispatch(View v) {
        if (v == stLayout.iv_right) {// 分享
            share();
        } else if (v == ll_sel) {
            showSelColorSizeDialog();
        } else if (v == tv_consult) {// 咨询客服
            showConsultDialog("拨打客服电话\n010-55550123");
        } else if(LoginHelper.getInstance().judgeLogin(mContext)){
            if (v == tv_add_shopcart) {
                addShopcart();
            } else if (v == tv_buy) {
                // Buying is possible only once specs are confirmed. The order screen gets a
                // one-item list built from the loaded detail, and this page finishes so that back
                // does not return to it.
                if(attrIds!=null){
                    if(detailResp!=null){
                        Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                        intent.putExtra("key_beans", getCoverProductsList());
                        intent.putExtra("key_string", "0");
                        ActivityUtils.launchActivity(mContext, intent);
                        finish();
                    }
                }else{
                    showSelColorSizeDialog();
                }
            } else if(v==tv_shopcart){
                ActivityUtils.launchActivity(mContext,ShopcartActivity.class);
            }
        }
    }

    /**
     * Needs detailResp and attrIds to be set and a non-empty cover list, because it reads the
     * first cover URL. Names follow the order of the attribute groups, not the order of the ids.
     * For example, with groups Color{Red id 3} and Size{M id 7} and attrIds ["7","3"], the names
     * are [Red, M] while the id string keeps 7 before 3.
     */
    private ArrayList<ShopcartResp> getCoverProductsList(){
        ArrayList<ShopcartResp> shopcartResps=new ArrayList<>();
        ShopcartResp shopcartResp=new ShopcartResp();
        shopcartResp.setGoods_id(detailResp.getGoods_id());
        shopcartResp.setGoods_num(productCount+"");
        shopcartResp.setTitle(detailResp.getTitle());
        shopcartResp.setSell_price(detailResp.getSell_price());
        shopcartResp.setCover_url(detailResp.getCover_url().get(0));
        shopcartResp.setLimit_num(detailResp.getLimit_num());
        shopcartResp.setIs_score(detailResp.getIs_score());
        shopcartResp.setExchange(detailResp.getExchange());
        StringBuilder attributesStr=new StringBuilder();
        List<ProductAttribute> attributes = detailResp.getAttributes();
        ArrayList<String> names = new ArrayList<>();
        if (attributes != null) for (ProductAttribute group : attributes) {
            if (group.getSon_data() != null) for (ProductAttribute a : group.getSon_data()) {
                if (attrIds.contains(a.getAttributes_id())) names.add(a.getAttributes_name());
            }
        }
        shopcartResp.setAttributes(names);

        shopcartResp.setAttributes_id(StringUtils.join(attrIds,','));
        shopcartResps.add(shopcartResp);
        return shopcartResps;
    }

    /**
     * Sends the product id, the comma-joined attribute ids and the count as a string; success
     * comes back in addShopcartCallback.
     */
    private void addShopcart(){
        if(attrIds!=null){
            String attributes_id = StringUtils.join(attrIds, ',');
            getPresenter().addShopcart(goodId,attributes_id,productCount+"");
        }else{
            showSelColorSizeDialog();
        }
    }

    private void share() {
        if(detailResp!=null){
            ShareDomains domain = new ShareDomains();
            domain.url = detailResp.getH5_url();
            // No picture is passed when the product has no cover images.
            domain.pic = detailResp.getCover_url() != null && !detailResp.getCover_url().isEmpty() ? detailResp.getCover_url().get(0) : null;
            ShareTool.runShare(this, domain);
        }
    }

    /**
     * Builds a new bottom-sheet dialog on every call. The product must already be loaded, and its
     * first cover image is shown when the cover list has one.
     */
    private void showSelColorSizeDialog() {
        if(detailResp==null) return;
        View dialogView = View.inflate(mContext, R.layout.dialog_color_size_sel, null);
        final Dialog dialog = new Dialog(mContext, R.style.DialogTheme_NoTitle);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setGravity(80);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.BaseAnim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView_dialog);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        TextView tv_produt_name_dialog = (TextView) dialog.findViewById(R.id.tv_produt_name_dialog);
        TextView tv_price_dialog = (TextView) dialog.findViewById(R.id.tv_price_dialog);
        TextView tv_price_old_dialog = (TextView) dialog.findViewById(R.id.tv_price_old_dialog);
        tv_price_old_dialog.getPaint().setFlags(16);
        RoundedImageView riv_image_dialog = (RoundedImageView) dialog.findViewById(R.id.riv_image_dialog);
        riv_image_dialog.setBorderColor(0);
        final TextView tv_prodcut_count_dialog=(TextView) dialog.findViewById(R.id.tv_prodcut_count_dialog);
        ImageView iv_del = (ImageView) dialog.findViewById(R.id.iv_del);
        ImageView iv_add = (ImageView) dialog.findViewById(R.id.iv_add);

        if (detailResp.getCover_url() != null && !detailResp.getCover_url().isEmpty()) {
            ImageLoader.loadImage(riv_image_dialog,detailResp.getCover_url().get(0));
        }
        tv_produt_name_dialog.setText(detailResp.getTitle());
        tv_price_dialog.setText(detailResp.getSell_price());
        tv_price_old_dialog.setText("¥"+detailResp.getOriginal_price());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        List<ProductAttribute> attributes = detailResp.getAttributes();

        if (attributes != null&&attributes.size()>0) {
            // The adapter is given the page's selection label and the current count, so the count
            // carries over between dialogs; only the adapter is new each time.
            productDetailDialogAdapter = new ProductDetailDialogAdapter(mContext,tv_selected_specifications);
            productDetailDialogAdapter.setProductCount(productCount);
            productDetailDialogAdapter.getDataList().clear();
            recyclerView.setAdapter(productDetailDialogAdapter);
            productDetailDialogAdapter.addData(attributes);
        }

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The cap applies only when increasing. Any exception thrown while reading the
                // limit or updating the views is caught and printed.
                try {int i=detailResp.getLimit_num();//限制数量
                    if(productCount>=i){
                        ToastUtil.show("已到最大选择数量");
                    } else{
                        productCount++;
                        setProductCountShow(tv_prodcut_count_dialog);
                        setSpecficationText();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Going below 1 is undone in setProductCountShow: from 1 this step gives 0, which
                // is clamped back to 1.
                productCount--;
                setProductCountShow(tv_prodcut_count_dialog);
                setSpecficationText();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Closing the dialog any other way leaves attrIds as it was. Without attributes,
                // confirming still stores an empty list, which is enough to unlock buying.
                dialog.cancel();
                attrIds = productDetailDialogAdapter != null ? productDetailDialogAdapter.getAttrIds() : new ArrayList<String>();
            }
        });
    }

    private void setSpecficationText(){
        // Keeps the label up to and including its last "x" and appends the count. For example,
        // "Red M x2" becomes "Red M x3" after an increment. A label without "x" is replaced by the
        // bare count, since lastIndexOf gives -1 and the kept prefix is empty.
        String s=tv_selected_specifications.getText().toString().trim();
        String s1 = s.substring(0, s.lastIndexOf("x") + 1);
        tv_selected_specifications.setText(s1+productCount);
    }

    private void setProductCountShow(TextView tv_prodcut_count_dialog){
        if(productCount<=1) productCount=1;
        tv_prodcut_count_dialog.setText(productCount+"");
        // The count is also written into the loaded detail as its goods number.
        detailResp.setGoods_num(""+productCount);
    }

    @Override public int getContentViewRsId() { return R.layout.activity_product_detail;
    }
    @Override public void init() { goodId=getIntent().getStringExtra("key_string");
    }
    @Override public void initView() {
        mWebView = (WebView) findViewById(R.id.webview);
        // The WebView is configured here, before any page loads; the URL arrives later in
        // getProductDetailCallback.
        initWebView();

        stLayout = (ShopTitleLayout) findViewById(R.id.stl_title);
        banner = (Banner) findViewById(R.id.banner);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price_old = (TextView) findViewById(R.id.tv_price_old);
        tv_price_old.getPaint().setFlags(16);
        tv_shopcart_number = (TextView) findViewById(R.id.tv_shopcart_number);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        tv_add_shopcart = (TextView) findViewById(R.id.tv_add_shopcart);
        tv_consult = (TextView) findViewById(R.id.tv_consult);
        tv_shopcart = (TextView) findViewById(R.id.tv_shopcart);
        ll_sel = (LinearLayout) findViewById(R.id.ll_sel);
        tv_selected_specifications = (TextView) findViewById(R.id.tv_selected_specifications);
    }

    @Override
    public void initListener() {
        ll_sel.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        tv_add_shopcart.setOnClickListener(this);
        tv_consult.setOnClickListener(this);
        tv_shopcart.setOnClickListener(this);
        stLayout.iv_right.setOnClickListener(this);
    }

    private void showConsultDialog(final String number) {
        // The phone call is placed only after the CALL_PHONE permission is granted, and only then
        // is the consult dialog dismissed; a refusal just shows a toast and leaves the dialog
        // open.
        DialogUtils.showConslutDiglog(mContext, number, new CommonCallBackI() {
            @Override public void doCallback(Object... objs) {
                final Dialog mDialog=(Dialog) objs[0];
                PermissionCompat.tryReqs(ProductDetailActivity.this, new PermissionCompat.PerCompatCallbackAdpt() {
                            @Override
                            public void ok(int requestCode) {
                                Tools.callPhone(mContext, number);
                                mDialog.dismiss();
                            }

                            @Override
                            public void refuse(int requestCode) {
                                Tools.showToast("请给予打电话权限");
                            }

                            @Override
                            public void goSettings(int requestCode) {
                                LogUtils.e("==============请去setting界面==============");
                            }
                        }, android.Manifest.permission.CALL_PHONE);
            }
        });
    }

    @Override
    public void setViewsValue() {
        // Two independent requests are sent; the page is filled in by their callbacks, in whatever
        // order they return.
        getDetailData();
        getShopcartNumber();
    }
    private void getShopcartNumber(){
        if (getPresenter() != null) {
            getPresenter().getShopcartNumber();
        }
    }
    private void getDetailData() {
        if (getPresenter() != null&&!TextUtils.isEmpty(goodId)) {
            getPresenter().getProductDetail(goodId);
        }
    }
    private void setBannerData() {
        // Without cover images the banner is left unconfigured.
        if(detailResp==null||detailResp.getCover_url()==null||detailResp.getCover_url().size()<=0) return;

        List<String> mData = detailResp.getCover_url();
        banner.setImages(mData);
        banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The banner hands over each path as an Object; appending "" turns it into the
                // string the loader needs.
                ImageLoader.setImage(mContext, imageView, path + "", 0, false);
            }
        });
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(6);
        banner.setDelayTime(3000);
        banner.start();
    }

    @Override
    public void doEvents(EventBusUtils.Events events) {
        super.doEvents(events);
        switch (events.cmd){
            // Other screens can post this command to make the cart badge reload its count.
            case Keys.KEY_CMD_REFRESH_SHOPCART_COUNT:
                getShopcartNumber();
                break;
            default:
                break;
        }
    }

    public void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // This is overridden by the later setBuiltInZoomControls(true), and the zoom buttons
        // themselves stay hidden by setDisplayZoomControls(false).
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_COMPATIBILITY_MODE exists only from Lollipop on, hence the version check.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                super.shouldOverrideUrlLoading(view, request);
                Log.e("bugs", "mUrl======>>>" + view.getUrl());
                // Returning true stops the WebView from loading the requested URL itself. Nothing
                // here loads it either, so link taps inside the page only log the current URL.
                return true;
            }
        });
    }

    @Override
    public void getProductDetailCallback(ProductDetailResp resp) {
        // A null answer leaves the earlier detail, if any, in place.
        if(resp==null) return;
        // Storing the detail is what enables sharing, the spec dialog and buying.
        detailResp=resp;
        setBannerData();
        tv_product_name.setText(resp.getTitle());
        tv_price.setText(resp.getSell_price());
        tv_price_old.setText("¥"+resp.getOriginal_price());
        mWebView.loadUrl(resp.getH5_url());
    }

    @Override
    public void getShopcartNumberCallback(ShopcartNumberResp resp) {
        // The badge is hidden when there is no answer or the count is empty or "0".
        if(resp==null||TextUtils.isEmpty(resp.getGoods_num())||resp.getGoods_num().equals("0")){
            tv_shopcart_number.setVisibility(View.GONE);
        } else{
            tv_shopcart_number.setVisibility(View.VISIBLE);
            tv_shopcart_number.setText(resp.getGoods_num());
        }
    }

    @Override
    public void addShopcartCallback() {
        ToastUtil.show("加入购物车成功");
        // The count is fetched again so the badge shows the newly added item.
        getShopcartNumber();
    }

}
