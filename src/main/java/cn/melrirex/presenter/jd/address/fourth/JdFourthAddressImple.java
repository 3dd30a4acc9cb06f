/*
 * Requests the JdFourthAddressModel by passing regionId and addressId unchanged, in that order, to
 * the Jd API service from ApiManager. The call runs on the io scheduler, and the listener
 * callbacks run on the Android main thread. A JdFourthAddressListener sees onRequestStart, then
 * onRequestFinish, and then getData with the model or showError with the message ExceptionHandle
 * produces. The Subscription is handed to the inherited addSubscription.
 */
package cn.melrirex.presenter.jd.address.fourth;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.address.JdFourthAddressModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取乡镇/街道
 */

public class JdFourthAddressImple extends BasePresenterImpl implements JdFourthAddressPresenter {

    private Context context;
    private JdFourthAddressListener listener;

    public JdFourthAddressImple(Context context, JdFourthAddressListener listener){
        this.context=context;
        this.listener=listener;
    }

    public static JdFourthAddressListener getListener(JdFourthAddressImple imple){
        return imple.listener;
    }


    @Override
    public void jdFourthAddress(String regionId, String addressId) {
        listener.onRequestStart();
        // subscribeOn moves the request onto the io scheduler, and observeOn brings each result or
        // error back to the main thread before the listener sees it.
        Subscription rxSubscription = ApiManager.getInstence().getJdApiService().jdFourthAddress(regionId, addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdFourthAddressModel>(){
                    @Override
                    public void onError(Throwable e) {
                        getListener(JdFourthAddressImple.this).onRequestFinish();
                        getListener(JdFourthAddressImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    // Intentionally empty because onNext already reports finish, so a stream
                    // ending without an item gives no onRequestFinish.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(JdFourthAddressModel jdFourthAddressModel) {
                        getListener(JdFourthAddressImple.this).onRequestFinish();
                        getListener(JdFourthAddressImple.this).getData(jdFourthAddressModel);
                    }
                });
        addSubscription(rxSubscription);
    }
}
