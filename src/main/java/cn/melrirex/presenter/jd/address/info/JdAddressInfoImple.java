/*
 * Fetches the details of one address by its id and reports the outcome to a JdAddressInfoListener.
 * jdAddressInfo signals the start, builds the request from the ApiManager singleton's service,
 * runs it off the main thread and delivers the model or the error on the main thread.
 * onRequestFinish is called before either result is passed on. The resulting subscription is
 * passed to the base class through addSubscription.
 */
package cn.melrirex.presenter.jd.address.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.address.JdAddressInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description 京东地址详情
 */
public class JdAddressInfoImple extends BasePresenterImpl implements JdAddressInfoPresenter{

    private Context context;
    private JdAddressInfoListener listener;

    public JdAddressInfoImple(Context context, JdAddressInfoListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdAddressInfo(String addressId) {
        // Called before the request is built, so the loading state is shown before any callback
        // can arrive.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence()
                .getJdApiService()
                .jdAddressInfo(addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdAddressInfoModel>() {
                    @Override
                    public void onError(Throwable e) {
                        // Loading ends before the error is shown; ExceptionHandle turns the
                        // throwable into an object whose message field is displayed.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(JdAddressInfoModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                }));
    }
}
