/*
 * Loads reward information for the given id from the community API and delivers it to a
 * MarketingCircleRewardInfoListener. The call signals start immediately and performs the request
 * on an IO thread. It then returns to the main thread to signal finish and pass on either the
 * model or an error message built by ExceptionHandle.
 */
package cn.melrirex.presenter.community.shop.reward.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.shop.MarketingCircleRewardInfoShopModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleRewardInfoImple extends BasePresenterImpl implements MarketingCircleRewardInfoPresenter {
    private MarketingCircleRewardInfoListener listener;
    private Context context;

    public MarketingCircleRewardInfoImple(Context context, MarketingCircleRewardInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void marketingCircleRewardInfo(Long id) {
        // The start callback fires before the request is subscribed, so it always precedes finish.
        listener.onRequestStart();
        // The subscription is registered through addSubscription from BasePresenterImpl, while the
        // Rx schedulers split work between the IO and main threads.
        addSubscription(ApiManager.getInstence().getCommunityApiService()
                .marketingCircleRewardInfoShop(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleRewardInfoShopModel>() {
                    // Completion is ignored because onNext or onError has already closed the
                    // request for the listener.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleRewardInfoShopModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }

}
