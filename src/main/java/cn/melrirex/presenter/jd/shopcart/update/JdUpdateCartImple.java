/*
 * Sends one cart-update request and reports its progress and result to the listener given at
 * construction. jdUpdateCart signals onRequestStart, asks the JD API service to update the cart
 * with the given JdUpdateCartVo, runs that call on an IO thread and delivers its outcome on the
 * Android main thread. A response ends in onRequestFinish then getData, and an error ends in
 * onRequestFinish then showError.
 */
package cn.melrirex.presenter.jd.shopcart.update;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.shopcart.JdUpdateCartModel;
import cn.melrirex.model.jd.shopcart.JdUpdateCartVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 更新购物车
 */

public class JdUpdateCartImple extends BasePresenterImpl implements JdUpdateCartPresenter{
    private Context context;
    private JdUpdateCartListener listener;

    public JdUpdateCartImple(Context context, JdUpdateCartListener listener) {
        this.context = context;
        this.listener = listener;

    }
    @Override
    public void jdUpdateCart(JdUpdateCartVo vo) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getJdApiService().jdUpdateCart(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JdUpdateCartModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure still sends onRequestFinish, matching the earlier onRequestStart,
                // before showError gets the message that ExceptionHandle builds from the
                // throwable.
                getListener(JdUpdateCartImple.this).onRequestFinish();
                getListener(JdUpdateCartImple.this).showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(JdUpdateCartModel jdUpdateCartModel) {
                getListener(JdUpdateCartImple.this).onRequestFinish();
                getListener(JdUpdateCartImple.this).getData(jdUpdateCartModel);
            }
        }));
    }

    public static JdUpdateCartListener getListener(JdUpdateCartImple loginImple)
    {
        return loginImple.listener;
    }
}
