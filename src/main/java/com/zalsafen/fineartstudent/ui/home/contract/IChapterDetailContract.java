/*
 * MVP contract for chapter details: the presenter fetches them by course id, and the view receives
 * either a list of ChapterDetailResp or an error message string.
 */
package com.zalsafen.fineartstudent.ui.home.contract;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.fineartstudent.bean.resp.ChapterDetailResp;

import java.util.List;

public interface IChapterDetailContract {


    interface IView extends IBaseMvpView<IPresenter> {

        void getChapterDetailCallback(List<ChapterDetailResp> list);

        void showError(String msg);

    }

    interface IPresenter extends IBaseMvpPresenter<IView> {

        /**
         *  获取章节详情
         */
        void getChapterDetail(String courseId);


    }

}
