/*
 * Asks the store API service to create a pay order and reports the result to a
 * PayOrderCreateListener. creatPayOrder passes the caller's map to the private sign step and calls
 * onRequestStart. It then subscribes to create_pay_order, running the request on an IO thread and
 * handling its reply on the Android main thread. Each reply ends with onRequestFinish and then
 * either getData with the model or showError with a message.
 */
package cn.melrirex.presenter.implpresenter.manager.order;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.order.PayOrderCreateModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.order.PayOrderCreateListener;
import cn.melrirex.presenter.intermediator.manager.order.PayOrderCreatePresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayOrderCreateImple extends BasePresenterImpl implements PayOrderCreatePresenter {

    private Context context;
    private PayOrderCreateListener payOrderCreateListener;

    public PayOrderCreateImple(Context context, PayOrderCreateListener payOrderCreateListener) {
        this.context = context;
        this.payOrderCreateListener = payOrderCreateListener;
    }

    /**
     * Wraps HttpUtils.signForObject, applied to the map before it is sent.
     */
    private void sign(Map<String, Object> params) {
        HttpUtils.signForObject(params);
    }

    @Override
    public void creatPayOrder(Map<String, Object> params) {
        sign(params);
        payOrderCreateListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService()
                .create_pay_order(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayOrderCreateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The listener learns of the failure only as the message string from
                    // ExceptionHandle, not as the throwable itself.
                    @Override
                    public void onError(Throwable e) {
                        payOrderCreateListener.onRequestFinish();
                        payOrderCreateListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    // onRequestFinish comes before getData, so the loading state ends before the
                    // listener handles the PayOrderCreateModel.
                    @Override
                    public void onNext(PayOrderCreateModel payOrderCreateModel) {
                        payOrderCreateListener.onRequestFinish();
                        payOrderCreateListener.getData(payOrderCreateModel);
                    }
                }));
    }
}
