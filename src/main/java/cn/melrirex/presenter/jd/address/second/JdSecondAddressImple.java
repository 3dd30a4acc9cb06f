/*
 * Requests second-level addresses for an address id and parent id and reports them to a
 * JdSecondAddressListener. jdSecondAddress calls onRequestStart, subscribes to the service call
 * from the ApiManager singleton on the IO scheduler, and observes the result on the Android main
 * thread. Each callback first calls onRequestFinish, then passes on the model or the message
 * derived by ExceptionHandle. The subscription is kept by the base class through addSubscription.
 */
package cn.melrirex.presenter.jd.address.second;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.address.JdSecondAddressModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description 京东二级地址
 */
public class JdSecondAddressImple extends BasePresenterImpl implements JdSecondAddressPresenter{

    private Context context;
    private JdSecondAddressListener listener;

    public JdSecondAddressImple(Context context, JdSecondAddressListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdSecondAddress(String addressId, String parentId) {
        // Called before the request is built, so the listener is in its loading state before any
        // result.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence()
                .getJdApiService()
                .jdSecondAddress(addressId, parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdSecondAddressModel>() {
                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(JdSecondAddressModel model) {
                        // Loading ends first, then the model is delivered through getData.
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                }));
    }
}
