/*
 * Submits a cloud bank card application from a parameter map and reports to a
 * CloudBankCardApplyListener. The request is signed and announced with onRequestStart on the
 * calling thread. It is then executed on an IO thread, with results observed on the main thread.
 * The anonymous observer reaches the listener through the static accessor and, on either outcome,
 * calls onRequestFinish before getData or showError.
 */
package cn.melrirex.presenter.cloud.bankCardApply;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.CloudBankCardApplyModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudBankCardApplyImple extends BasePresenterImpl implements CloudBankCardApplyPresenter {
    private Context context;
    private CloudBankCardApplyListener cloudBankCardApplyListener;

    public CloudBankCardApplyImple(Context context, CloudBankCardApplyListener cloudBankCardApplyListener) {
        this.context = context;
        this.cloudBankCardApplyListener = cloudBankCardApplyListener;
    }

    /**
     * Returns the listener stored by the constructor; the observer callbacks below fetch it
     * through here on every call.
     */
    public static CloudBankCardApplyListener getCloudBankCardApplyListener(CloudBankCardApplyImple cloudBankCardApplyImple) {
        return cloudBankCardApplyImple.cloudBankCardApplyListener;
    }

    @Override
    public void cloudBankCardApply(Map<String, Object> map) {
        HttpUtils.signForObject(map);
        cloudBankCardApplyListener.onRequestStart();
        // addSubscription receives the Subscription returned by subscribe, handing the running
        // request to the base presenter.
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().cloudBankCardApply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudBankCardApplyModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CloudBankCardApplyImple.getCloudBankCardApplyListener(CloudBankCardApplyImple.this).onRequestFinish();
                        CloudBankCardApplyImple.getCloudBankCardApplyListener(CloudBankCardApplyImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CloudBankCardApplyModel cloudBankCardApplyModel) {
                        // Finish is signalled before the data is handed over, so onRequestFinish
                        // has already run even if getData throws.
                        CloudBankCardApplyImple.getCloudBankCardApplyListener(CloudBankCardApplyImple.this).onRequestFinish();
                        CloudBankCardApplyImple.getCloudBankCardApplyListener(CloudBankCardApplyImple.this).getData(cloudBankCardApplyModel);
                    }
                }));
    }
}
