/*
 * Queries real-time cloud account information for one account id and reports the result to a
 * CloudAccountInfoRealTimeListener. cloudAccountInfoRealTime notifies the listener of the start,
 * then subscribes to the API call, with network work on an IO thread and callbacks on the main
 * thread. The subscription is registered through addSubscription. Success delivers a
 * CloudAccountInfoRealTimeModel through getData, and failure delivers a message through showError,
 * each after onRequestFinish.
 */
package cn.melrirex.presenter.cloud.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.CloudAccountInfoRealTimeModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudAccountInfoRealTimeImple extends BasePresenterImpl implements CloudAccountInfoRealTimePresenter {

    private Context context;
    private CloudAccountInfoRealTimeListener listener;

    public CloudAccountInfoRealTimeImple(Context context, CloudAccountInfoRealTimeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void cloudAccountInfoRealTime(String accountId) {
        // No HttpUtils signing step precedes this request, because the account id string goes
        // straight to the service method and there is no parameter map.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().cloudAccountInfoRealTime(accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudAccountInfoRealTimeModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // The raw throwable is reduced by ExceptionHandle to a ResponeThrowable,
                        // and only its message reaches the listener.
                        ExceptionHandle.ResponeThrowable t = ExceptionHandle.handleException(e);
                        listener.showError(t.message);
                    }

                    @Override
                    public void onNext(CloudAccountInfoRealTimeModel cloudAccountInfoRealTimeModel) {
                        listener.onRequestFinish();
                        listener.getData(cloudAccountInfoRealTimeModel);
                    }
                })
        );
    }
}
