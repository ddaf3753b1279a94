/*
 * Manages the shopping cart. loadData fetches the cart entries into the DataListPresenter list and
 * then reports the total of the checked entries. clearShopcart posts a batch delete.
 * getShopcartTotalPrice is the summing step, applied to each successful load's response.
 */
package com.zalsafen.shop.presenter;

import com.base.ui.presenter.DataListPresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.library.log.LogUtils;
import com.library.util.ArithUtil;
import com.zalsafen.shop.bean.resp.ShopcartResp;
import com.zalsafen.shop.contract.IShopcartActivityContract;

import java.util.HashMap;
import java.util.List;

public class ShopcartActivityPresenter extends DataListPresenter<IShopcartActivityContract.IView> implements IShopcartActivityContract.IPresenter {
    @Override
    public void loadData(final boolean isLoadMore) {
        HashMap<String, Object> maps = new HashMap<>();
        HttpLoader.getInstance().post("goods-cart/list", maps, new HttpCallback<List<ShopcartResp>>() {
            @Override
            public void onError(int code, Throwable e) {
                // The real error is replaced by a Throwable with an empty message before it
                // reaches the list helper.
                loadListError(isLoadMore, new Throwable(""));
            }

            @Override
            public void onSuccess(List<ShopcartResp> response) {
                loadListsuccess(isLoadMore, response);

                // The total is computed from the same response just handed to the list, using the
                // checked state of those entries.
                if (getView() != null) {
                    getView().setShopcartTotalPriceShow(getShopcartTotalPrice(response));
                }
            }
        });
    }

    @Override
    public void clearShopcart() {
        HashMap<String, Object> maps = new HashMap<>();
        // An empty map is sent, so no item ids are named, and the List<ShopcartResp> response is
        // not read on success.
        HttpLoader.getInstance().post("goods-cart/batch-delete", maps, new HttpCallback<List<ShopcartResp>>() {
            @Override
            public void onError(int code, Throwable e) {
                if (getView() != null && e != null) {
                    // Errors are only logged, not toasted. Appending "" turns a null message into
                    // the text "null" for the logger.
                    LogUtils.e(e.getMessage() + "");
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(List<ShopcartResp> response) {
                if (getView() != null) {
                    getView().clearShopcartCallback();
                    getView().hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public double getShopcartTotalPrice(List<ShopcartResp> response) {
        // Sums getTotalPrice over checked entries only, via ArithUtil.add. For example, with
        // entries of 10 and 5.5 checked and one of 4 unchecked, only 10 and 5.5 are passed to
        // ArithUtil.add. Any exception, including one from a null list, is caught and printed, and
        // the return in finally hands back whatever was summed so far, which is 0 for a null list.
        double priceTotal = 0;
        try {
            for (ShopcartResp resp : response) {
                if (resp.isChecked()) {
                    priceTotal = ArithUtil.add(priceTotal, resp.getTotalPrice());
                }
            }
        } catch (Exception E) {
            E.printStackTrace();
        } finally {
           return priceTotal;
        }
    }
}
