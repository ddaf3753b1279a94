/*
 * MVP contract for a work's detail page. The presenter loads the detail, sends a vote and sends a
 * comment, each keyed by work id. The view receives the detail as a WorkDetailResp, while the vote
 * and comment callbacks carry no data.
 */
package com.zalsafen.fineartstudent.ui.home.contract;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.fineartstudent.bean.resp.WorkDetailResp;

public interface IWorkDetailContract {

    interface IView extends IBaseMvpView<IPresenter> {

        void getWorkDetailCallback(WorkDetailResp detailResp);

        void setUserVoteCallback();

        void setUserCommentCallback();
    }

    interface IPresenter extends IBaseMvpPresenter<IView> {

        /**
         *
         * @param workId 获取作品详情
         */
        void getWorkDetail(String workId);

        /**
         * 点赞
         * @param workId 作品id
         */
        void setUserVote( String workId);
        /**
         * 评论
         * @param workId 作品id
         */
        void setUserComment(String workId,String content);


    }

}
