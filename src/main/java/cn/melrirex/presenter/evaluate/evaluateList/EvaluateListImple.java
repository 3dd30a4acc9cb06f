/*
 * Loads a list of evaluations from the store API service and passes it to an EvaluateListListener.
 * evaluateList first passes the parameter map to HttpUtils.signForObject, then calls
 * onRequestStart and sends the same map on an IO thread. Results are observed on the Android main
 * thread: data goes to getData and failures to showError, each after onRequestFinish.
 */
package cn.melrirex.presenter.evaluate.evaluateList;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.evaluate.EvaluateListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 评论列表
 */
public class EvaluateListImple extends BasePresenterImpl implements EvaluateListPresenter{

    private Context context;
    private EvaluateListListener evaluateListListener;

    public EvaluateListImple(Context context, EvaluateListListener evaluateListListener) {
        this.context = context;
        this.evaluateListListener = evaluateListListener;
    }

    /**
     * Passes the map to HttpUtils.signForObject; the caller's map instance is the one used, so
     * whatever that call leaves in it is what the request sends.
     */
    private void sign(Map<String, Object> map) {
        HttpUtils.signForObject(map);
    }

    @Override
    public void evaluateList(Map<String, Object> map) {
        // Signing must come before the request is built, since the service call receives this same
        // map.
        sign(map);
        evaluateListListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().evaluateList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EvaluateListModel>() {
                    // Nothing to do on completion; the listener was already told the request
                    // finished.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onRequestFinish runs before showError, as on success, so the finish
                        // signal always comes first.
                        evaluateListListener.onRequestFinish();
                        evaluateListListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(EvaluateListModel data) {
                        evaluateListListener.onRequestFinish();
                        evaluateListListener.getData(data);
                    }
                }));
    }
}
