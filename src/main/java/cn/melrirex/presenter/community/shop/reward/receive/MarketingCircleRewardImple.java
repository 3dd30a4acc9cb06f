/*
 * Submits a reward with text content for the page identified by pageId through the community API
 * and reports back to a MarketingCircleRewardListener. The listener hears onRequestStart first.
 * The request then runs on an IO thread, and on the main thread the listener gets onRequestFinish
 * before either getData with the response model or showError.
 */
package cn.melrirex.presenter.community.shop.reward.receive;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.shop.MarketingCircleRewardShopModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleRewardImple extends BasePresenterImpl implements MarketingCircleRewardPresenter {
    private MarketingCircleRewardListener listener;
    private Context context;

    public MarketingCircleRewardImple(Context context, MarketingCircleRewardListener listener) {
        this.context = context;
        this.listener = listener;
    }

    //打赏
    @Override
    public void marketingCircleReward(String content, Long pageId) {
        // Signalled on the calling thread before the request starts, so the view can block repeat
        // submissions while it waits.
        listener.onRequestStart();
        // The content and pageId values are passed unchanged to the API service, with the work on
        // the IO scheduler and the callbacks on the main thread.
        addSubscription(ApiManager.getInstence().getCommunityApiService()
                .marketingCircleRewardShop(content, pageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleRewardShopModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // Finish is sent before the message from ExceptionHandle, so the waiting
                        // state ends on failure too.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleRewardShopModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }

}
