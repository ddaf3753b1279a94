/*
 * Loads one page of the user's messages for a paged list. DataListPresenter supplies the current
 * page number and merges or replaces the list through loadListsuccess and loadListError. The page
 * size is fixed at 20 and sent as a string.
 */
package com.zalsafen.fineartstudent.ui.my.presenter;

import com.base.ui.presenter.DataListPresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.MessageOutResp;
import com.zalsafen.fineartstudent.ui.my.contract.IMessageContract;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenter extends DataListPresenter<IMessageContract.IView> implements IMessageContract.IPresenter {

    @Override
    public void loadData(final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page_size", "20");
        map.put("page", page);
        HttpLoader.getInstance().post("mine/mine-news", map, new HttpCallback<MessageOutResp>() {
            @Override
            public void onError(int responseCode, Throwable throwable) {
                // The server's throwable is replaced by one with an empty message, so the base
                // class gets no error text.
                loadListError(isLoadMore, new Throwable(""));
            }

            @Override
            public void onSuccess(MessageOutResp resp) {
                // isLoadMore tells the base class whether to append this page or replace the list.
                loadListsuccess(isLoadMore, resp.getList());
            }
        });
    }
}
