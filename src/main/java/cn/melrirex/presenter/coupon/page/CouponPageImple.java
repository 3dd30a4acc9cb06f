/*
 * Loads a page of coupons from the store API service and reports the outcome to a
 * CouponPageListener. couponPage calls onRequestStart, runs the request on an RxJava IO thread and
 * delivers results on the Android main thread, so listener methods can touch views directly. On
 * success onRequestFinish then getData receive the model; on failure onRequestFinish then
 * showError receive a converted message.
 */
package cn.melrirex.presenter.coupon.page;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.coupon.CouponPageModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 优惠券列表
 */
public class CouponPageImple extends BasePresenterImpl implements CouponPagePresenter {

    private Context context;
    private CouponPageListener listener;

    public CouponPageImple(Context context, CouponPageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Both maps go unchanged to the service's couponPage call, so any parameter or header checks
     * must happen before calling.
     */
    @Override
    public void couponPage(Map<String, Object> map, Map<String, Object> headers) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().couponPage(map, headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponPageModel>() {
                    // Completion needs no work because onNext or onError has already called
                    // onRequestFinish.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // The raw Throwable is turned into a text message by ExceptionHandle, and
                        // only that message reaches the listener.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CouponPageModel data) {
                        listener.onRequestFinish();
                        listener.getData(data);
                    }
                }));
    }
}
