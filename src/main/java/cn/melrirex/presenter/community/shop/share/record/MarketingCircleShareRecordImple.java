/*
 * Fetches a share record for a share code and goods id from the community API service and hands it
 * to a MarketingCircleShareRecordListener. onRequestStart fires first. The request then runs on
 * RxJava's I/O scheduler, and its callbacks are observed on the Android main thread so the
 * listener can update views.
 */
package cn.melrirex.presenter.community.shop.share.record;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.shop.MarketingCircleShareRecordShopModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleShareRecordImple extends BasePresenterImpl implements MarketingCircleShareRecordPresenter {

    private Context context;
    private MarketingCircleShareRecordListener listener;

    public MarketingCircleShareRecordImple(Context context, MarketingCircleShareRecordListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCircleShareRecord(String shareCode, Long goodsId) {
        listener.onRequestStart();
        // The returned Subscription goes to addSubscription from BasePresenterImpl, so this class
        // keeps no reference to the request in flight.
        addSubscription(ApiManager.getInstence().getCommunityApiService().marketingCircleShareRecordShop(shareCode, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleShareRecordShopModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onRequestFinish runs on both the error path and the success path, each
                        // time before the outcome itself is delivered.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleShareRecordShopModel marketingCircleShareRecordShopModel) {
                        listener.onRequestFinish();
                        listener.getData(marketingCircleShareRecordShopModel);
                    }
                })
        );
    }
}
