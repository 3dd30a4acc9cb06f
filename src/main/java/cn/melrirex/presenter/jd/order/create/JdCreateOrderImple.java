/*
 * Submits a JdCreateOrderVo as a create-order request on an RxJava io thread and reports to a
 * JdCreateOrderListener on the Android main thread. It signals onRequestStart first, then
 * onRequestFinish before either getData with the returned model or showError.
 */
package cn.melrirex.presenter.jd.order.create;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.JdCreateOrderModel;
import cn.melrirex.model.jd.order.JdCreateOrderVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdCreateOrderImple extends BasePresenterImpl implements JdCreateOrderPresenter{

    private Context context;

    private JdCreateOrderListener listener;

    public static JdCreateOrderListener getListener(JdCreateOrderImple imple) {
        return imple.listener;
    }

    public JdCreateOrderImple(Context context, JdCreateOrderListener listener) {
        this.context = context;
        // The listener must be non-null, because jdCreateOrder and both result callbacks call it
        // without a check.
        this.listener = listener;
    }

    @Override
    public void jdCreateOrder(JdCreateOrderVo vo) {
        listener.onRequestStart();
        // subscribeOn moves the network call to the io scheduler and observeOn moves the callbacks
        // to the main thread, so listener code runs on the UI thread. The resulting subscription
        // is handed to the base class through addSubscription.
        addSubscription(ApiManager.getInstence().getJdApiService().jdCreateOrder(vo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdCreateOrderModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdCreateOrderModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                }));
    }
}
