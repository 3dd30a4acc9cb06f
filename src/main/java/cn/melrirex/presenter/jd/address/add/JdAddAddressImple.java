/*
 * Sends one add-address request built from a JdAddAddressVo through the Jd API service obtained
 * from ApiManager. The request runs on the RxJava io scheduler, and the result is reported to a
 * JdAddAddressListener on the Android main thread. The listener first gets onRequestStart, then
 * onRequestFinish, followed by either getData with the response model or showError with a message
 * taken from ExceptionHandle.
 */
package cn.melrirex.presenter.jd.address.add;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.address.JdAddAddressModel;
import cn.melrirex.model.jd.address.JdAddAddressVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加用户地址
 */

public class JdAddAddressImple extends BasePresenterImpl implements JdAddAddressPresenter {

    private Context context;
    private JdAddAddressListener listener;

    public JdAddAddressImple(Context context, JdAddAddressListener listener){
        this.context=context;
        this.listener=listener;
    }

    public static JdAddAddressListener getListener(JdAddAddressImple imple){
        return imple.listener;
    }


    @Override
    public void jdAddAddress(JdAddAddressVo vo) {
        listener.onRequestStart();
        // subscribeOn keeps the network call off the calling thread, and observeOn delivers the
        // callbacks on the main thread so the listener can update views.
        Subscription rxSubscription = ApiManager.getInstence().getJdApiService().jdAddAddress(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdAddAddressModel>(){
                    @Override
                    public void onError(Throwable e) {
                        getListener(JdAddAddressImple.this).onRequestFinish();
                        getListener(JdAddAddressImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    // Nothing happens here because onNext already reports finish, so a stream that
                    // completes without an item sends no onRequestFinish.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(JdAddAddressModel jdAddAddressModel) {
                        getListener(JdAddAddressImple.this).onRequestFinish();
                        getListener(JdAddAddressImple.this).getData(jdAddAddressModel);
                    }
                });
        // Hands the subscription to the inherited addSubscription instead of discarding it.
        addSubscription(rxSubscription);
    }
}
