/*
 * Sends a coupon update built from a parameter map and reports back through a
 * CouponUpdateListener. couponUpdate signs the map, calls onRequestStart, and subscribes to
 * couponUpdate on the store API service, passing the returned Subscription to the inherited
 * addSubscription. The network work runs on the io scheduler. The Observer runs on the Android
 * main thread and, for either outcome, calls onRequestFinish before getData or showError.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.CouponUpdateModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.CouponUpdateListener;
import cn.melrirex.presenter.intermediator.manager.CouponUpdatePresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponUpdateImple extends BasePresenterImpl implements CouponUpdatePresenter {
    private Context context;
    private CouponUpdateListener couponUpdateListener;

    public CouponUpdateImple(Context context, CouponUpdateListener couponUpdateListener) {
        this.context = context;
        this.couponUpdateListener = couponUpdateListener;
    }

    /**
     * Static so the anonymous Observer can fetch the listener from the outer instance it passes as
     * CouponUpdateImple.this.
     */
    public static CouponUpdateListener getCouponUpdateListener(CouponUpdateImple mPresenter) {
        return mPresenter.couponUpdateListener;
    }

    @Override
    public void couponUpdate(Map<String, Object> params) {
        // If signForObject throws, the exception leaves couponUpdate before onRequestStart, so the
        // listener sees neither a start nor a finish.
        HttpUtils.signForObject(params);
        couponUpdateListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().couponUpdate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponUpdateModel
                        >() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCouponUpdateListener(CouponUpdateImple.this).onRequestFinish();
                        getCouponUpdateListener(CouponUpdateImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CouponUpdateModel
                                               response) {
                        // Each onNext repeats the finish notice before the data, so a stream that
                        // emitted twice would notify the listener twice.
                        getCouponUpdateListener(CouponUpdateImple.this).onRequestFinish();
                        getCouponUpdateListener(CouponUpdateImple.this).getData(response);
                    }
                }));
    }

}
