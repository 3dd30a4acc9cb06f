/*
 * Loads coupons filtered by VIP level for a store and a customer, and reports the outcome to a
 * CouponListByVipListener. couponListByVip signals the start, then runs the API call on the io
 * scheduler and observes on the Android main thread. Each response or error ends the listener's
 * request state before the model or a message from ExceptionHandle is delivered.
 */
package cn.melrirex.presenter.coupon.listByVip;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.coupon.CouponListByVipModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponListByVipImple extends BasePresenterImpl implements CouponListByVipPresenter {

    private Context context;

    private CouponListByVipListener listener;

    public CouponListByVipImple(Context context, CouponListByVipListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void couponListByVip(String storeCode, Integer vipLevelId, String customerIdentity) {
        // Called on the caller's thread before the request exists, so the start signal is seen
        // first.
        listener.onRequestStart();

        // vipLevelId is a boxed Integer and is passed to the API service unchanged.
        addSubscription(ApiManager.getInstence().getStoreApiService().couponListByVip(storeCode,vipLevelId,customerIdentity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponListByVipModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ending the request state before showing the error keeps the listener's
                        // start and finish calls paired on failure.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CouponListByVipModel couponListByVipModel) {
                        listener.onRequestFinish();
                        listener.getData(couponListByVipModel);
                    }
                })
        );
    }
}
