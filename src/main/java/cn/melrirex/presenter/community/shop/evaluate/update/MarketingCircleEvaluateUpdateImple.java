/*
 * Sends a string payload through the community API service's evaluate-update call and reports the
 * outcome to a MarketingCircleEvaluateUpdateListener. Each call signals start, runs the request
 * off the main thread and, back on the main thread, signals finish and then hands over either the
 * model or an error message.
 */
package cn.melrirex.presenter.community.shop.evaluate.update;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateUpdateShopModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleEvaluateUpdateImple extends BasePresenterImpl implements MarketingCircleEvaluateUpdatePresenter {
    private MarketingCircleEvaluateUpdateListener listener;
    private Context context;

    public MarketingCircleEvaluateUpdateImple(Context context, MarketingCircleEvaluateUpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void marketingCircleEvaluateUpdate(String data) {
        // Start is signalled on the caller's thread before the request is built, so the listener's
        // loading state comes first.
        listener.onRequestStart();
        // The call runs on an Rx IO thread and its callbacks run on the Android main thread.
        addSubscription(ApiManager.getInstence().getCommunityApiService()
                .marketingCircleEvaluateUpdateShop(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleEvaluateUpdateShopModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish precedes showError, so the loading state ends on failure too.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleEvaluateUpdateShopModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }

}
