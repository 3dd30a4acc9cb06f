/*
 * Applies a deposit-card setting through the store API service and passes the CommonManagerModel
 * reply to a DepositCardSetListener. depositCardSetManager signs the parameter map, raises
 * onRequestStart, then subscribes to set_deposit_card. The call executes on the io scheduler and
 * is observed on the Android main thread. The listener hears onRequestFinish on both the success
 * and error paths, followed by the response or an error message derived by ExceptionHandle.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.CommonManagerModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.DepositCardSetListener;
import cn.melrirex.presenter.intermediator.manager.DepositCardSetPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DepositCardSetImple extends BasePresenterImpl implements DepositCardSetPresenter {
    private Context context;
    /**
     * Receives every callback for this presenter; it is set once in the constructor and read by
     * the Observer through the static accessor.
     */
    private DepositCardSetListener depositCardSetListener;

    public DepositCardSetImple(Context context, DepositCardSetListener depositCardSetListener) {
        this.context = context;
        this.depositCardSetListener = depositCardSetListener;
    }

    public static DepositCardSetListener getDepositCardSetListener(DepositCardSetImple mPresenter) {
        return mPresenter.depositCardSetListener;
    }


    @Override
    public void depositCardSetManager(Map<String, Object> params) {
        // Signing comes first, before the map is handed to set_deposit_card and before the
        // listener is told the request has started.
        HttpUtils.signForObject(params);

        depositCardSetListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().set_deposit_card(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonManagerModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getDepositCardSetListener(DepositCardSetImple.this).onRequestFinish();
                        // ExceptionHandle.handleException converts the raw throwable, and only its
                        // message field reaches the listener.
                        getDepositCardSetListener(DepositCardSetImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CommonManagerModel response) {
                        getDepositCardSetListener(DepositCardSetImple.this).onRequestFinish();
                        getDepositCardSetListener(DepositCardSetImple.this).getData(response);
                    }
                }));
    }
}
