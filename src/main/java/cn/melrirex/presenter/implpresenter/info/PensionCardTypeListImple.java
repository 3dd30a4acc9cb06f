/*
 * Lists the pension card types offered by a provider, calling the store API and reporting to a
 * PensionCardTypeListListener. pensionCardTypeList signs the provider id and reports
 * onRequestStart. It then subscribes on an IO thread and observes on the main thread. Both
 * outcomes call onRequestFinish first, then either deliver the PensionCardTypeListModel through
 * getData or pass an error message to showError.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.PensionCardTypeListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.PensionCardTypeListListener;
import cn.melrirex.presenter.intermediator.info.PensionCardTypeListPresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 养老卡类型列表
 */

public class PensionCardTypeListImple  extends BasePresenterImpl implements PensionCardTypeListPresenter{
    private PensionCardTypeListListener pensionCardTypeListListener;
    private Context context;

    public PensionCardTypeListImple(Context context, PensionCardTypeListListener pensionCardTypeListListener) {
        this.context = context;
        this.pensionCardTypeListListener = pensionCardTypeListListener;
    }

    @Override
    public void pensionCardTypeList(String providerId) {
        // Sign runs before the listener is told the request started, so any exception thrown while
        // signing happens before onRequestStart.
        sign(providerId);
        pensionCardTypeListListener.onRequestStart();
        // Because observeOn targets the Android main thread, the listener callbacks below can
        // update views directly.
        addSubscription(ApiManager.getInstence().getStoreApiService().pensionCardTypeList(providerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PensionCardTypeListModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                pensionCardTypeListListener.onRequestFinish();
                pensionCardTypeListListener.showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(PensionCardTypeListModel result) {
                pensionCardTypeListListener.onRequestFinish();
                pensionCardTypeListListener.getData(result);
            }
        }));
    }


    private void sign(String providerId){
        // The string is "providerId" plus the id: "15" becomes "providerId15", and null becomes
        // "providerIdnull".
        HttpUtils.sign("providerId"+providerId);
    }

}
