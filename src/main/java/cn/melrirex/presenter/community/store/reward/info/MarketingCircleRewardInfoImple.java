/*
 * Retrieves reward information for one marketing-circle entry by id from the community API service
 * and hands it to a MarketingCircleRewardInfoListener. onRequestStart fires first, and then the
 * subscription is registered with addSubscription. The request runs on the IO scheduler, and its
 * results are observed on the Android main thread.
 */
package cn.melrirex.presenter.community.store.reward.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.store.MarketingCircleRewardInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleRewardInfoImple extends BasePresenterImpl implements MarketingCircleRewardInfoPresenter {

    private Context context;

    private MarketingCircleRewardInfoListener listener;

    public MarketingCircleRewardInfoImple(Context context, MarketingCircleRewardInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCircleRewardInfo(Long id) {
        // Fires before the request exists, so the listener's start state is set even if building
        // the call fails.
        listener.onRequestStart();

        addSubscription(ApiManager.getInstence().getCommunityApiService()
                .marketingCircleRewardInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleRewardInfoModel>() {
                    // Completion does nothing, since onNext or onError has already delivered the
                    // finish callback.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // On the error path the listener gets finish first, then the message
                        // converted by ExceptionHandle.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleRewardInfoModel model) {
                        // On success, finish is reported before getData receives the model.
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }
}
