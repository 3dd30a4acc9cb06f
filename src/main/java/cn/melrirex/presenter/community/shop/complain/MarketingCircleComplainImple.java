/*
 * Submits a shop complaint to the community API. Unlike the cloud presenters, it takes a
 * MarketingCircleComplainShopVo rather than a map and has no signing step. marketingCircleComplain
 * calls onRequestStart, then runs marketingCircleComplainShop on the IO scheduler and observes on
 * the Android main thread. Each outcome calls onRequestFinish first, then getData with the model
 * or showError with the handled message.
 */
package cn.melrirex.presenter.community.shop.complain;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.shop.MarketingCircleComplainShopModel;
import cn.melrirex.model.function.community.shop.MarketingCircleComplainShopVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleComplainImple extends BasePresenterImpl implements MarketingCircleComplainPresenter {
    private Context context;
    private MarketingCircleComplainListener listener;

    public MarketingCircleComplainImple(Context context, MarketingCircleComplainListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Static accessor that the anonymous observer uses to reach the enclosing instance's listener.
     */
    public static MarketingCircleComplainListener getListener(MarketingCircleComplainImple imple) {
        return imple.listener;
    }

    @Override
    public void marketingCircleComplain(MarketingCircleComplainShopVo vo) {
        // This is called before the subscription is made, so the listener sees the start before
        // any result.
        listener.onRequestStart();
        // The value object is sent as is. The returned Subscription is handed to the base class's
        // addSubscription.
        addSubscription(ApiManager.getInstence().getCommunityApiService().marketingCircleComplainShop(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleComplainShopModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getListener(MarketingCircleComplainImple.this).onRequestFinish();
                        // The message field from ExceptionHandle's result is the text shown to the
                        // listener.
                        getListener(MarketingCircleComplainImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleComplainShopModel model) {
                        getListener(MarketingCircleComplainImple.this).onRequestFinish();
                        // onRequestFinish comes before getData here, just as it comes before
                        // showError in onError.
                        getListener(MarketingCircleComplainImple.this).getData(model);
                    }
                }));
    }
}
