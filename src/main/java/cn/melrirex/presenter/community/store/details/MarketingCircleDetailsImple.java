/*
 * Loads the details of a marketing circle entry by id from the community API service and delivers
 * them to a MarketingCircleDetailsListener. onRequestStart runs first. The request then goes to
 * RxJava's I/O scheduler, and its callbacks are observed on the Android main thread. Each outcome
 * calls onRequestFinish before getData or showError.
 */
package cn.melrirex.presenter.community.store.details;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.store.MarketingCircleDetailsModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleDetailsImple extends BasePresenterImpl implements MarketingCircleDetailsPresenter {

    private Context context;
    private MarketingCircleDetailsListener listener;

    public MarketingCircleDetailsImple(Context context, MarketingCircleDetailsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCircleDetails(Long id) {
        listener.onRequestStart();
        // The id is passed straight to the API service without any check, so a null id reaches the
        // service unchanged.
        addSubscription(ApiManager.getInstence().getCommunityApiService().marketingCircleDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleDetailsModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleDetailsModel marketingCircleDetailsModel) {
                        listener.onRequestFinish();
                        // Data is delivered only after onRequestFinish, so the view's finish
                        // handling always runs before it renders the details.
                        listener.getData(marketingCircleDetailsModel);
                    }
                })
        );
    }
}
