/*
 * Sends a MarketingCircleShareUrlShopVo to the community API service to get share URL data, and
 * passes the reply to a MarketingCircleShareUrlListener. onRequestStart is signalled before
 * subscribing. The call runs on RxJava's I/O scheduler and is observed on the Android main thread.
 * Both outcomes call onRequestFinish, then getData or showError.
 */
package cn.melrirex.presenter.community.shop.share.share;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.shop.MarketingCircleShareUrlShopModel;
import cn.melrirex.model.function.community.shop.MarketingCircleShareUrlShopVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleShareUrlImple extends BasePresenterImpl implements MarketingCircleShareUrlPresenter {

    private Context context;
    private MarketingCircleShareUrlListener listener;

    public MarketingCircleShareUrlImple(Context context, MarketingCircleShareUrlListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCircleShareUrl(MarketingCircleShareUrlShopVo vo) {
        listener.onRequestStart();
        // The vo is handed to the API service as is, so the caller must fill it in completely
        // before calling this method.
        addSubscription(ApiManager.getInstence().getCommunityApiService().marketingCircleShareUrlShop(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleShareUrlShopModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleShareUrlShopModel marketingCircleShareUrlShopModel) {
                        listener.onRequestFinish();
                        listener.getData(marketingCircleShareUrlShopModel);
                    }
                })
        );
    }
}
