/*
 * Adds goods to the jd shopping cart and reports the result to a JdAddCartListener. jdAddCart
 * signals onRequestStart before the call, sends the JdAddCartVo on an IO thread and receives the
 * reply on the Android main thread. Both onNext and onError end the loading state with
 * onRequestFinish before handing over data or an error message, while onCompleted does nothing.
 */
package cn.melrirex.presenter.jd.shopcart.add;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.shopcart.JdAddCartModel;
import cn.melrirex.model.jd.shopcart.JdAddCartVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * jd加入购物车
 */
public class JdAddCartImple extends BasePresenterImpl implements JdAddCartPresenter {
    private Context context;
    private JdAddCartListener listener;

    public JdAddCartImple(Context context, JdAddCartListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdAddCart(JdAddCartVo jdAddCartVo) {
        listener.onRequestStart();
        // Registering through addSubscription leaves the subscription with the base presenter, so
        // its handle is kept there.
        addSubscription(ApiManager.getInstence().getJdApiService().jdAddCart(jdAddCartVo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdAddCartModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdAddCartModel jdAddCartModel) {
                        listener.onRequestFinish();
                        listener.getData(jdAddCartModel);
                    }
                }));
    }
}
