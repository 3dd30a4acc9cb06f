/*
 * Submits a reward request carrying wxCode and mcId to the community API service and passes the
 * response to a MarketingCircleRewardListener. The steps match the sibling presenters:
 * onRequestStart, then an RxJava subscription registered through addSubscription. The request runs
 * on the IO scheduler and is observed on the Android main thread.
 */
package cn.melrirex.presenter.community.store.reward.receve;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.store.MarketingCircleRewardModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleRewardImple extends BasePresenterImpl implements MarketingCircleRewardPresenter {

    private Context context;

    private MarketingCircleRewardListener listener;

    public MarketingCircleRewardImple(Context context, MarketingCircleRewardListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCircleReward(String wxCode, Long mcId) {
        listener.onRequestStart();

        // Both arguments are forwarded unchanged, in the order wxCode then mcId, and neither is
        // checked for null.
        addSubscription(ApiManager.getInstence().getCommunityApiService()
                .marketingCircleReward(wxCode,mcId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleRewardModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // The error message shown is the message field from
                        // ExceptionHandle.handleException, delivered after onRequestFinish.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleRewardModel model) {
                        // On success the listener sees onRequestFinish before getData receives the
                        // model.
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }
}
