/*
 * Calls the community API's marketingCircleShareRecord endpoint with a string and an id and
 * delivers the outcome to a MarketingCircleShareRecordListener. The flow is onRequestStart on the
 * calling thread, then the network call on the io scheduler, then callbacks on the Android main
 * thread. Each callback closes the request with onRequestFinish before passing on the model or
 * error text.
 */
package cn.melrirex.presenter.community.store.share.record;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.store.MarketingCircleShareRecordModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleShareRecordImple extends BasePresenterImpl implements MarketingCircleShareRecordPresenter {
    private Context context;
    /**
     * Every callback goes through this reference, which is assigned only in the constructor and
     * must not be null.
     */
    private MarketingCircleShareRecordListener listener;
    public MarketingCircleShareRecordImple(Context context, MarketingCircleShareRecordListener listener) {
        this.context = context;
        this.listener = listener;
    }
    @Override
    public void marketingCircleShareRecord(String id, Long interactionId) {
        // Called before the observable is built, so a failure while building would leave the
        // listener started but never finished.
        listener.onRequestStart();
        // subscribeOn keeps the call off the caller's thread; observeOn routes onNext and onError
        // to the main thread.
        Subscription subscription= ApiManager.getInstence().getCommunityApiService().marketingCircleShareRecord(id, interactionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleShareRecordModel>() {
                    // Intentionally empty, so finishing is tied to onNext or onError only.
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // Finish is signalled first, then the text taken from
                        // ExceptionHandle.handleException(e).message.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }
                    @Override
                    public void onNext(MarketingCircleShareRecordModel o) {
                        listener.onRequestFinish();
                        listener.getData(o);
                    }
                });
        // Registered with the base class through addSubscription.
        addSubscription(subscription);
    }
}
