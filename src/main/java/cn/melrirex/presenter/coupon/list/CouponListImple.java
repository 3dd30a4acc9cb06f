/*
 * Loads the coupon list for a store and a customer from the store API and reports the outcome to a
 * CouponListListener. couponList signals the start on the calling thread, then subscribes with the
 * network work on RxJava's io scheduler and callbacks on the Android main thread. Each result or
 * error calls onRequestFinish first, then getData or showError with a message from
 * ExceptionHandle.
 */
package cn.melrirex.presenter.coupon.list;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.coupon.CouponListProviderModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponListImple extends BasePresenterImpl implements CouponListPresenter {

    private Context context;

    /**
     * Receives every callback for this presenter; it is set once in the constructor.
     */
    private CouponListListener listener;

    public CouponListImple(Context context, CouponListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 优惠券列表数据
     *
     * @param storeCode        店铺code
     * @param customerIdentity 用户标识
     */
    @Override
    public void couponList(String storeCode, String customerIdentity) {
        // Signalled before subscribing, so it always comes before the matching finish callback on
        // the main thread.
        listener.onRequestStart();

        addSubscription(ApiManager.getInstence().getStoreApiService().couponList(storeCode, customerIdentity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponListProviderModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CouponListProviderModel couponListModel) {
                        // Finish is signalled before the data is handed over, so a listener that
                        // refreshes views in getData already sees the request as ended.
                        listener.onRequestFinish();
                        listener.getData(couponListModel);
                    }
                })
        );
    }
}
