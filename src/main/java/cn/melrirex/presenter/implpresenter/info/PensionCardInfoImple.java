/*
 * Fetches pension card details for a customer from the store API and passes them to a
 * PensionCardInfoListener. pensionCardInfo signs the customer id and reports onRequestStart. It
 * then subscribes with the request on an IO thread and the results on the Android main thread. A
 * success yields onRequestFinish and then getData; an error yields onRequestFinish and then
 * showError with ExceptionHandle's message.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.PensionCardInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.PensionCardInfoListener;
import cn.melrirex.presenter.intermediator.info.PensionCardInfoPresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 养老卡信息
 */

public class PensionCardInfoImple  extends BasePresenterImpl implements PensionCardInfoPresenter{
    private PensionCardInfoListener pensionCardInfoListener;
    private Context context;

    public PensionCardInfoImple(Context context, PensionCardInfoListener pensionCardInfoListener) {
        this.context = context;
        this.pensionCardInfoListener = pensionCardInfoListener;
    }

    @Override
    public void pensionCardInfo(String customerId) {
        // Signing happens before the store API call is created, using the same customerId later
        // passed to pensionCardInfo.
        sign(customerId);
        pensionCardInfoListener.onRequestStart();
        // The subscription is handed to addSubscription from BasePresenterImpl rather than kept in
        // this class.
        addSubscription(ApiManager.getInstence().getStoreApiService().pensionCardInfo(customerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PensionCardInfoModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                pensionCardInfoListener.onRequestFinish();
                pensionCardInfoListener.showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(PensionCardInfoModel result) {
                pensionCardInfoListener.onRequestFinish();
                pensionCardInfoListener.getData(result);
            }
        }));
    }


    private void sign(String customerId){
        // Concatenates the key and value: customerId "900" gives "customerId900", and a null id
        // gives "customerIdnull".
        HttpUtils.sign("customerId"+customerId);
    }
}
