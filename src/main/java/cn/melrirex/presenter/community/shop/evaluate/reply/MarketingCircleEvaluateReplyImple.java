/*
 * Posts a reply, built as a MarketingCircleEvaluateReplyShopVo, and reports the response to a
 * listener. The steps match the other shop presenters: signal start, run the API call on an IO
 * thread, and switch to the main thread for the result. There, onRequestFinish always comes before
 * getData or showError.
 */
package cn.melrirex.presenter.community.shop.evaluate.reply;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateReplyShopModel;
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateReplyShopVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：营销圈商品回复
 */
public class MarketingCircleEvaluateReplyImple extends BasePresenterImpl implements MarketingCircleEvaluateReplyPresenter {

    private MarketingCircleEvaluateReplyListener listener;
    private Context context;

    public MarketingCircleEvaluateReplyImple(Context context, MarketingCircleEvaluateReplyListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCircleEvaluateReply(MarketingCircleEvaluateReplyShopVo vo) {
        // Sent before the request exists, so the loading state is shown even if building the call
        // throws.
        listener.onRequestStart();
        // The vo is passed as given; the background request and main-thread callbacks come from
        // subscribeOn and observeOn.
        addSubscription(ApiManager.getInstence().getCommunityApiService().marketingCircleEvaluateReplyShop(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleEvaluateReplyShopModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleEvaluateReplyShopModel model) {
                        // Finish comes before getData so the view can hide its loading indicator
                        // before it handles the reply result.
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }

}
