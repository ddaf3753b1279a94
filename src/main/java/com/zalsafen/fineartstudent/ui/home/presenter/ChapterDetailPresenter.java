/*
 * Fetches the details of one chapter for the attached view. getChapterDetail posts the chapter id
 * as chapter_id to "lesson-chapter/info" through the HttpLoader instance. The callback hands the
 * view either the returned list or a toast with the error message.
 */
package com.zalsafen.fineartstudent.ui.home.presenter;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.ChapterDetailResp;
import com.zalsafen.fineartstudent.ui.home.contract.IChapterDetailContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterDetailPresenter extends AbsBasePresenter<IChapterDetailContract.IView> implements IChapterDetailContract.IPresenter {
    @Override
    public void getChapterDetail(String chapterId) {
        Map<String, Object> params = new HashMap<>();
        params.put("chapter_id", chapterId);
        HttpLoader.getInstance().post("lesson-chapter/info", params, new HttpCallback<List<ChapterDetailResp>>() {
            @Override
            public void onError(int state, Throwable throwable) {
                // A reply can arrive after the view has been detached, so both callbacks check for
                // that before touching it; an error with no throwable shows nothing.
                if (getView() == null || throwable == null) return;
                getView().showToast(throwable.getMessage(),true);
            }

            @Override
            public void onSuccess(List<ChapterDetailResp> data) {
                if (getView() == null) return;
                getView().getChapterDetailCallback(data);
            }
        });
    }
}
