/*
 * Confirms a deposit through the cloud account API. ystConfirmDeposit passes the parameter map
 * through HttpUtils.signForObject, calls onRequestStart, then runs the service call on the IO
 * scheduler with results observed on the main thread. The observer reads the listener field
 * directly rather than through a static accessor. It calls onRequestFinish before getData or
 * showError.
 */
package cn.melrirex.presenter.cloud.ystConfirmDepositModel;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.CloudConfirmDepositModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YstConfirmDepositImple extends BasePresenterImpl implements YstConfirmDepositPresenter {
    private Context context;
    private YstConfirmDepositListener ystConfirmDepositListener;
    public YstConfirmDepositImple(Context context, YstConfirmDepositListener ystConfirmDepositListener) {
        this.context = context;
        this.ystConfirmDepositListener = ystConfirmDepositListener;
    }
    @Override
    public void ystConfirmDeposit(Map<String, Object> parma) {
        // The service call below receives this same map, so this step must come first.
        HttpUtils.signForObject(parma);
        // The start notice is sent before subscribing, on the caller's thread.
        ystConfirmDepositListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().ystConfirmDeposit(parma)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CloudConfirmDepositModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The anonymous observer reads the enclosing instance's listener field directly.
                ystConfirmDepositListener.onRequestFinish();
                ystConfirmDepositListener.showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(CloudConfirmDepositModel ystConfirmDepositModel) {
                ystConfirmDepositListener.onRequestFinish();
                // The response type is CloudConfirmDepositModel, which is passed unchanged to the
                // listener.
                ystConfirmDepositListener.getData(ystConfirmDepositModel);
            }
        }));



    }
}
