/*
 * Sends a comment request object through the community API service and reports the outcome to a
 * listener. The call runs on an IO thread, its callbacks run on the Android main thread, and the
 * subscription is handed to the base class through addSubscription.
 */
package cn.melrirex.presenter.community.store.evaluate.comment;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateCommentModel;
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateCommentVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleEvaluateCommentImple extends BasePresenterImpl implements MarketingCircleEvaluateCommentPresenter {

    private Context context;
    private MarketingCircleEvaluateCommentListener listener;

    public MarketingCircleEvaluateCommentImple(Context context, MarketingCircleEvaluateCommentListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCircleEvaluateComment(MarketingCircleEvaluateCommentVo marketingCircleEvaluateCommentVo) {
        // The listener hears of the start before the request is built, so any loading state it
        // shows begins first.
        listener.onRequestStart();
        // subscribeOn moves the network call off the caller's thread, and observeOn brings each
        // callback back to the main thread so the listener may update views.
        addSubscription(ApiManager.getInstence().getCommunityApiService().marketingCircleEvaluateComment(marketingCircleEvaluateCommentVo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MarketingCircleEvaluateCommentModel>() {
                    // Completion does nothing, so a stream that ends with neither an item nor an
                    // error never triggers onRequestFinish.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleEvaluateCommentModel marketingCircleEvaluateCommentModel) {
                        listener.onRequestFinish();
                        listener.getData(marketingCircleEvaluateCommentModel);
                    }
                }));
    }
}
