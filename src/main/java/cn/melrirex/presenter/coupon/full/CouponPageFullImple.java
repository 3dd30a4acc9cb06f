/*
 * Requests one page of full-type coupons from the store API and reports the outcome to a
 * CouponPageFullListener. couponPageFull signals the start on the caller's thread, runs the call
 * on RxJava's io scheduler and delivers results on the Android main thread. There each response or
 * error first ends the listener's request state and then passes on the data or a message.
 */
package cn.melrirex.presenter.coupon.full;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.coupon.CouponPageFullModel;
import cn.melrirex.model.coupon.CouponPageFullVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponPageFullImple extends BasePresenterImpl implements CouponPageFullPresenter {

    private Context context;
    private CouponPageFullListener listener;

    public CouponPageFullImple(Context context, CouponPageFullListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void couponPageFull(int page, int pageSize, CouponPageFullVo couponPageFullVo) {

        // Runs synchronously before the request is built, so the start signal comes before any
        // finish callback.
        listener.onRequestStart();

        addSubscription(ApiManager.getInstence().getStoreApiService().couponPageFull(page,pageSize,couponPageFullVo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponPageFullModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The request state is closed before the error is shown, so a failure ends
                        // the request just as a success does.
                        listener.onRequestFinish();
                        // ExceptionHandle turns the throwable into an object whose message is what
                        // the listener displays.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CouponPageFullModel couponPageFullModel) {
                        listener.onRequestFinish();
                        listener.getData(couponPageFullModel);
                    }
                })
        );
    }
}
