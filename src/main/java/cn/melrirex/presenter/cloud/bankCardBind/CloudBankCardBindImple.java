/*
 * Submits a cloud bank card binding request from a parameter map and reports to a
 * CloudBankCardBindListener. cloudBankCardBind signs the map, calls onRequestStart, and subscribes
 * to the API call with IO-thread execution and main-thread delivery. Each outcome calls
 * onRequestFinish first. It then calls getData with the CloudBankCardBindModel, or showError with
 * the message ExceptionHandle derives from the throwable.
 */
package cn.melrirex.presenter.cloud.bankCardBind;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.CloudBankCardBindModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudBankCardBindImple extends BasePresenterImpl implements CloudBankCardBindPresenter {
    private Context context;
    private CloudBankCardBindListener cloudBankCardBindListener;

    public CloudBankCardBindImple(Context context, CloudBankCardBindListener cloudBankCardBindListener) {
        this.context = context;
        this.cloudBankCardBindListener = cloudBankCardBindListener;
    }

    public static CloudBankCardBindListener getCloudBankCardBindListener(CloudBankCardBindImple cloudBankCardBindImple) {
        return cloudBankCardBindImple.cloudBankCardBindListener;
    }

    @Override
    public void cloudBankCardBind(Map<String, Object> map) {
        // Done first because the same map object is then handed to cloudBankCardBind; its return
        // value is ignored.
        HttpUtils.signForObject(map);
        cloudBankCardBindListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().cloudBankCardBind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudBankCardBindModel>() {
                    // Left empty: the finish callback is sent from onNext or onError instead, so
                    // completion adds nothing.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CloudBankCardBindImple.getCloudBankCardBindListener(CloudBankCardBindImple.this).onRequestFinish();
                        CloudBankCardBindImple.getCloudBankCardBindListener(CloudBankCardBindImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CloudBankCardBindModel cloudBankCardBindModel) {
                        // onRequestFinish precedes getData, so the listener closes out the request
                        // before it handles the result.
                        CloudBankCardBindImple.getCloudBankCardBindListener(CloudBankCardBindImple.this).onRequestFinish();
                        CloudBankCardBindImple.getCloudBankCardBindListener(CloudBankCardBindImple.this).getData(cloudBankCardBindModel);
                    }
                }));
    }
}
