/*
 * Sends one delete request for an address id through the Jd API service from ApiManager, running
 * on the io scheduler and reporting on the Android main thread. The JdDelAddressListener gets
 * onRequestStart first, then onRequestFinish, followed by getData with the JdDelAddressModel or by
 * showError with the message ExceptionHandle derives from the throwable. The resulting
 * Subscription goes to the inherited addSubscription.
 */
package cn.melrirex.presenter.jd.address.del;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.address.JdDelAddressModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 删除用户地址
 */

public class JdDelAddressImple extends BasePresenterImpl implements JdDelAddressPresenter {

    private Context context;
    private JdDelAddressListener listener;

    public JdDelAddressImple(Context context, JdDelAddressListener listener){
        this.context=context;
        this.listener=listener;
    }

    public static JdDelAddressListener getListener(JdDelAddressImple imple){
        return imple.listener;
    }


    @Override
    public void jdDelAddress(String id) {
        // Start is reported before subscribing, so it comes before whichever of getData or
        // showError follows.
        listener.onRequestStart();
        Subscription rxSubscription = ApiManager.getInstence().getJdApiService().jdDelAddress(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdDelAddressModel>(){
                    @Override
                    public void onError(Throwable e) {
                        getListener(JdDelAddressImple.this).onRequestFinish();
                        getListener(JdDelAddressImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    // Left empty since onNext reports finish, so completing with no item would
                    // leave the listener without onRequestFinish.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(JdDelAddressModel jdDelAddressModel) {
                        getListener(JdDelAddressImple.this).onRequestFinish();
                        getListener(JdDelAddressImple.this).getData(jdDelAddressModel);
                    }
                });
        addSubscription(rxSubscription);
    }
}
