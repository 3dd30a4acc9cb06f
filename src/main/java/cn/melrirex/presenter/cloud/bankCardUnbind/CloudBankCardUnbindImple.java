/*
 * Sends a cloud bank card unbind request and reports its progress and result to a
 * CloudBankCardUnbindListener. The caller fills a parameter map and calls cloudBankCardUnbind.
 * That method signs the map, tells the listener the request has started, then subscribes to the
 * cloud account API call, with the network work on an IO thread and the callbacks on the Android
 * main thread. Whichever of onNext or onError fires calls onRequestFinish before passing on the
 * model or an error message.
 */
package cn.melrirex.presenter.cloud.bankCardUnbind;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.CloudBankCardUnbindModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudBankCardUnbindImple extends BasePresenterImpl implements CloudBankCardUnbindPresenter {

    private Context context;
    private CloudBankCardUnbindListener cloudBankCardUnbindListener;

    public CloudBankCardUnbindImple(Context context, CloudBankCardUnbindListener cloudBankCardUnbindListener) {
        this.context = context;
        this.cloudBankCardUnbindListener = cloudBankCardUnbindListener;
    }

    @Override
    public void cloudBankCardUnbind(Map<String, Object> map) {
        // Signing runs on the same map that is then sent, so every parameter must already be in
        // the map before this call.
        HttpUtils.signForObject(map);
        cloudBankCardUnbindListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().cloudBankCardUnbind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudBankCardUnbindModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        cloudBankCardUnbindListener.onRequestFinish();
                        // ExceptionHandle converts the throwable into a ResponeThrowable, so
                        // showError receives a message string rather than the raw exception.
                        ExceptionHandle.ResponeThrowable t = ExceptionHandle.handleException(e);
                        cloudBankCardUnbindListener.showError(t.message);
                    }

                    @Override
                    public void onNext(CloudBankCardUnbindModel cloudBankCardUnbindModel) {
                        cloudBankCardUnbindListener.onRequestFinish();
                        cloudBankCardUnbindListener.getData(cloudBankCardUnbindModel);
                    }
                })
        );
    }

}
