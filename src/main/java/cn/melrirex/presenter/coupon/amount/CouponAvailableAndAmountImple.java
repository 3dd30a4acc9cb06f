/*
 * Posts a map and a list of CouponAvailableVo items to the store API's couponAvailableAndAmount
 * endpoint and returns a CouponAvailableAndAmountModel to a CouponAvailableAndAmountListener. The
 * method signals onRequestStart, subscribes on the io scheduler and observes on the Android main
 * thread. From there, the single-item or error path calls onRequestFinish before getData or
 * showError.
 */
package cn.melrirex.presenter.coupon.amount;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.coupon.CouponAvailableAndAmountModel;
import cn.melrirex.model.coupon.CouponAvailableVo;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponAvailableAndAmountImple extends BasePresenterImpl implements CouponAvailableAndAmountPresenter {
    private Context context;
    /**
     * Non-null listener required: every callback and the initial start signal go through it with
     * no check.
     */
    private CouponAvailableAndAmountListener listener;
    public CouponAvailableAndAmountImple(Context context, CouponAvailableAndAmountListener listener) {
        this.context = context;
        this.listener = listener;
    }
    @Override
    public void couponAvailableAndAmount(Map<String,Object> sum, List<CouponAvailableVo> list) {
        // Signalled synchronously, before any thread switch, so the listener sees start first.
        listener.onRequestStart();
        // Both arguments reach the store API service as passed; this method neither reads nor
        // changes them.
        Subscription subscription= ApiManager.getInstence().getStoreApiService()
                .couponAvailableAndAmount(sum, list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponAvailableAndAmountModel>() {
                    // Left empty; an empty stream would end without onRequestFinish.
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // The message shown is ExceptionHandle.handleException(e).message, after
                        // finish has been signalled.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }
                    @Override
                    public void onNext(CouponAvailableAndAmountModel o) {
                        listener.onRequestFinish();
                        listener.getData(o);
                    }
                });
        // Handed to the base class via addSubscription.
        addSubscription(subscription);
    }
}
