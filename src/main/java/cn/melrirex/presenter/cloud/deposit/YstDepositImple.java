/*
 * Submits a deposit request to the cloud account service and relays its result to a
 * YstDepositListener. ystDeposit signs the caller's parameter map and notifies the listener that
 * the request has started. It then subscribes to the ystDeposit API call, with the network work on
 * an IO thread and the result delivered on the main thread. The listener gets either a
 * CloudDepositModel or an error message, each preceded by onRequestFinish.
 */
package cn.melrirex.presenter.cloud.deposit;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.CloudDepositModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YstDepositImple extends BasePresenterImpl implements YstDepositPresenter {

    private Context context;
    private YstDepositListener ystDepositListener;

    public YstDepositImple(Context context, YstDepositListener ystDepositListener) {
        this.context = context;
        this.ystDepositListener = ystDepositListener;
    }

    @Override
    public void ystDeposit(Map<String, Object> map) {
        HttpUtils.signForObject(map);
        ystDepositListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().ystDeposit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudDepositModel>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ystDepositListener.onRequestFinish();
                        ExceptionHandle.ResponeThrowable t = ExceptionHandle.handleException(e);
                        ystDepositListener.showError(t.message);
                    }

                    @Override
                    public void onNext(CloudDepositModel depositModel) {
                        ystDepositListener.onRequestFinish();
                        ystDepositListener.getData(depositModel);
                    }
                })
        );
    }

}
