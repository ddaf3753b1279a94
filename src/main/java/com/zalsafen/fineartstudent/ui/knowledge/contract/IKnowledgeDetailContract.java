/*
 * Pairs a course detail view with a presenter that loads one lesson's details and pays for it with
 * coins; a coin payment ends in either payCoinsSuccess or, for one specific failure status,
 * coinNotFullFail.
 */
package com.zalsafen.fineartstudent.ui.knowledge.contract;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.fineartstudent.bean.resp.CourseVideoDetailResp;

public interface IKnowledgeDetailContract {
    interface IView extends IBaseMvpView<IPresenter> {
        void getCourseDetailCallback(CourseVideoDetailResp resp);
        void payCoinsSuccess();

        void coinNotFullFail();
    }
    interface IPresenter extends IBaseMvpPresenter<IView> {
        void getCourseDetail(String video_lesson_id);
        void payCoins(String videoLessonId);
    }
}
