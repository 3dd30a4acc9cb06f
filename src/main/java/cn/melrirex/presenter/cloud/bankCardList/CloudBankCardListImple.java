/*
 * Loads the list of cloud bank cards for a parameter map and reports to a
 * CloudBankCardListListener. cloudBankCardList signs the map and calls onRequestStart
 * synchronously. It then subscribes to the API call on an IO thread, with callbacks on the Android
 * main thread. Success calls onRequestFinish then getData with the CloudBankCardListModel; failure
 * calls onRequestFinish then showError with the handled message.
 */
package cn.melrirex.presenter.cloud.bankCardList;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.cloud.CloudBankCardListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudBankCardListImple extends BasePresenterImpl implements CloudBankCardListPresenter {
    private Context context;
    /**
     * Target of every callback; the constructor sets it and nothing here reassigns it.
     */
    private CloudBankCardListListener cloudBankCardListListener;

    public CloudBankCardListImple(Context context, CloudBankCardListListener cloudBankCardListListener) {
        this.context = context;
        this.cloudBankCardListListener = cloudBankCardListListener;
    }

    public static CloudBankCardListListener getCloudBankCardListListener(CloudBankCardListImple cloudBankCardListImple) {
        return cloudBankCardListImple.cloudBankCardListListener;
    }

    @Override
    public void cloudBankCardList(Map<String, Object> map) {
        HttpUtils.signForObject(map);
        // Runs on the calling thread before the subscription is made, so the listener sees the
        // start before any result or error can arrive.
        cloudBankCardListListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getCloudAccountApiService().cloudBankCardList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudBankCardListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle.handleException converts the throwable; only its message
                        // field reaches the listener.
                        CloudBankCardListImple.getCloudBankCardListListener(CloudBankCardListImple.this).onRequestFinish();
                        CloudBankCardListImple.getCloudBankCardListListener(CloudBankCardListImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CloudBankCardListModel cloudBankCardListModel) {
                        CloudBankCardListImple.getCloudBankCardListListener(CloudBankCardListImple.this).onRequestFinish();
                        CloudBankCardListImple.getCloudBankCardListListener(CloudBankCardListImple.this).getData(cloudBankCardListModel);
                    }
                }));
    }
}
