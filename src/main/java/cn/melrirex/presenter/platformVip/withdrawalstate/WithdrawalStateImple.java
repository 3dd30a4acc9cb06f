/*
 * Asks whether a withdrawal has already been requested for a user and type, using a background
 * thread, and reports to a WithdrawalStateListener. withdrawalState passes the two strings to the
 * API service. The listener receives onRequestStart, then on the main thread onRequestFinish
 * followed by getData or showError.
 */
package cn.melrirex.presenter.platformVip.withdrawalstate;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.platformVip.WithdrawalStateModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description：查询是否有提现
 */

public class WithdrawalStateImple extends BasePresenterImpl implements WithdrawalStatePresenter {
    private Context context;

    /**
     * The anonymous observer uses this static accessor to reach the listener field set in the
     * constructor.
     */
    public static WithdrawalStateListener getPlatformVipPageListener(WithdrawalStateImple paramImple) {
        return paramImple.platformVipPageListener;
    }

    private WithdrawalStateListener platformVipPageListener;

    public WithdrawalStateImple(Context context, WithdrawalStateListener platformVipPageListener) {
        this.context = context;
        this.platformVipPageListener = platformVipPageListener;
    }


    @Override
    public void withdrawalState(String userId, String type) {
        // This is signalled on the calling thread before subscribing, so a null listener throws
        // here and no request is sent.
        platformVipPageListener.onRequestStart();
        // userId and type are forwarded as given; the request runs on an RxJava io thread and its
        // callbacks on the Android main thread.
        addSubscription(ApiManager.getInstence().getStoreApiService().withdrawalState(userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WithdrawalStateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is reported before the error text, matching the success path's
                        // order.
                        getPlatformVipPageListener(WithdrawalStateImple.this).onRequestFinish();
                        getPlatformVipPageListener(WithdrawalStateImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WithdrawalStateModel withdrawalStateModel) {
                        getPlatformVipPageListener(WithdrawalStateImple.this).onRequestFinish();
                        getPlatformVipPageListener(WithdrawalStateImple.this).getData(withdrawalStateModel);
                    }
                })
        );
    }
}
