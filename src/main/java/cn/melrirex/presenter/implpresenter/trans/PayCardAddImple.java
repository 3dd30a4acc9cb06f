/*
 * Adds a bank card for payment and sends the PayCardAddModel result, or an error message, to a
 * PayCardAddListener. addPayCard passes the map through HttpUtils.signForObject, calls
 * onRequestStart, and subscribes to the store API's add_pay_card call with the network work on an
 * io thread and callbacks on the main thread. Either outcome calls onRequestFinish before handing
 * over data or the error text.
 */
package cn.melrirex.presenter.implpresenter.trans;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.trans.PayCardAddModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.trans.PayCardAddListener;
import cn.melrirex.presenter.intermediator.trans.PayCardAddPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类说明：绑定银行卡
 */

public class PayCardAddImple  extends BasePresenterImpl implements PayCardAddPresenter {
    private Context context;
    private PayCardAddListener payCardAddListener;
    /**
     * The listener is used unchecked by addPayCard and every callback, so it must not be null.
     */
    public PayCardAddImple(Context context, PayCardAddListener payCardAddListener){
        this.context = context;
        this.payCardAddListener = payCardAddListener;
    }
    @Override
    public void addPayCard(Map<String, Object> map) {
        // Runs on the caller's thread before the API call takes the map, so its effect on the map
        // reaches the server.
        HttpUtils.signForObject(map);
        payCardAddListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().add_pay_card(map)
                //将网络请求的线程切换到子线程中执行
                .subscribeOn(Schedulers.io())
                //将请求的结果转换到主线程进行处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayCardAddModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The exception becomes a message through ExceptionHandle, and the listener is
                    // finished before it is shown.
                    @Override
                    public void onError(Throwable e) {
                        payCardAddListener.onRequestFinish();
                        payCardAddListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    // onRequestFinish precedes getData so the listener's request state is closed
                    // when the model arrives.
                    @Override
                    public void onNext(PayCardAddModel payCardAddModel) {
                        payCardAddListener.onRequestFinish();
                        payCardAddListener.getData(payCardAddModel);
                    }
                }));
    }
}
