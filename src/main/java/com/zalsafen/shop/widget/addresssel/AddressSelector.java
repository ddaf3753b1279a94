/*
 * Runs a list picker of up to four levels inside one inflated layout, with mLevel marking the
 * level on show. Tapping an item records that choice, clears the deeper choices and asks the
 * presenter for the next level. The presenter answers through the retrieve methods, which store
 * the list and call showLevel. The pick ends, and the listener is told through selected, in three
 * cases: a county is picked while mShowPhone is true, the school list comes back empty, or a
 * school is picked. Call getProvinces after construction, because the constructor only shows an
 * empty province list.
 */
package com.zalsafen.shop.widget.addresssel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsafen.shop.R;
import com.zalsafen.shop.widget.addresssel.bean.City;
import com.zalsafen.shop.widget.addresssel.bean.County;
import com.zalsafen.shop.widget.addresssel.bean.Province;
import com.zalsafen.shop.widget.addresssel.bean.SchoolResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Region picker panel (not a View itself, see getView()): province, city, county and, unless
 * setShowPhone(true), school, each level loaded from the server by AddressSelPresenter. The tabs
 * on top show the picked names and go back to their level.
 */
public class AddressSelector implements AdapterView.OnItemClickListener, View.OnClickListener {

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    /**
     * Level numbers also serve as indexes into mTabs and into the name array built in showLevel.
     */
    private static final int PROVINCE = 0, CITY = 1, COUNTY = 2, SCHOOL = 3;

    private final Context mContext;
    private final View mView;
    private final TextView[] mTabs = new TextView[4];
    private final ListView mListView;
    private final AddressSelPresenter mPresenter;
    private OnAddressSelectedListener mListener;
    private OnDialogCloseListener mCloseListener;
    /** true: the pick ends at the county level (delivery address), no school level */
    private boolean mShowPhone;
    /**
     * Set only by showLevel. It decides how onItemClick reads a position and which tabs respond.
     */
    private int mLevel;

    /**
     * Each list starts empty, so showLevel can run before any data arrives.
     */
    private List<Province> mProvinces = new ArrayList<>();
    private List<City> mCities = new ArrayList<>();
    private List<County> mCounties = new ArrayList<>();
    private List<SchoolResp> mSchools = new ArrayList<>();
    /**
     * The picks so far. When a higher level is picked again, every deeper pick is reset to null.
     */
    private Province mProvince;
    private City mCity;
    private County mCounty;

    public AddressSelector(Context context) {
        mContext = context;
        mPresenter = new AddressSelPresenter(this);
        mView = LayoutInflater.from(context).inflate(R.layout.layout_address_selector, null);
        mTabs[PROVINCE] = (TextView) mView.findViewById(R.id.tv_sel_province);
        mTabs[CITY] = (TextView) mView.findViewById(R.id.tv_sel_city);
        mTabs[COUNTY] = (TextView) mView.findViewById(R.id.tv_sel_county);
        mTabs[SCHOOL] = (TextView) mView.findViewById(R.id.tv_sel_school);
        mListView = (ListView) mView.findViewById(R.id.lv_sel_list);
        mListView.setOnItemClickListener(this);
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        mView.findViewById(R.id.iv_sel_close).setOnClickListener(this);
        // Shows the province level with no rows until retrieveProvinces supplies them.
        showLevel(PROVINCE);
    }

    public View getView() {
        return mView;
    }

    public void setShowPhone(boolean showPhone) {
        mShowPhone = showPhone;
    }

    public void getProvinces() {
        mPresenter.getDataProvince();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        mCloseListener = listener;
    }

    public void retrieveProvinces(List<Province> provinces) {
        // A null list is replaced with an empty one, so showLevel and onItemClick never iterate
        // over null.
        mProvinces = provinces != null ? provinces : new ArrayList<Province>();
        showLevel(PROVINCE);
    }

    public void retrieveCitiesWith(List<City> cities) {
        mCities = cities != null ? cities : new ArrayList<City>();
        showLevel(CITY);
    }

    public void retrieveCountiesWith(List<County> counties) {
        mCounties = counties != null ? counties : new ArrayList<County>();
        showLevel(COUNTY);
    }

    public void retrieveStreetsWith(List<SchoolResp> schools) {
        // When a county has no schools, the pick ends with a null school instead of showing an
        // empty level.
        if (schools == null || schools.isEmpty()) {
            selected(null);
            return;
        }
        mSchools = schools;
        showLevel(SCHOOL);
    }

    private void showLevel(int level) {
        mLevel = level;
        // Names of the current picks, used as tab labels. The school slot is always null, because
        // picking a school ends the pick before any tab could show it.
        String[] picked = {mProvince == null ? null : mProvince.province_name, mCity == null ? null : mCity.city_name,
                mCounty == null ? null : mCounty.area_name, null};
        for (int i = 0; i < mTabs.length; i++) {
            // Example at CITY with a province picked: tab 0 shows the province name, tab 1 shows
            // "请选择" and is selected, and tabs 2 and 3 are hidden.
            mTabs[i].setVisibility(i <= level ? View.VISIBLE : View.GONE);
            mTabs[i].setText(i < level && picked[i] != null ? picked[i] : "请选择");
            mTabs[i].setSelected(i == level);
        }
        List<String> names = new ArrayList<>();
        if (level == PROVINCE) for (Province p : mProvinces) names.add(p.province_name);
        if (level == CITY) for (City c : mCities) names.add(c.city_name);
        if (level == COUNTY) for (County c : mCounties) names.add(c.area_name);
        if (level == SCHOOL) for (SchoolResp s : mSchools) names.add(s.school_name);
        // Rows are built in the same order as the level's list, so the position in onItemClick
        // indexes that list directly.
        mListView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mLevel) {
            case PROVINCE:
                mProvince = mProvinces.get(position);
                // Clearing the deeper picks keeps stale names out of the tabs and stops selected
                // from reporting a mismatched city or county.
                mCity = null;
                mCounty = null;
                mPresenter.getDataCity(mProvince.province_id);
                break;
            case CITY:
                mCity = mCities.get(position);
                mCounty = null;
                mPresenter.getDataArea(mCity.city_id);
                break;
            case COUNTY:
                mCounty = mCounties.get(position);
                // mShowPhone makes the county the last level, so the school request is never sent.
                if (mShowPhone) {
                    selected(null);
                } else {
                    mPresenter.getDataShool(mCounty.area_id);
                }
                break;
            // Only SCHOOL reaches the default branch, because mLevel is always one of the four
            // constants.
            default:
                selected(mSchools.get(position));
                break;
        }
    }

    private void selected(SchoolResp school) {
        // Reports only once province, city and county are all set. The school may be null.
        if (mListener != null && mProvince != null && mCity != null && mCounty != null) {
            mListener.onAddressSelected(mProvince, mCity, mCounty, school);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_sel_close) {
            if (mCloseListener != null) mCloseListener.dialogclose();
            return;
        }
        // Only tabs above the current level respond. Going back shows the cached list again
        // without a new request. For example, at COUNTY, tapping tab 0 lists the provinces again,
        // and the old picks stay until another row is tapped.
        for (int i = 0; i < mLevel; i++) {
            if (v == mTabs[i]) showLevel(i);
        }
    }
}
