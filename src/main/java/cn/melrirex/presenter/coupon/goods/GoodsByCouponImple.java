/*
 * Fetches goods for a coupon from the store API using a parameter map built by the caller, and
 * reports back to a GoodsByCouponListener. The map first goes to HttpUtils.signForObject and then
 * the start is signalled. The request then runs on the io scheduler with callbacks on the main
 * thread, where the request state is ended before the data or an error message is passed on.
 */
package cn.melrirex.presenter.coupon.goods;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.coupon.GoodsByCouponModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsByCouponImple extends BasePresenterImpl implements GoodsByCouponPresenter {

    private Context context;
    private GoodsByCouponListener listener;

    public GoodsByCouponImple(Context context,GoodsByCouponListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void goodsByCoupon(Map<String, Object> parMap) {
        // Runs before the map is sent, so anything it does to the parameters becomes part of the
        // request.
        HttpUtils.signForObject(parMap);

        listener.onRequestStart();

        addSubscription(ApiManager.getInstence().getStoreApiService().goodsByCoupon(parMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsByCouponModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish comes before showError, so the listener leaves its loading state
                        // even when the call fails.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(GoodsByCouponModel goodsByCouponModel) {
                        listener.onRequestFinish();
                        listener.getData(goodsByCouponModel);
                    }
                })
        );
    }
}
