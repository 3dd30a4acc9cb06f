/*
 * Sends a MarketingCircleShareUrlVo unchanged to the community API's marketingCircleShareUrl
 * endpoint and returns a MarketingCircleShareUrlModel to a MarketingCircleShareUrlListener. The
 * listener gets onRequestStart synchronously; the request runs on the io scheduler. onNext or
 * onError is observed on the Android main thread, and each calls onRequestFinish before getData or
 * showError.
 */
package cn.melrirex.presenter.community.store.share.share;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.store.MarketingCircleShareUrlModel;
import cn.melrirex.model.function.community.store.MarketingCircleShareUrlVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleShareUrlImple extends BasePresenterImpl implements MarketingCircleShareUrlPresenter {
    private Context context;
    /**
     * Assigned only in the constructor; a null value would throw on the first onRequestStart call.
     */
    private MarketingCircleShareUrlListener listener;
    public MarketingCircleShareUrlImple(Context context, MarketingCircleShareUrlListener listener) {
        this.context = context;
        this.listener = listener;
    }
    @Override
    public void marketingCircleShareUrl(MarketingCircleShareUrlVo ent) {
        // Start is reported before subscribing, so it always comes ahead of the finish callback.
        listener.onRequestStart();
        // The request object is passed as given, with no copy or validation here.
        Subscription subscription= ApiManager.getInstence().getCommunityApiService().marketingCircleShareUrl(ent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleShareUrlModel>() {
                    // No work on completion; finish is reported only from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // The error text comes from the message field that
                        // ExceptionHandle.handleException produces.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }
                    @Override
                    public void onNext(MarketingCircleShareUrlModel o) {
                        listener.onRequestFinish();
                        listener.getData(o);
                    }
                });
        // Kept through the inherited addSubscription.
        addSubscription(subscription);
    }
}
