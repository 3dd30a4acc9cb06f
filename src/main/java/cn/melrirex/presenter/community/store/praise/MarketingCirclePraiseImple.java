/*
 * Sends a praise request for one marketing-circle entry, identified by mcId, to the community API
 * service and returns the result to a MarketingCirclePraiseListener. The listener hears
 * onRequestStart before the subscription is created. The call runs on the IO scheduler, and its
 * success or failure arrives on the Android main thread, in each case preceded by onRequestFinish.
 */
package cn.melrirex.presenter.community.store.praise;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.store.MarketingCirclePraiseModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCirclePraiseImple extends BasePresenterImpl implements MarketingCirclePraisePresenter {

    private Context context;

    private MarketingCirclePraiseListener listener;

    public MarketingCirclePraiseImple(Context context, MarketingCirclePraiseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCirclePraise(Long mcId) {
        listener.onRequestStart();

        // mcId is forwarded as given, and a null id is not rejected here.
        addSubscription(ApiManager.getInstence().getCommunityApiService()
                .marketingCirclePraise(mcId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCirclePraiseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // The text shown is the message field from
                        // ExceptionHandle.handleException, not the raw throwable.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCirclePraiseModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }
}
