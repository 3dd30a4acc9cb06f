/*
 * Submits an account-payment confirmation built from a parameter map and relays the result to a
 * ConfirmPayByAccountListener. confirmPay signs the map through the private sign helper, tells the
 * listener the request is starting, then subscribes to confirmPayByAccount on the store API
 * service. Work is scheduled on the io scheduler and results are observed on the Android main
 * thread. On either outcome the listener first gets onRequestFinish, then the response model or an
 * error message.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.ConfirmPayByAccountModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.ConfirmPayByAccountListener;
import cn.melrirex.presenter.intermediator.manager.ConfirmPayByAccountPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfirmPayByAccountImple extends BasePresenterImpl implements ConfirmPayByAccountPresenter {
    private Context context;
    private ConfirmPayByAccountListener confirmPayByAccountListener;

    public ConfirmPayByAccountImple(Context context, ConfirmPayByAccountListener confirmPayByAccountListener) {
        this.context = context;
        this.confirmPayByAccountListener = confirmPayByAccountListener;
    }

    public static ConfirmPayByAccountListener getConfirmPayByAccountListener(ConfirmPayByAccountImple mPresenter) {
        return mPresenter.confirmPayByAccountListener;
    }

    /**
     * Delegates to HttpUtils.signForObject with the same map and adds no steps of its own.
     */
    private void sign(Map<String, Object> params) {
        HttpUtils.signForObject(params);

    }
    @Override
    public void confirmPay(Map<String, Object> params) {
        sign(params);
        // Called before the Observable is even built, so it precedes any callback from the
        // Observer below.
        confirmPayByAccountListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().confirmPayByAccount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfirmPayByAccountModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error path: the finish notice goes out first. The throwable is then
                        // turned into a message by ExceptionHandle.handleException and passed to
                        // showError.
                        getConfirmPayByAccountListener(ConfirmPayByAccountImple.this).onRequestFinish();
                        getConfirmPayByAccountListener(ConfirmPayByAccountImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(ConfirmPayByAccountModel response) {
                        // Success path mirrors the error path: finish first, then the
                        // ConfirmPayByAccountModel goes to getData.
                        getConfirmPayByAccountListener(ConfirmPayByAccountImple.this).onRequestFinish();
                        getConfirmPayByAccountListener(ConfirmPayByAccountImple.this).getData(response);
                    }
                }));
    }
}
