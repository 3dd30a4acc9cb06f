/*
 * Fetches the comment list for the product given by spuId and passes it to a listener.
 * onRequestStart is called right away. The API call is then handed to addSubscription from the
 * base presenter, and the result comes back on the main thread as onRequestFinish followed by
 * getData or showError.
 */
package cn.melrirex.presenter.community.shop.evaluate.list;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateListShopModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：营销圈商品评论
 */
public class MarketingCircleEvaluateListImple extends BasePresenterImpl implements MarketingCircleEvaluateListPresenter {

    private MarketingCircleEvaluateListListener listener;
    private Context context;

    public MarketingCircleEvaluateListImple(Context context, MarketingCircleEvaluateListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCircleEvaluateList(Long spuId) {
        listener.onRequestStart();
        // subscribeOn moves the network call off the caller's thread, and observeOn brings every
        // callback back to the Android main thread, where the view can be updated.
        addSubscription(ApiManager.getInstence().getCommunityApiService().marketingCircleEvaluateListShop(spuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleEvaluateListShopModel>() {
                    // If the stream completed without emitting a value, the listener would get
                    // neither onRequestFinish nor getData, because this method does nothing.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleEvaluateListShopModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }

}
