/*
 * Sends a praise for the item with the given id through the community API and reports the result
 * to a MarketingCirclePraiseListener. The listener first gets onRequestStart. The network call
 * then runs on an IO thread, and its outcome is delivered on the main thread as onRequestFinish
 * followed by getData or showError.
 */
package cn.melrirex.presenter.community.shop.praise;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.shop.MarketingCirclePraiseShopModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCirclePraiseImple extends BasePresenterImpl implements MarketingCirclePraisePresenter {
    private MarketingCirclePraiseListener listener;
    private Context context;

    public MarketingCirclePraiseImple(Context context, MarketingCirclePraiseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    //点赞
    @Override
    public void marketingCirclePraise(Long id) {
        // Called synchronously, before any network work, so the view can lock or dim the praise
        // control.
        listener.onRequestStart();
        // subscribeOn moves the request to the IO scheduler and observeOn brings callbacks back to
        // the main thread where views can be touched.
        addSubscription(ApiManager.getInstence().getCommunityApiService()
                .marketingCirclePraiseShop(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCirclePraiseShopModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // The error text comes from ExceptionHandle, and finish is sent before it.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCirclePraiseShopModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }

}
