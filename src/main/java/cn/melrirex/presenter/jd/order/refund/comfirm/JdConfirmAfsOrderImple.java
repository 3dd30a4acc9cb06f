/*
 * Confirms a JD after-sales order by sending a parameter map to the JD API service and relaying
 * the reply to a JdConfirmAfsOrderListener. Work runs on the RxJava IO scheduler, and callbacks
 * run on the Android main thread. The listener sees onRequestStart first, then onRequestFinish
 * followed by either getData with the model or showError with a message.
 */
package cn.melrirex.presenter.jd.order.refund.comfirm;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.refund.JdConfirmAfsOrderModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdConfirmAfsOrderImple extends BasePresenterImpl implements JdConfirmAfsOrderPresenter {
    private JdConfirmAfsOrderListener listener; // 请求回调监听
    private Context context; // 上下文

    public JdConfirmAfsOrderImple(Context context, JdConfirmAfsOrderListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdConfirmAfsOrder(Map<String, Object> map) {
        // Start is signalled on the calling thread before subscribing, so the listener must not be
        // null.
        listener.onRequestStart();
        // The map reaches the service untouched and nothing here validates its keys. The
        // subscription is registered through addSubscription from BasePresenterImpl.
        addSubscription(ApiManager.getInstence().getJdApiService().jdConfirmAfsOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdConfirmAfsOrderModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is turned into display text by
                        // ExceptionHandle.handleException, and only its message field reaches the
                        // listener.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdConfirmAfsOrderModel jdConfirmAfsOrderModel) {
                        listener.onRequestFinish();
                        listener.getData(jdConfirmAfsOrderModel);
                    }
                }));
    }
}
