/*
 * Loads the evaluation list for one circle id from the community API service and hands it to a
 * listener. The request runs on an IO thread, the callbacks run on the main thread, and the
 * subscription is registered with the base class.
 */
package cn.melrirex.presenter.community.store.evaluate.list;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateListModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description: 评论列表
 */

public class MarketingCircleEvaluateListImple extends BasePresenterImpl implements MarketingCircleEvaluateListPresenter {

    private Context context;
    private MarketingCircleEvaluateListListener listener;

    public MarketingCircleEvaluateListImple(Context context, MarketingCircleEvaluateListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCircleEvaluateList(Long circleInfoId) {
        // Start is signalled before the request is issued, and the id goes to the service
        // unchanged, even when the Long is null.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getCommunityApiService().marketingCircleEvaluateList(circleInfoId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MarketingCircleEvaluateListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors become a display message through ExceptionHandle, after the loading
                    // state has been closed.
                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    // Each item first ends the loading state, then passes the list model to the
                    // view.
                    @Override
                    public void onNext(MarketingCircleEvaluateListModel marketingCircleEvaluateListModel) {
                        listener.onRequestFinish();
                        listener.getData(marketingCircleEvaluateListModel);
                    }
                }));
    }
}
