/*
 * Adds a bank card using a parameter map from the caller and reports the result to a
 * BankCardAddListener. bankCardAddManager() signs the map with HttpUtils.signForObject and sends
 * onRequestStart. It then subscribes to the bankCardAdd call, with the work on the IO scheduler
 * and the callbacks on the Android main thread. Either path ends with onRequestFinish before the
 * BankCardAddModel or an error message is delivered.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.manager.BankCardAddModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.BankCardAddListener;
import cn.melrirex.presenter.intermediator.manager.BankCardAddPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankCardAddImple extends BasePresenterImpl implements BankCardAddPresenter {

    private Context context;
    private BankCardAddListener bankCardAddListener;

    public BankCardAddImple(Context context, BankCardAddListener bankCardAddListener) {
        this.context = context;
        this.bankCardAddListener = bankCardAddListener;
    }

    @Override
    public void bankCardAddManager(Map<String, Object> map) {
        // Signing comes before onRequestStart, so if signForObject throws, the listener never sees
        // an unmatched start.
        HttpUtils.signForObject(map);
        bankCardAddListener.onRequestStart();
        // Unlike the other presenters in this set, this request goes through getAppApiService
        // rather than getStoreApiService.
        addSubscription(ApiManager.getInstence().getAppApiService().bankCardAdd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankCardAddModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The throwable is reduced to the message of the ExceptionHandle result before
                    // showError receives it.
                    @Override
                    public void onError(Throwable e) {
                        bankCardAddListener.onRequestFinish();
                        bankCardAddListener.showError(ExceptionHandle.handleException(e).message);

                    }

                    @Override
                    public void onNext(BankCardAddModel model) {
                        bankCardAddListener.onRequestFinish();
                        bankCardAddListener.getData(model);

                    }
                })
        );
    }
}
