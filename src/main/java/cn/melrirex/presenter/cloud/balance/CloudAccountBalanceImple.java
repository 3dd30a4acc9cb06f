/*
 * Fetches the cloud account balance for a parameter map and reports progress and the outcome to a
 * CloudAccountBalanceListener. cloudAccountBalance signs the map, calls onRequestStart and
 * subscribes to the API call. It hands the resulting subscription to the base presenter through
 * addSubscription. The observer calls onRequestFinish on both success and error, then delivers the
 * CloudAccountBalanceModel through getData or a handled error message through showError;
 * onCompleted does nothing.
 */
package cn.melrirex.presenter.cloud.balance;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.CloudAccountBalanceModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudAccountBalanceImple extends BasePresenterImpl implements CloudAccountBalancePresenter {
    private Context context;
    /**
     * Receives every callback; it is used directly at the start of each request, so a null
     * listener throws NullPointerException before anything is sent.
     */
    private CloudAccountBalanceListener cloudAccountBalanceListener;

    public CloudAccountBalanceImple(Context context, CloudAccountBalanceListener cloudAccountBalanceListener) {
        this.context = context;
        this.cloudAccountBalanceListener = cloudAccountBalanceListener;
    }

    public static CloudAccountBalanceListener getCloudAccountBalanceListener(CloudAccountBalanceImple cloudAccountBalanceImple) {
        return cloudAccountBalanceImple.cloudAccountBalanceListener;
    }

    @Override
    public void cloudAccountBalance(Map<String, Object> map) {
        HttpUtils.signForObject(map);
        cloudAccountBalanceListener.onRequestStart();
        // subscribeOn moves the network call to the IO scheduler and observeOn brings the
        // callbacks back to the Android main thread, where the listener may update views.
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().cloudAccountBalance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudAccountBalanceModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CloudAccountBalanceImple.getCloudAccountBalanceListener(CloudAccountBalanceImple.this).onRequestFinish();
                        CloudAccountBalanceImple.getCloudAccountBalanceListener(CloudAccountBalanceImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CloudAccountBalanceModel cloudAccountBalanceModel) {
                        CloudAccountBalanceImple.getCloudAccountBalanceListener(CloudAccountBalanceImple.this).onRequestFinish();
                        CloudAccountBalanceImple.getCloudAccountBalanceListener(CloudAccountBalanceImple.this).getData(cloudAccountBalanceModel);
                    }
                }));
    }
}
