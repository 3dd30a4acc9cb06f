/*
 * Sends a price map and a list of CouponAvailableVo items to the store API's couponAvailable
 * endpoint and passes the CouponAvailableModel reply to a CouponAvailableListener. onRequestStart
 * fires first on the calling thread. The request runs on the io scheduler, and the callbacks run
 * on the Android main thread. onNext and onError both call onRequestFinish before delivering data
 * or an error message.
 */
package cn.melrirex.presenter.coupon.available;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.coupon.CouponAvailableModel;
import cn.melrirex.model.coupon.CouponAvailableVo;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponAvailableImple extends BasePresenterImpl implements CouponAvailablePresenter {
    private Context context;
    /**
     * Assigned once in the constructor; all callbacks depend on it being non-null.
     */
    private CouponAvailableListener listener;
    public CouponAvailableImple(Context context, CouponAvailableListener listener) {
        this.context = context;
        this.listener = listener;
    }
    @Override
    public void couponAvailable(Map<String,Object> price, List<CouponAvailableVo> list) {
        // Called before subscribing so start always precedes finish.
        listener.onRequestStart();
        Subscription subscription= ApiManager.getInstence().getStoreApiService().couponAvailable(price, list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponAvailableModel>() {
                    // Empty completion handler; only onNext and onError end the request for the
                    // listener.
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // Shows the message field from ExceptionHandle.handleException once finish
                        // has been signalled.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }
                    @Override
                    public void onNext(CouponAvailableModel o) {
                        listener.onRequestFinish();
                        listener.getData(o);
                    }
                });
        // Passed to the inherited addSubscription.
        addSubscription(subscription);
    }
}
