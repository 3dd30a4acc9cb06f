/*
 * Requests a coupon from the store API service using a caller-built parameter map and forwards the
 * outcome to a CouponGetListener. couponGet signs the map with HttpUtils.signForObject, signals
 * onRequestStart, then subscribes to couponGet. The call runs on the io scheduler and its
 * callbacks are delivered on the Android main thread. Success and failure both call
 * onRequestFinish before handing over a CouponGetModel or an error message.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.coupon.CouponGetModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.CouponGetListener;
import cn.melrirex.presenter.intermediator.manager.CouponGetPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponGetImple extends BasePresenterImpl implements CouponGetPresenter {
    private Context context;
    private CouponGetListener couponGetListener;

    public CouponGetImple(Context context, CouponGetListener couponGetListener) {
        this.context = context;
        this.couponGetListener = couponGetListener;
    }

    /**
     * Lets the anonymous Observer read the listener via CouponGetImple.this; it holds no other
     * logic.
     */
    public static CouponGetListener getCouponGetListener(CouponGetImple mPresenter) {
        return mPresenter.couponGetListener;
    }


    @Override
    public void couponGet(Map<String, Object> params) {
        // Runs before onRequestStart and before the Observable exists. If signForObject throws, no
        // request is made and the listener never hears onRequestStart.
        HttpUtils.signForObject(params);

        couponGetListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().couponGet(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponGetModel>() {

                    // Left empty: the listener's finish notice comes only from onNext and onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCouponGetListener(CouponGetImple.this).onRequestFinish();
                        getCouponGetListener(CouponGetImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CouponGetModel response) {
                        getCouponGetListener(CouponGetImple.this).onRequestFinish();
                        getCouponGetListener(CouponGetImple.this).getData(response);
                    }
                }));
    }
}
