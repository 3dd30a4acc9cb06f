/*
 * Calls the community API's marketingCircleAddShareNum endpoint with a string and an id and
 * reports the outcome to a MarketingCircleAddShareNumListener. The listener hears onRequestStart
 * first. The request then runs on the io scheduler, and its result comes back on the Android main
 * thread. There, onNext or onError signals onRequestFinish before handing over the model or an
 * error message.
 */
package cn.melrirex.presenter.community.store.share.addnum;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.store.MarketingCircleAddShareNumModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleAddShareNumImple extends BasePresenterImpl implements MarketingCircleAddShareNumPresenter {
    private Context context;
    /**
     * Set once in the constructor and dereferenced without a null check, so it must be non-null
     * before marketingCircleAddShareNum runs.
     */
    private MarketingCircleAddShareNumListener listener;
    public MarketingCircleAddShareNumImple(Context context, MarketingCircleAddShareNumListener listener) {
        this.context = context;
        this.listener = listener;
    }
    @Override
    public void marketingCircleAddShareNum(String value, Long shareId) {
        // Runs on the caller's thread before subscribing, so the start signal always precedes any
        // result or error.
        listener.onRequestStart();
        Subscription subscription= ApiManager.getInstence().getCommunityApiService()
                .marketingCircleAddShareNum(value, shareId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleAddShareNumModel>() {
                    // Completion does nothing here; if the stream ended with no item,
                    // onRequestFinish would not be called.
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // The shown text is the message field of ExceptionHandle.handleException's
                        // result, not the raw throwable.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }
                    @Override
                    public void onNext(MarketingCircleAddShareNumModel o) {
                        listener.onRequestFinish();
                        listener.getData(o);
                    }
                });
        // The subscription goes to the inherited addSubscription rather than being discarded.
        addSubscription(subscription);
    }
}
