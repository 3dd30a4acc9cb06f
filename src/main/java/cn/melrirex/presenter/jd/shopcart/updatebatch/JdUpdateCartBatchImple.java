/*
 * Sends one batch cart-update request and reports its progress and result to the listener given at
 * construction. jdUpdateCartBatch signals onRequestStart, passes the JdUpdateCartBatchVo to the JD
 * API service's batch update, runs that call on an IO thread and delivers its outcome on the
 * Android main thread. Success ends in onRequestFinish then getData, and failure ends in
 * onRequestFinish then showError.
 */
package cn.melrirex.presenter.jd.shopcart.updatebatch;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.shopcart.JdUpdateCartBatchModel;
import cn.melrirex.model.jd.shopcart.JdUpdateCartBatchVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 批量更新购物车
 */

public class JdUpdateCartBatchImple extends BasePresenterImpl implements JdUpdateCartBatchPresenter{
    private Context context;
    private JdUpdateCartBatchListener listener;

    public JdUpdateCartBatchImple(Context context, JdUpdateCartBatchListener listener) {
        this.context = context;
        this.listener = listener;

    }
    @Override
    public void jdUpdateCartBatch(JdUpdateCartBatchVo vo) {
        // Runs on the caller's thread before subscribing, so the start signal always comes before
        // either finish callback, and a null listener throws a NullPointerException here before
        // any request is made.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getJdApiService().jdUpdateCartBatch(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JdUpdateCartBatchModel>() {
            // Left empty, so the finish signal is sent only from onNext or onError.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getListener(JdUpdateCartBatchImple.this).onRequestFinish();
                getListener(JdUpdateCartBatchImple.this).showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(JdUpdateCartBatchModel jdUpdateCartBatchModel) {
                getListener(JdUpdateCartBatchImple.this).onRequestFinish();
                getListener(JdUpdateCartBatchImple.this).getData(jdUpdateCartBatchModel);
            }
        }));
    }

    public static JdUpdateCartBatchListener getListener(JdUpdateCartBatchImple loginImple)
    {
        return loginImple.listener;
    }
}
