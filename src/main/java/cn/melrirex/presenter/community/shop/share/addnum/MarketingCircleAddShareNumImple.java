/*
 * Sends a request to the community API service to add to a marketing circle's share count, and
 * reports the outcome to a MarketingCircleAddShareNumListener. Each call first signals
 * onRequestStart. The request then runs on RxJava's I/O scheduler and its callbacks arrive on the
 * Android main thread. On either outcome onRequestFinish is called first, followed by getData on
 * success or showError on failure.
 */
package cn.melrirex.presenter.community.shop.share.addnum;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.shop.MarketingCircleAddShareNumShopModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleAddShareNumImple extends BasePresenterImpl implements MarketingCircleAddShareNumPresenter {

    private Context context;
    /**
     * Receives every callback and is used without a null check, so a null listener throws
     * NullPointerException as soon as a request starts.
     */
    private MarketingCircleAddShareNumListener listener;

    public MarketingCircleAddShareNumImple(Context context, MarketingCircleAddShareNumListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCircleAddShareNum(String clientTime, String timestamp, Long id) {
        // Runs synchronously before the request is subscribed, so the view gets the start signal
        // before any result.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getCommunityApiService().marketingCircleAddShareNumShop(clientTime, timestamp, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleAddShareNumShopModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleAddShareNumShopModel marketingCircleAddShareNumShopModel) {
                        listener.onRequestFinish();
                        listener.getData(marketingCircleAddShareNumShopModel);
                    }
                })
        );
    }
}
