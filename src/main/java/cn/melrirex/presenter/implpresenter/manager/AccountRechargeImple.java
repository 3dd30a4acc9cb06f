/*
 * Submits an account recharge built from a parameter map supplied by the caller, and reports the
 * outcome to an AccountRechargeListener. recharge() passes the map to HttpUtils.signForObject and
 * sends onRequestStart. It then gives the same map object to the store API's accountRecharge call,
 * which runs on the IO scheduler and is observed on the Android main thread. The listener always
 * receives onRequestFinish before either the AccountRechargeModel or the error message.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.AccountRechargeModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.AccountRechargeListener;
import cn.melrirex.presenter.intermediator.manager.AccountRechargePresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountRechargeImple extends BasePresenterImpl implements AccountRechargePresenter {

    private Context context;
    private AccountRechargeListener accountRechargeListener;

    public AccountRechargeImple(Context context, AccountRechargeListener accountRechargeListener) {
        this.context = context;
        this.accountRechargeListener = accountRechargeListener;
    }

    @Override
    public void recharge(Map<String, Object> map) {
        // The map is signed before the request is built, so the API call gets the same map object
        // after signForObject has had it.
        sign(map);
        accountRechargeListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().accountRecharge(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountRechargeModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failure reaches the listener only as the message field of the
                    // ExceptionHandle result.
                    @Override
                    public void onError(Throwable e) {

                        accountRechargeListener.onRequestFinish();
                        accountRechargeListener.showError(ExceptionHandle.handleException(e).message);

                    }

                    @Override
                    public void onNext(AccountRechargeModel accountRechargeModel) {
                        accountRechargeListener.onRequestFinish();
                        accountRechargeListener.getData(accountRechargeModel);
                    }
                })
        );

    }

    /**
     * This helper only forwards to signForObject. The other map-based presenters here call
     * signForObject inline instead.
     */
    private void sign(Map<String, Object> map) {
        HttpUtils.signForObject(map);
    }

}
