/*
 * Requests a transfer into the cloud account. transferToCloud passes the parameter map through
 * HttpUtils.signForObject, calls onRequestStart, then invokes the cloud account service's
 * transToCloud on the IO scheduler. Callbacks run on the Android main thread. Each outcome first
 * calls onRequestFinish, then either getData with the TransferToCloudModel or showError with the
 * handled message.
 */
package cn.melrirex.presenter.cloud.transferToCloud;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.TransferToCloudModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransferToCloudImple extends BasePresenterImpl implements TransferToCloudPresenter {
    private Context context;
    private TransferToCloudListener transferToCloudListener;
    public TransferToCloudImple(Context context, TransferToCloudListener transferToCloudListener) {
        this.context = context;
        this.transferToCloudListener = transferToCloudListener;
    }

    /**
     * Static accessor the anonymous observer uses to reach the enclosing instance's listener.
     */
    public static TransferToCloudListener getTransferToCloudListener(TransferToCloudImple transferToCloudImple) {
        return transferToCloudImple.transferToCloudListener;
    }

    @Override
    public void transferToCloud(Map<String, Object> parma) {
        // The map is handled here before it is passed to the service, so the order matters.
        HttpUtils.signForObject(parma);
        // Called on the caller's thread before the subscription exists.
        transferToCloudListener.onRequestStart();
        // The service method is named transToCloud, not transferToCloud. Its Subscription is
        // handed to addSubscription.
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().transToCloud(parma)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<TransferToCloudModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getTransferToCloudListener(TransferToCloudImple.this).onRequestFinish();
                // ExceptionHandle converts the throwable, and its message becomes the text passed
                // to showError.
                getTransferToCloudListener(TransferToCloudImple.this).showError(ExceptionHandle.handleException(e).message);

            }

            @Override
            public void onNext(TransferToCloudModel transferToCloudModel) {
                getTransferToCloudListener(TransferToCloudImple.this).onRequestFinish();
                getTransferToCloudListener(TransferToCloudImple.this).getData(transferToCloudModel);
            }
        }));

    }
}
