/*
 * Loads the details of one marketing-circle product for a view. marketingCircleDetails tells the
 * listener a request has begun, calls the community API service on an IO thread and delivers the
 * outcome on the Android main thread. The listener then gets onRequestFinish, followed by either
 * getData with the model or showError with a message.
 */
package cn.melrirex.presenter.community.shop.details;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.shop.MarketingCircleDetailsShopModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：营销圈商品详情
 */
public class MarketingCircleDetailsImple extends BasePresenterImpl implements MarketingCircleDetailsPresenter {
    /**
     * Receives every callback made by this presenter; it is set once, in the constructor.
     */
    private MarketingCircleDetailsListener listener;
    private Context context;

    public MarketingCircleDetailsImple(Context context, MarketingCircleDetailsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCircleDetails(Long id) {
        // Runs on the caller's thread before the request is built, so the view can show loading at
        // once.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getCommunityApiService().marketingCircleDetailsShop(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleDetailsShopModel>() {
                    // Left empty because the finish signal is already sent from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleDetailsShopModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }
}
