/*
 * Requests the shipping modes tied to a coupon from the store API service and reports them to a
 * CouponShippingModeListener. couponShippingMode calls onRequestStart, performs the call on an IO
 * thread and observes it on the Android main thread. Success calls onRequestFinish then getData
 * with the model; failure calls onRequestFinish then showError with the message ExceptionHandle
 * derives.
 */
package cn.melrirex.presenter.coupon.shippingmode;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.coupon.CouponShippingModeModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 优惠券的配送方式
 */
public class CouponShippingModeImple extends BasePresenterImpl implements CouponShippingModePresenter {

    private Context context;
    /**
     * Receives the start, finish, error and data callbacks for the shipping mode request, despite
     * its name.
     */
    private CouponShippingModeListener shopCarListBusinessListener;

    public CouponShippingModeImple(Context context, CouponShippingModeListener shopCarListBusinessListener) {
        this.context = context;
        this.shopCarListBusinessListener = shopCarListBusinessListener;
    }

    /**
     * The id is passed to the service unchanged; nothing here checks it for null or empty.
     */
    @Override
    public void couponShippingMode(String id) {
        shopCarListBusinessListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().couponShippingMode(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponShippingModeModel>() {
                    // Nothing to do on completion, since onNext or onError already ended the
                    // request for the listener.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        shopCarListBusinessListener.onRequestFinish();
                        shopCarListBusinessListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CouponShippingModeModel data) {
                        shopCarListBusinessListener.onRequestFinish();
                        shopCarListBusinessListener.getData(data);
                    }
                }));
    }
}
