/*
 * Requests the JdFirstAddressModel for a regionId through the Jd API service from ApiManager, with
 * the call on the io scheduler and the callbacks on the Android main thread. A
 * JdFirstAddressListener is told onRequestStart, then onRequestFinish, and then either getData
 * with the model or showError with the message ExceptionHandle builds. The Subscription is kept
 * through the inherited addSubscription.
 */
package cn.melrirex.presenter.jd.address.first;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.address.JdFirstAddressModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取省/直辖市
 */

public class JdFirstAddressImple extends BasePresenterImpl implements JdFirstAddressPresenter {

    private Context context;
    private JdFirstAddressListener listener;

    public JdFirstAddressImple(Context context, JdFirstAddressListener listener){
        this.context=context;
        this.listener=listener;
    }

    /**
     * Static accessor the anonymous Observer uses to read the enclosing instance's listener field
     * at the moment each callback fires.
     */
    public static JdFirstAddressListener getListener(JdFirstAddressImple imple){
        return imple.listener;
    }


    @Override
    public void jdFirstAddress(String regionId) {
        listener.onRequestStart();
        Subscription rxSubscription = ApiManager.getInstence().getJdApiService().jdFirstAddress(regionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdFirstAddressModel>(){
                    @Override
                    public void onError(Throwable e) {
                        // onRequestFinish is reported before showError, which is the same order
                        // onNext uses before getData.
                        getListener(JdFirstAddressImple.this).onRequestFinish();
                        getListener(JdFirstAddressImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(JdFirstAddressModel jdFirstAddressModel) {
                        getListener(JdFirstAddressImple.this).onRequestFinish();
                        getListener(JdFirstAddressImple.this).getData(jdFirstAddressModel);
                    }
                });
        // Registers the subscription with the inherited addSubscription rather than dropping it.
        addSubscription(rxSubscription);
    }
}
