/*
 * Submits a product comment, built as a MarketingCircleEvaluateCommentShopVo, and reports the
 * server's answer to a listener. The request runs on an IO thread, while every listener callback
 * after the start runs on the Android main thread. The order is onRequestStart, then
 * onRequestFinish, then either getData or showError.
 */
package cn.melrirex.presenter.community.shop.evaluate.comment;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateCommentShopModel;
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateCommentShopVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：营销圈商品评论
 */
public class MarketingCircleEvaluateCommentImple extends BasePresenterImpl implements MarketingCircleEvaluateCommentPresenter {

    private MarketingCircleEvaluateCommentListener listener;
    private Context context;

    public MarketingCircleEvaluateCommentImple(Context context, MarketingCircleEvaluateCommentListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCircleEvaluateComment(MarketingCircleEvaluateCommentShopVo vo) {
        // The vo goes to the service as given; nothing here checks it for null or empty fields.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getCommunityApiService().marketingCircleEvaluateCommentShop(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleEvaluateCommentShopModel>() {
                    // Nothing is needed here, since onNext or onError has already reported the
                    // finish.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is reported before the error so the view can leave its loading
                        // state; ExceptionHandle turns the throwable into display text.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleEvaluateCommentShopModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }
}
