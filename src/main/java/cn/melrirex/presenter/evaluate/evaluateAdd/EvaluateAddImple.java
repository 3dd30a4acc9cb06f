/*
 * Submits a new evaluation through the store API service and tells an EvaluateAddListener how it
 * went. evaluateAdd calls onRequestStart, sends the map on an IO thread and handles the reply on
 * the Android main thread. A reply is handed to getData and an error to showError as a converted
 * message, each after onRequestFinish.
 */
package cn.melrirex.presenter.evaluate.evaluateAdd;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.evaluate.EvaluateAddModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加评价
 */
public class EvaluateAddImple extends BasePresenterImpl implements EvaluateAddPresenter{

    private Context context;
    private EvaluateAddListener evaluateAddListener;

    public EvaluateAddImple(Context context,EvaluateAddListener evaluateAddListener) {
        this.context = context;
        this.evaluateAddListener = evaluateAddListener;
    }

    /**
     * The map goes straight to the service; unlike evaluateList, no signing step runs on it first.
     */
    @Override
    public void evaluateAdd(Map<String, Object> map) {
        evaluateAddListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().evaluateAdd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EvaluateAddModel>() {
                    // Completion is ignored because the listener has already been told the request
                    // finished.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        evaluateAddListener.onRequestFinish();
                        // showError receives only the message field of the object ExceptionHandle
                        // builds from the Throwable.
                        evaluateAddListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(EvaluateAddModel data) {
                        evaluateAddListener.onRequestFinish();
                        evaluateAddListener.getData(data);
                    }
                }));
    }
}
