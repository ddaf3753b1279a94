/*
 * Shows a list of video catalog entries handed in through the intent. A tap opens the video in a
 * landscape player, reports the click to the server and sets an activity result with the tapped
 * position. init reads the entries and the lesson id from the intent. setViewsValue configures the
 * recycler view and fills the adapter, and getAdapter creates that adapter only once.
 */
package com.zalsafen.fineartstudent.ui.knowledge.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.base.ui.activity.BaseRecyclerViewActivity;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.common.http.bean.BaseBean;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.library.util.EventBusUtils;
import com.library.util.activity.ActivityUtils;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CatalogVideoResp;
import com.zalsafen.fineartstudent.ui.knowledge.adapter.KnowledgeCourseListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频列表
 */
public class KnowledgeCourseListActivity extends BaseRecyclerViewActivity {
    /**
     * Read from the "key_beans" extra. When it is null nothing is added, and the adapter's empty
     * view applies.
     */
    private ArrayList<CatalogVideoResp> resps;
    /**
     * Read from the "key_string" extra. Without it, taps still play videos but no click is
     * reported.
     */
    private String videoLessonId;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_knowledge_course_list;
    }

    @Override
    public int getRecyclerId() {
        return R.id.rv_view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void doEvents(EventBusUtils.Events event) {
        super.doEvents(event);
    }

    @Override
    public void onClickDispatch(View view) {
        int vId = view.getId();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void init() {
        resps=getIntent().getParcelableArrayListExtra("key_beans");
        videoLessonId=getIntent().getStringExtra("key_string");
    }

    @Override
    public void setViewsValue() {
        mAdapter.setRecyclerView(getRecyclerView()).setEmptyViewResId(R.layout.empty_layout_message);
        getRecyclerView().setPullRefreshEnabled(true);
        getRecyclerView().setLoadingMoreEnabled(true);
        setupAdapter();
        if(resps!=null){
            mAdapter.addData(resps);
        }
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // getAdapter may be called more than once. Returning the existing instance keeps a single
        // adapter with the listener attached once.
        if (mAdapter != null) {
            return mAdapter;
        }
        mAdapter = new KnowledgeCourseListAdapter(mContext);
        mAdapter.setOnItemClickListener(onItemClickListener);
        return mAdapter;
    }

    BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void click(BaseBean e, int position) {
            CatalogVideoResp resp = (CatalogVideoResp) e;
            play(resp);
            recordPos(resp.getVideo_id());
            Intent intent = new Intent();
            intent.putExtra("key_int", position);
            // Every tap overwrites the result, so the position of the last tapped item is the one
            // returned under "key_int" with code 50.
            setResult(50, intent);
        }

        @Override
        public void click(String eventType, int position) {

        }
    };

    private void play(CatalogVideoResp resp) {
        // Entries without a URL are not opened, but the click is still recorded.
        if(resp!=null && !TextUtils.isEmpty(resp.getVideo_url())){
            Intent intent = new Intent(mContext, VideoPlayLandActivity.class);
            intent.putExtra("key_string",resp.getVideo_url());
            ActivityUtils.launchActivity(mContext, intent);
        }
    }

    public void recordPos(String itemId) {
        // Nothing is sent unless both the lesson id and the video id are present.
        if(TextUtils.isEmpty(videoLessonId) || TextUtils.isEmpty(itemId)){
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("video_lesson_id",videoLessonId);
        paramMap.put("video_id", itemId);
        // The loading dialog covers the request and is hidden on both success and error; the
        // response content is not used.
        showLoadingDialog();
        HttpLoader.getInstance().post("video-lesson/click-video", paramMap,new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseResultBean) {
                hideLoadingDialog();
            }

            @Override
            public void onError(int errCode, Throwable e) {
                hideLoadingDialog();
            }
        });
    }
}
