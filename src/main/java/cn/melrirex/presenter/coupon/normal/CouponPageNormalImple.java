/*
 * Requests one page of normal-type coupons from the store API and reports the outcome to a
 * CouponPageNormalListener. couponPageNormal signals the start on the calling thread and
 * subscribes with the network work on RxJava's io scheduler and callbacks on the Android main
 * thread. A response ends the listener's request state and then delivers the page model. An error
 * ends it and then shows the message produced by ExceptionHandle.
 */
package cn.melrirex.presenter.coupon.normal;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.coupon.CouponPageNormalModel;
import cn.melrirex.model.coupon.CouponPageNormalVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponPageNormalImple extends BasePresenterImpl implements CouponPageNormalPresenter {

    private Context context;
    private CouponPageNormalListener listener;

    public CouponPageNormalImple(Context context, CouponPageNormalListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void couponPageNormal(int page, int pageSize, CouponPageNormalVo couponPageNormalVo) {

        // Runs synchronously before subscribing, so the start callback comes before any finish
        // callback.
        listener.onRequestStart();

        addSubscription(ApiManager.getInstence().getStoreApiService().couponPageNormal(page,pageSize,couponPageNormalVo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponPageNormalModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish comes first here too, so a failed page load leaves the listener's
                        // loading state.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CouponPageNormalModel couponPageNormalModel) {
                        // Finish is signalled before getData, so the page model arrives after the
                        // request is marked as ended.
                        listener.onRequestFinish();
                        listener.getData(couponPageNormalModel);
                    }
                })
        );
    }
}
