/*
 * Deletes one item from the jd shopping cart and reports the result to a JdDelCartListener.
 * jdDelCart forwards keyId and uid unchanged to the api service, with onRequestStart called first.
 * The request runs on an IO thread and its reply is observed on the Android main thread.
 */
package cn.melrirex.presenter.jd.shopcart.del;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.shopcart.JdDelCartModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * jd
 * 删除购物车商品
 */
public class JdDelCartImple extends BasePresenterImpl implements JdDelCartPresenter {
    private Context context;
    private JdDelCartListener listener;

    public JdDelCartImple(Context context, JdDelCartListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdDelCart(String keyId, Long uid) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getJdApiService().jdDelCart(keyId, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdDelCartModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading ends before the error text is shown, so the view can leave its
                        // busy state before showing the failure.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdDelCartModel jdDelCartModel) {
                        // In the same way, loading ends before the reply model reaches getData.
                        listener.onRequestFinish();
                        listener.getData(jdDelCartModel);
                    }
                }));
    }
}
