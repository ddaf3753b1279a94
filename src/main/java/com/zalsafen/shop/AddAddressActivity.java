/*
 * Collects a consignee's name, phone, region and street address, then submits them through the
 * presenter either as a new address or as an edit of the address passed in the intent. Two region
 * pickers fill the same p_id, c_id and a_id fields and the tv_province label. One is a sliding
 * AddressSelector panel in ll_container, opened by tapping fl_address. The other is a bottom wheel
 * dialog driven by a chain of province, city and area callbacks from the presenter. init must read
 * the intent before setViewsValue prefills the form, and a successful save broadcasts a list
 * refresh and closes the screen.
 */
package com.zalsafen.shop;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.ui.activity.BaseActivity;
import com.base.ui.presenter.Presenter;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.library.common.Keys;
import com.library.log.LogUtils;
import com.library.util.AnimationUtil;
import com.library.util.DeviceUtils;
import com.library.util.EventBusUtils;
import com.library.util.InputUtil;
import com.library.util.piano.ToastUtil;
import com.library.util.res.ClickUtil;
import com.zalsafen.shop.bean.req.AddAddressReq;
import com.zalsafen.shop.bean.req.ModifyAddressReq;
import com.zalsafen.shop.bean.resp.AreaResp;
import com.zalsafen.shop.bean.resp.CityResp;
import com.zalsafen.shop.bean.resp.MyAddressResp;
import com.zalsafen.shop.bean.resp.ProvinceResp;
import com.zalsafen.shop.contract.AddAddressContract;
import com.zalsafen.shop.presenter.AddAddresssPresenter;
import com.zalsafen.shop.widget.addresssel.AddressSelector;
import com.zalsafen.shop.widget.addresssel.OnAddressSelectedListener;
import com.zalsafen.shop.widget.addresssel.bean.City;
import com.zalsafen.shop.widget.addresssel.bean.County;
import com.zalsafen.shop.widget.addresssel.bean.Province;
import com.zalsafen.shop.widget.addresssel.bean.SchoolResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements AddAddressContract.IView so the presenter can report region lists, errors and a
 * successful save back through the callbacks below.
 */
@Presenter(value = AddAddresssPresenter.class)
public class AddAddressActivity extends BaseActivity<AddAddressContract.IPresenter> implements AddAddressContract.IView {


    private EditText et_nickname;
    private EditText et_phone;

    private EditText et_detail_address;
    private FrameLayout fl_address;
    private TextView tv_province;
    private ImageView iv_select_default;
    private LinearLayout ll_set_defaut_address;
    /**
     * Default-address flag, toggled by ll_set_defaut_address and sent as "1" when true and "0"
     * when false.
     */
    private boolean isDefault;


    /**
     * Paired lists: each *Resps list holds the region objects from the presenter and the matching
     * *Strs list holds their names in the same order, so one wheel index picks both the label and
     * the id.
     */
    private List<ProvinceResp> provinceResps = new ArrayList<>();
    private List<String> provinceStrs = new ArrayList<>();

    private List<CityResp> cityResps = new ArrayList<>();
    private List<String> cityStrs = new ArrayList<>();

    private List<AreaResp> areaResps = new ArrayList<>();
    private List<String> areaStrs = new ArrayList<>();

    private Dialog dialog;
    private WheelView options1;
    private WheelView options2;
    private WheelView options3;


    /**
     * Selected province, city and area ids. save refuses to submit while any of them is empty; the
     * selector panel, the wheels, the wheel callbacks or the modify prefill fill them.
     */
    private String p_id, c_id, a_id;
    private String totalProvince;
    private String detailAddress;

    /**
     * Wheel positions restored by setOptions whenever it rebuilds the dialog. Choosing a province
     * resets c_pos and a_pos to 0, and choosing a city resets a_pos.
     */
    private int p_pos, c_pos, a_pos;
    /**
     * Names of the current wheel choices, joined with spaces into totalProvince when the dialog's
     * confirm button is pressed.
     */
    private String provinceName = "", cityName = "", areaName = "";
    private TextView txt_right_btn;

    /**
     * True when the intent carried key_boolean = true. It switches save to a modify request and
     * makes setViewsValue prefill the form from myAddressResp.
     */
    private boolean isModify;
    private MyAddressResp myAddressResp;

    private LinearLayout ll_container;

    @Override
    public void onClickDispatch(View view) {
        // Hides the soft keyboard for all three inputs before handling any tap on this screen.
        DeviceUtils.hideIMM(mContext, et_nickname);
        DeviceUtils.hideIMM(mContext, et_phone);
        DeviceUtils.hideIMM(mContext, et_detail_address);

        int id = view.getId();
        // Flips the default flag and swaps the check icon to match, so the icon follows isDefault.
        if (id == R.id.ll_set_defaut_address) {
            if (isDefault) {
                iv_select_default.setImageResource(R.drawable.shopcart_nosel);
                isDefault = false;
            } else {
                iv_select_default.setImageResource(R.drawable.shopcart_sel);
                isDefault = true;
            }
        }
        if (id == R.id.fl_address) {
            // In modify mode the prefilled region label is reset to the prompt text while the user
            // picks again; the ids stay as they are until a new selection replaces them.
            if (isModify) {
                tv_province.setText("请选择");
            }
            showAddressSelLayout();
        }
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void init() {
        // Reads the mode flag and, in modify mode, the address being edited; setViewsValue needs
        // both of them to be set first.
        isModify = getIntent().getBooleanExtra("key_boolean", false);
        if (isModify) {
            myAddressResp = (MyAddressResp) getIntent().getSerializableExtra("key_bean");
        }
    }

    private void initAddressSelector() {
        // Builds the region selector inside ll_container and starts it loading provinces. The
        // panel is shown only through showAddressSelLayout.
        AddressSelector selector = new AddressSelector(this);
        View view = selector.getView();
        ll_container.addView(view);

        selector.setShowPhone(true);
        selector.getProvinces();
        selector.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county, SchoolResp schoolResp) {
                p_id = province.province_id + "";
                c_id = city.city_id + "";
                a_id = county.area_id + "";
                totalProvince = province.province_name + " " +
                        city.city_name + " " +
                        county.area_name;
                tv_province.setText(totalProvince);
                hideAddressSelLayout();
            }
        });

        selector.setOnDialogCloseListener(new AddressSelector.OnDialogCloseListener() {
            @Override
            public void dialogclose() {
                hideAddressSelLayout();
            }
        });
    }

    private void hideAddressSelLayout() {
        // The visibility guard means the slide-out animation plays only when the panel was
        // showing, so repeated calls do nothing.
        if (ll_container.getVisibility() == View.VISIBLE) {
            ll_container.setVisibility(View.GONE);
            ll_container.setAnimation(AnimationUtil.moveToViewRight());
        }
    }

    private void showAddressSelLayout() {
        // Likewise, the slide-in animation plays only when the panel was not already visible.
        if (ll_container.getVisibility() != View.VISIBLE) {
            ll_container.setVisibility(View.VISIBLE);
            ll_container.setAnimation(AnimationUtil.moveToViewLocationRight());
        }
    }

    @Override
    public void initView() {
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        et_phone = (EditText) findViewById(R.id.et_phone);

        et_detail_address = (EditText) findViewById(R.id.et_detail_address);
        fl_address = (FrameLayout) findViewById(R.id.fl_address);
        tv_province = (TextView) findViewById(R.id.tv_province);

        iv_select_default = (ImageView) findViewById(R.id.iv_select_default);
        ll_set_defaut_address = (LinearLayout) findViewById(R.id.ll_set_defaut_address);

        // Emoji filter on the name and detail address fields; the phone field keeps its default
        // filters.
        et_nickname.setFilters(new InputFilter[]{InputUtil.emojiFilter});
        et_detail_address.setFilters(new InputFilter[]{InputUtil.emojiFilter});

        // The selector is created after ll_container and tv_province are bound, because its
        // listeners write to both.
        initAddressSelector();
    }

    @Override
    public void initListener() {
        // Registers this activity as the click listener; onClickDispatch then branches on these
        // two ids.
        fl_address.setOnClickListener(this);
        ll_set_defaut_address.setOnClickListener(this);

    }

    @Override
    public void setViewsValue() {
        // Prefill runs only when init stored an address. The ids come straight from the stored
        // record, so save can submit an unchanged region.
        if (isModify) {
            if (null != myAddressResp) {
                et_nickname.setText(myAddressResp.getConsignee_name());
                et_phone.setText(myAddressResp.getConsignee_phone());
                p_id = myAddressResp.getProvince_id();
                c_id = myAddressResp.getCity_id();
                a_id = myAddressResp.getArea_id();

                totalProvince = myAddressResp.getProvince_name() + " " +
                        myAddressResp.getCity_name() + " " +
                        myAddressResp.getArea_name();
                tv_province.setText(totalProvince);
                detailAddress = myAddressResp.getAddress();
                et_detail_address.setText(detailAddress);

                //1被设为选中 0被设为未选中
                isDefault = "1".equals(myAddressResp.getIs_default());
                if (isDefault) {
                    iv_select_default.setImageResource(R.drawable.shopcart_sel);
                } else {
                    iv_select_default.setImageResource(R.drawable.shopcart_nosel);
                }
            }
        }

        setupNavigationView().initBaseNavigation(this, "我的收货地址");
        // The save button belongs to the shared navigation bar, so it is looked up from the built
        // navigation view and made visible here.
        txt_right_btn = (TextView) setupNavigationView().build().findViewById(R.id.txt_right_btn);
        txt_right_btn.setVisibility(View.VISIBLE);
        txt_right_btn.setText("保存");
        txt_right_btn.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        txt_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save runs only when ClickUtil.isFastClick(1000) returns true, so repeated taps
                // are filtered by that helper.
                if (ClickUtil.isFastClick(1000)) {
                    save();
                }
            }
        });
    }

    /**
     * Validates in a fixed order: name, phone, all three region ids, then detail address. The
     * first empty value shows its message and stops the save. For example, a filled name and phone
     * after a cancelled wheel dialog leaves p_id empty, so the save stops at the region check.
     */
    private void save() {
        DeviceUtils.hideIMM(mContext, et_nickname);
        DeviceUtils.hideIMM(mContext, et_phone);
        DeviceUtils.hideIMM(mContext, et_detail_address);

        String consigneeName = et_nickname.getText().toString();
        if (TextUtils.isEmpty(consigneeName)) {
            ToastUtil.showShort("姓名不能为空");
            return;
        }
        String consigneePhone = et_phone.getText().toString();
        if (TextUtils.isEmpty(consigneePhone)) {
            ToastUtil.showShort("手机不能为空");
            return;
        }

        if (TextUtils.isEmpty(p_id) ||
                TextUtils.isEmpty(c_id) ||
                TextUtils.isEmpty(a_id)) {
            ToastUtil.showShort("请选择所在地区");
            return;
        }

        detailAddress = et_detail_address.getText().toString();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.showShort("请输入详细地址");
            return;
        }

        if (isModify) {
            // An edit needs the original address_id; without the record or its id, no request is
            // sent.
            if (null == myAddressResp || TextUtils.isEmpty(myAddressResp.getAddress_id())) {
                ToastUtil.showShort("传输数据为空");
                return;
            }
            ModifyAddressReq modifyReq = new ModifyAddressReq();
            modifyReq.address_id = myAddressResp.getAddress_id();
            modifyReq.province_id = p_id;
            modifyReq.city_id = c_id;
            modifyReq.area_id = a_id;
            modifyReq.address = detailAddress;
            // Both request types encode the default flag the same way: "1" for default and "0"
            // otherwise.
            modifyReq.is_default = isDefault ? "1" : "0";
            modifyReq.consignee_name = consigneeName;
            modifyReq.consignee_phone = consigneePhone;
            getPresenter().modifyAddress(modifyReq);
        } else {
            AddAddressReq addReq = new AddAddressReq();
            addReq.province_id = p_id;
            addReq.city_id = c_id;
            addReq.area_id = a_id;
            addReq.address = detailAddress;
            // 是否默认 0非默认 1 默认
            addReq.is_default = isDefault ? "1" : "0";
            addReq.consignee_name = consigneeName;
            addReq.consignee_phone = consigneePhone;
            getPresenter().saveAddress(addReq);
        }

    }

    @Override
    public void doEvents(EventBusUtils.Events events) {
        super.doEvents(events);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showError(String desc) {
        // Any presenter failure closes the loading dialog and shows the message. The form keeps
        // its contents, so the user can try again.
        hideLoadingDialog();
        ToastUtil.showShort(desc);
    }

    @Override
    public void getProvinceDataSuccess(List<ProvinceResp> provinceResps) {
        // Starts the wheel chain: the first province becomes the current choice and its cities are
        // requested, and that callback in turn requests the first city's areas.
        this.provinceResps.clear();
        this.provinceResps.addAll(provinceResps);
        for (ProvinceResp provinceResp : provinceResps) {
            provinceStrs.add(provinceResp.getProvince_name());
        }

        provinceName = provinceStrs.get(0);
        p_id = provinceResps.get(0).getProvince_id();

        getPresenter().getCityData(p_id);
    }

    @Override
    public void getCityDataSuccess(List<CityResp> cityResps) {
        this.cityResps.clear();
        this.cityResps.addAll(cityResps);
        // The city list is replaced, not appended. An empty result leaves cityName and c_id empty,
        // and getAreaData is still called with that empty id.
        cityStrs.clear();
        for (CityResp cityResp : cityResps) {
            cityStrs.add(cityResp.getCity_name());
        }
        cityName = cityStrs.isEmpty() ? "" : cityStrs.get(0);
        c_id = cityResps.isEmpty() ? "" : cityResps.get(0).getCity_id();
        getPresenter().getAreaData(c_id);
    }

    @Override
    public void getAreaDataSuccess(List<AreaResp> areaResps) {
        this.areaResps.clear();
        this.areaResps.addAll(areaResps);
        areaStrs.clear();
        for (AreaResp areaResp : areaResps) {
            areaStrs.add(areaResp.getArea_name());
        }
        // The area list ends the chain: if the wheel dialog is already open its wheels are
        // rebuilt, otherwise this first full load opens it.
        areaName = areaStrs.isEmpty() ? "" : areaStrs.get(0);
        a_id = areaResps.isEmpty() ? "" : areaResps.get(0).getArea_id();
        if (dialog != null && dialog.isShowing()) {
            setOptions();
        } else {
            showProvinceCityArea();
        }
    }

    @Override
    public void saveAddressSuccess() {
        ToastUtil.showShort("保存成功");
        // Posts KEY_REFRESH_ADDRESS_LIST, which the address list screen answers by reloading, then
        // closes this screen.
        EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_REFRESH_ADDRESS_LIST));
        finish();
    }

    /**
     * Rebinds all three wheels to the current name lists and restores p_pos, c_pos and a_pos.
     * Example: scrolling the province wheel to index 2 sets p_pos to 2 and p_id from
     * provinceResps[2], zeroes c_pos and a_pos, and requests cities. The city and area callbacks
     * then come back here with the dialog showing, so the wheels reappear at province 2, city 0,
     * area 0.
     */
    private void setOptions() {
        options1.setAdapter(new ArrayWheelAdapter(provinceStrs));
        options1.setCurrentItem(p_pos);
        options1.setIsOptions(true);
        options1.setCyclic(false);
        options1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                p_pos = index;
                provinceName = provinceStrs.get(index);
                p_id = provinceResps.get(index).getProvince_id();
                getPresenter().getCityData(p_id);

                // The lower levels restart at their first entry because the city and area lists
                // are about to be replaced.
                c_pos = 0;
                a_pos = 0;
            }
        });

        options2.setVisibility(View.VISIBLE);
        options2.setAdapter(new ArrayWheelAdapter(cityStrs));
        options2.setCurrentItem(c_pos);
        options2.setIsOptions(true);
        options2.setCyclic(false);
        options2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Choosing a city refetches only its areas; the province wheel keeps its position.
                c_pos = index;
                cityName = cityStrs.get(index);
                c_id = cityResps.get(index).getCity_id();
                getPresenter().getAreaData(c_id);

                a_pos = 0;
            }
        });

        options3.setVisibility(View.VISIBLE);
        options3.setAdapter(new ArrayWheelAdapter(areaStrs));
        options3.setCurrentItem(a_pos);
        options3.setIsOptions(true);
        options3.setCyclic(false);
        options3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Area is the last level, so choosing one updates the id and name without any
                // request.
                a_pos = index;
                areaName = areaStrs.get(index);
                a_id = areaResps.get(index).getArea_id();
            }
        });
    }


    private void showProvinceCityArea() {

        // Bottom-anchored, full-width dialog that holds the three WheelViews and cancels on a
        // touch outside it.
        View view = View.inflate(mContext, R.layout.dialog_pickerview_province, null);
        dialog = new Dialog(mContext, R.style.DialogTheme_NoTitle);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.BaseAnim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
        Button bt_Ok = (Button) dialog.findViewById(R.id.bt_Submit);
        options1 = (WheelView) dialog.findViewById(R.id.options1);
        options2 = (WheelView) dialog.findViewById(R.id.options2);
        options3 = (WheelView) dialog.findViewById(R.id.options3);

        // Cancel clears all three ids, so a later save stops at the region check until a region is
        // chosen again; tv_province keeps its text.
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                p_id = "";
                c_id = "";
                a_id = "";
            }
        });
        // Confirm only rebuilds the label from the current names. The ids were already updated as
        // the wheels moved or as the callbacks set the first entries.
        bt_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
                totalProvince = provinceName + " " + cityName + " " + areaName;
                tv_province.setText(totalProvince);
            }
        });

        // A fixed list of six names is bound to all three wheels first. The setOptions call at the
        // end replaces every adapter, and the province wheel's listener, with the presenter data.
        final List mOptions1Items = new ArrayList();
        mOptions1Items.add("北京");
        mOptions1Items.add("天津");
        mOptions1Items.add("河北省");
        mOptions1Items.add("山西省");
        mOptions1Items.add("山东省");
        mOptions1Items.add("辽宁省");

        options1.setAdapter(new ArrayWheelAdapter(mOptions1Items));
        options1.setCurrentItem(0);
        options1.setIsOptions(true);
        options1.setCyclic(false);
        options1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                LogUtils.e("index===" + index);
                ToastUtil.showShort((String) mOptions1Items.get(index));
            }
        });


        options2.setAdapter(new ArrayWheelAdapter(mOptions1Items));
        options2.setCurrentItem(0);
        options2.setIsOptions(true);
        options2.setCyclic(false);

        options3.setAdapter(new ArrayWheelAdapter(mOptions1Items));
        options3.setCurrentItem(0);
        options3.setIsOptions(true);
        options3.setCyclic(false);

        setOptions();
    }


}
