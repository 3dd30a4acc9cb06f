/*
 * Loads a page of marketing-circle data from the community API service and delivers it to a
 * MarketingCirclePageListener. A call first fires onRequestStart, then subscribes to the service
 * observable and hands that subscription to addSubscription. The work happens on the IO scheduler,
 * and every callback is observed on the Android main thread.
 */
package cn.melrirex.presenter.community.store.page;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.store.MarketingCirclePageModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCirclePageImple extends BasePresenterImpl implements MarketingCirclePagePresenter {

    private Context context;

    private MarketingCirclePageListener listener;

    public MarketingCirclePageImple(Context context, MarketingCirclePageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCirclePage(Integer pageNo,Integer pageSize,Map<String, Object> map) {
        // Called synchronously before any network work, so the start callback comes before either
        // outcome.
        listener.onRequestStart();

        // The three arguments reach marketingCirclePage unaltered, and null values are not
        // filtered here.
        addSubscription(ApiManager.getInstence().getCommunityApiService()
                .marketingCirclePage(pageNo,pageSize,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCirclePageModel>() {
                    // Nothing runs on completion, because onNext and onError each already call
                    // onRequestFinish.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCirclePageModel model) {
                        // onRequestFinish is reported before the model is handed to getData.
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }
}
