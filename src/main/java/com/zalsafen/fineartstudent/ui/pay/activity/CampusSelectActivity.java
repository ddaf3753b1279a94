/*
 * Shows a campus picker that is launched for a result, with a title list and a two-column content
 * grid. setViewsValue asks the presenter for campus data and hands the content adapter to the
 * title adapter. getDataCallback adds data only to the title adapter; the grid's adapter gets no
 * data directly here. Tapping a content entry puts the chosen CampusChildResp into the result
 * intent under key_bean, sets RESULT_OK and closes, and the caller reads it back in
 * onActivityResult for request code 123.
 */
package com.zalsafen.fineartstudent.ui.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.base.ui.activity.BaseActivity;
import com.base.ui.presenter.Presenter;
import com.library.util.activity.ActivityUtils;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CampusChildResp;
import com.zalsafen.fineartstudent.bean.resp.CampusResp;
import com.zalsafen.fineartstudent.ui.pay.adapter.CampusContentAdapter;
import com.zalsafen.fineartstudent.ui.pay.adapter.CampusTitleAdapter;
import com.zalsafen.fineartstudent.ui.pay.adapter.OnCampusContentListener;
import com.zalsafen.fineartstudent.ui.pay.contract.ICampusContract;
import com.zalsafen.fineartstudent.ui.pay.presenter.CampusPresenter;

import java.util.List;

import ss.com.reslib.widget.IRecyclerView;

@Presenter(value = CampusPresenter.class)
public class CampusSelectActivity extends BaseActivity<ICampusContract.IPresenter> implements ICampusContract.IView {

    @BindView(R.id.titile_func_layout)
    IRecyclerView mTitleFuncRecycleView;

    @BindView(R.id.content_func_layout)
    IRecyclerView mContentFuncRecycleView;

    private CampusTitleAdapter campusTitleAdapter;



    @Override
    public int getContentViewRsId() {
        return R.layout.activity_campus_select_list;
    }

    @Override
    public void onClickDispatch(View v) {
        v.getId();
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        mContentFuncRecycleView.setBackgroundColor(getResources().getColor(R.color.color_F5F6F7));
        // Lays the campus entries out in two columns on a light background.
        mContentFuncRecycleView.doGridLayout(2);
    }



    @Override
    public void initListener() {

    }

    @Override
    public void setViewsValue() {
        // Starts the campus request; its result comes back through getDataCallback.
        if(getPresenter() != null) getPresenter().getData();
        campusTitleAdapter = new CampusTitleAdapter(mContext);
        CampusContentAdapter campusContentAdapter = new CampusContentAdapter(mContext);
        campusContentAdapter.setListener(listener);
        // The content adapter is only a local variable, so afterwards it can be reached only
        // through the title adapter and the content RecyclerView.
        campusTitleAdapter.setContentAdapter(campusContentAdapter);
        mTitleFuncRecycleView.setAdapter(campusTitleAdapter);
        mContentFuncRecycleView.setAdapter(campusContentAdapter);
    }

    @Override
    public void getDataCallback(List<CampusResp> resp) {
        // A null or empty list is ignored, which leaves any earlier title entries in place.
        if(resp != null && resp.size() >0){
            campusTitleAdapter.addData(resp);
        }
    }

    /**
     * Given to the content adapter in setViewsValue; a click ends this activity with the selected
     * child bean as its result.
     */
    OnCampusContentListener listener = new OnCampusContentListener() {
        @Override
        public void click(CampusChildResp bean, int pos) {
            Intent intent  = new Intent();
            // OrderPayActivity reads this object back under the same key with
            // getSerializableExtra.
            intent.putExtra("key_bean",bean);
            setResult(RESULT_OK,intent);
            finish();
        }
    };

    /**
     * Launches for a result with request code 123 and an empty bundle; callers match that code in
     * onActivityResult.
     */
    public static void show(Activity activity){
        Bundle bundle = new Bundle();
        ActivityUtils.launchActivityForResult(activity,CampusSelectActivity.class,123,bundle);
    }
}
