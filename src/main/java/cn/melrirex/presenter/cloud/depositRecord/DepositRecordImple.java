/*
 * Fetches deposit records from the cloud account service and passes them to a
 * DepositRecordListener. depositRecord signs the caller's map, marks the request as started, and
 * subscribes to the API call through BasePresenterImpl.addSubscription. The network work runs on
 * an IO thread and the callbacks run on the main thread. On success the listener receives a
 * DepositRecordModel, and on failure it receives a message from ExceptionHandle, each after
 * onRequestFinish.
 */
package cn.melrirex.presenter.cloud.depositRecord;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.DepositRecordModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DepositRecordImple extends BasePresenterImpl implements DepositRecordPresenter {

    private Context context;
    private DepositRecordListener depositRecordListener;

    public DepositRecordImple(Context context, DepositRecordListener depositRecordListener) {
        this.context = context;
        this.depositRecordListener = depositRecordListener;
    }

    @Override
    public void depositRecord(Map<String, Object> map) {
        HttpUtils.signForObject(map);
        depositRecordListener.onRequestStart();
        // The subscription is registered through addSubscription rather than held in a field, so
        // this class keeps no reference to it.
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().depositRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DepositRecordModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onRequestFinish also comes first on failure, so the loading state ends
                        // before the error is shown.
                        depositRecordListener.onRequestFinish();
                        ExceptionHandle.ResponeThrowable t = ExceptionHandle.handleException(e);
                        depositRecordListener.showError(t.message);
                    }

                    @Override
                    public void onNext(DepositRecordModel depositRecordModel) {
                        depositRecordListener.onRequestFinish();
                        depositRecordListener.getData(depositRecordModel);
                    }
                })
        );
    }

}
