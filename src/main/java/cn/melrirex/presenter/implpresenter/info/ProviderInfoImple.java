/*
 * Fetches a provider's information from the store API and delivers it to a ProviderInfoListener.
 * providerInfo signs the provider id and reports onRequestStart. It then subscribes with the
 * request on an IO thread and the callbacks on the Android main thread. Success calls
 * onRequestFinish and then getData with the ProviderInfoModel; failure calls onRequestFinish and
 * then showError with the message ExceptionHandle extracts.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.ProviderInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.ProviderInfoListener;
import cn.melrirex.presenter.intermediator.info.ProviderInfoPresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取供应商信息
 */

public class ProviderInfoImple  extends BasePresenterImpl implements ProviderInfoPresenter{
    private ProviderInfoListener providerInfoListener;
    private Context context;

    public ProviderInfoImple(Context context, ProviderInfoListener providerInfoListener) {
        this.context = context;
        this.providerInfoListener = providerInfoListener;
    }

    @Override
    public void providerInfo(String providerId) {
        // The id is signed before the request is created, and that same value is then passed
        // unchanged to providerInfo.
        sign(providerId);
        providerInfoListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().providerInfo(providerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProviderInfoModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                providerInfoListener.onRequestFinish();
                providerInfoListener.showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(ProviderInfoModel result) {
                providerInfoListener.onRequestFinish();
                providerInfoListener.getData(result);
            }
        }));
    }

    private void sign(String providerId){
        // Builds "providerId" followed by the id: "8" gives "providerId8", and a null id gives
        // "providerIdnull". Any value returned by HttpUtils.sign is not used here.
        HttpUtils.sign("providerId"+providerId);
    }

}
