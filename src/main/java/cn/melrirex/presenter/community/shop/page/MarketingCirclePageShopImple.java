/*
 * Fetches one page of marketing-circle shop entries, filtered by a MarketingCirclePageShopVo, and
 * passes the result to a MarketingCirclePageShopListener. The listener is told of the start at
 * once. The request then runs on an IO thread, and on the main thread the listener receives finish
 * followed by either getData with the page model or showError with a readable message.
 */
package cn.melrirex.presenter.community.shop.page;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.shop.MarketingCirclePageShopModel;
import cn.melrirex.model.function.community.shop.MarketingCirclePageShopVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCirclePageShopImple extends BasePresenterImpl implements MarketingCirclePageShopPresenter {
    private MarketingCirclePageShopListener listener;
    private Context context;

    public MarketingCirclePageShopImple(Context context, MarketingCirclePageShopListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void marketingCirclePageShop(Integer page, Integer size, MarketingCirclePageShopVo vo) {
        // Signalled before the subscription exists, so a view showing a spinner sees it even if
        // the request fails at once.
        listener.onRequestStart();
        // The page, size and vo values are forwarded unchanged to the API service, and the
        // Subscription returned by subscribe goes to addSubscription in BasePresenterImpl.
        addSubscription(ApiManager.getInstence().getCommunityApiService()
                .marketingCirclePageShop(page, size, vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCirclePageShopModel>() {
                    // Nothing runs on completion; onNext or onError has already signalled finish.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // ExceptionHandle converts the Throwable into an object whose message
                        // field is displayed.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCirclePageShopModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }

}
