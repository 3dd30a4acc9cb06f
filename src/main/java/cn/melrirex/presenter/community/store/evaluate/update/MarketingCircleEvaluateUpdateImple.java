/*
 * Sends an update for an evaluation, given as a single string, to the community API service and
 * delivers the response model to a listener. The call is made on an IO thread, results are
 * observed on the main thread, and the subscription goes to the base class through
 * addSubscription.
 */
package cn.melrirex.presenter.community.store.evaluate.update;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateUpdateModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleEvaluateUpdateImple extends BasePresenterImpl implements MarketingCircleEvaluateUpdatePresenter {

    private Context context;
    private MarketingCircleEvaluateUpdateListener listener;

    public MarketingCircleEvaluateUpdateImple(Context context, MarketingCircleEvaluateUpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCircleEvaluateUpdate(String marketingCircleEvaluateVo) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getCommunityApiService().marketingCircleEvaluateUpdate(marketingCircleEvaluateVo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MarketingCircleEvaluateUpdateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Loading ends before the error message is shown, so the view's progress state
                    // is cleared on this path as well as on success.
                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleEvaluateUpdateModel marketingCircleEvaluateUpdateModel) {
                        listener.onRequestFinish();
                        listener.getData(marketingCircleEvaluateUpdateModel);
                    }
                }));
    }
}
