/*
 * Fetches asset data for coupon providers from the store API service and passes it to a
 * CouponProviderAssetsListener. couponProviderAssets calls onRequestStart, runs the request on an
 * IO thread and switches to the Android main thread for callbacks. A result goes to getData and a
 * failure to showError as a converted message. Both outcomes call onRequestFinish first.
 */
package cn.melrirex.presenter.coupon.providerAssets;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.coupon.CouponProviderAssetsModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 优惠券提供方资产
 */
public class CouponProviderAssetsImple extends BasePresenterImpl implements CouponProviderAssetsPresenter {

    private Context context;
    private CouponProviderAssetsListener listener;

    public CouponProviderAssetsImple(Context context, CouponProviderAssetsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * ids and type are forwarded without checks, so null or empty strings reach the request as
     * they are.
     */
    @Override
    public void couponProviderAssets(String ids, String type) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().couponProviderAssets(ids, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponProviderAssetsModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onRequestFinish comes before showError, matching the order used on
                        // success, so listeners always see the finish signal before the outcome.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CouponProviderAssetsModel data) {
                        listener.onRequestFinish();
                        listener.getData(data);
                    }
                }));
    }
}
