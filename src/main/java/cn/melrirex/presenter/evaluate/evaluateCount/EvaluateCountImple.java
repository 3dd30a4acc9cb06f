/*
 * Fetches evaluation statistics for one id from the store API service and forwards them to an
 * EvaluateCountListener. evaluateCount calls onRequestStart, subscribes on an IO thread and
 * observes on the Android main thread. On success the listener gets onRequestFinish then getData
 * with the model; on failure, onRequestFinish then showError with a converted message.
 */
package cn.melrirex.presenter.evaluate.evaluateCount;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.evaluate.EvaluateCountModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 评论统计
 */
public class EvaluateCountImple extends BasePresenterImpl implements EvaluateCountPresenter{

    private Context context;
    private EvaluateCountListener evaluateCountListener;

    public EvaluateCountImple(Context context, EvaluateCountListener evaluateCountListener) {
        this.context = context;
        this.evaluateCountListener = evaluateCountListener;
    }

    /**
     * The id is handed to the service without checks, so an empty or null value reaches the
     * request as is.
     */
    @Override
    public void evaluateCount(String id) {
        evaluateCountListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().evaluateCount(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EvaluateCountModel>() {
                    // Left empty because onNext and onError already call onRequestFinish.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is signalled before the error so the order matches the success
                        // path.
                        evaluateCountListener.onRequestFinish();
                        evaluateCountListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(EvaluateCountModel data) {
                        evaluateCountListener.onRequestFinish();
                        evaluateCountListener.getData(data);
                    }
                }));
    }
}
