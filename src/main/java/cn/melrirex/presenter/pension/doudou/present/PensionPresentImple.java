/*
 * Submits a pension present request from a parameter map and reports the resulting
 * PensionPresentModel to a PensionPresentListener. pensionPresent passes params through
 * HttpUtils.signForObject, signals start, then subscribes on an IO thread and observes on the main
 * thread. As a result, the result and error callbacks run on the Android main thread.
 */
package cn.melrirex.presenter.pension.doudou.present;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.pension.PensionPresentModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:兑换礼品
 */

public class PensionPresentImple extends BasePresenterImpl implements PensionPresentPresenter {

    private Context context;
    private PensionPresentListener pensionPresentListener;

    /**
     * Both references are kept for later calls. pensionPresent uses the listener immediately, so
     * it must not be null.
     */
    public PensionPresentImple(Context context, PensionPresentListener pensionPresentListener) {
        this.context = context;
        this.pensionPresentListener = pensionPresentListener;
    }

    @Override
    public void pensionPresent(Map<String, Object> params) {
        HttpUtils.signForObject(params);
        pensionPresentListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().pensionPresent(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PensionPresentModel>() {
                    // No work is done on completion; finish is signalled in onNext and onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        pensionPresentListener.onRequestFinish();
                        pensionPresentListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    // Finish comes before getData, so the view leaves its loading state before it
                    // renders the model.
                    @Override
                    public void onNext(PensionPresentModel model) {
                        pensionPresentListener.onRequestFinish();
                        pensionPresentListener.getData(model);
                    }
                })
        );
    }
}
