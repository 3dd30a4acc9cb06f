/*
 * Posts a reply request object to the community API service and returns the result to a listener.
 * The listener sees onRequestStart, then on the main thread either onRequestFinish with showError,
 * or onRequestFinish with getData.
 */
package cn.melrirex.presenter.community.store.evaluate.reply;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateReplyModel;
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateReplyVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description: 回复
 */

public class MarketingCircleEvaluateReplyImple extends BasePresenterImpl implements MarketingCircleEvaluateReplyPresenter {

    private Context context;
    private MarketingCircleEvaluateReplyListener listener;

    public MarketingCircleEvaluateReplyImple(Context context, MarketingCircleEvaluateReplyListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCircleEvaluateReply(MarketingCircleEvaluateReplyVo marketingCircleEvaluateReplyVo) {
        listener.onRequestStart();
        // The IO scheduler keeps the network call off the caller's thread, and the main-thread
        // scheduler lets listener callbacks touch views; addSubscription hands the subscription to
        // the base class.
        addSubscription(ApiManager.getInstence().getCommunityApiService().marketingCircleEvaluateReply(marketingCircleEvaluateReplyVo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MarketingCircleEvaluateReplyModel>() {
                    // Nothing happens on completion, so if no item and no error arrive, the
                    // listener never gets onRequestFinish.
                    @Override
                    public void onCompleted() {

                    }

                    // The raw throwable is not passed on; only the message produced by
                    // ExceptionHandle reaches the view.
                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleEvaluateReplyModel marketingCircleEvaluateReplyModel) {
                        listener.onRequestFinish();
                        listener.getData(marketingCircleEvaluateReplyModel);
                    }
                }));
    }
}
