/*
 * Sends a WeChat registration request built from the caller's parameter map and passes the outcome
 * to a listener. customerRegisterWithWeChat signals onRequestStart, then subscribes to the API
 * call on the io scheduler, with results observed on the Android main thread. It registers the
 * subscription through addSubscription. A returned model goes to getData and a failure goes to
 * showError, each preceded by onRequestFinish; onCompleted does nothing.
 */
package cn.melrirex.presenter.account.customerRegisterWithWeChat;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.CustomerRegisterWithWeChatModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description: 用户微信注册
 */

public class CustomerRegisterWithWeChatImple extends BasePresenterImpl implements CustomerRegisterWithWeChatPresenter{
    private Context context;
    private CustomerRegisterWithWeChatListener customerRegisterWithWeChatListener;
    /**
     * Both arguments are stored as given; the listener is used without a null check.
     */
    public CustomerRegisterWithWeChatImple(Context context, CustomerRegisterWithWeChatListener _customerRegisterWithWeChatListener){
        this.context = context;
        customerRegisterWithWeChatListener = _customerRegisterWithWeChatListener;
    }

    @Override
    public void customerRegisterWithWeChat(Map<String, Object> parmaMap) {
        customerRegisterWithWeChatListener.onRequestStart();
        // parmaMap is passed straight to the API service without copying or checks.
        addSubscription(ApiManager.getInstence().getStoreApiService().customerRegisterWithWeChat(parmaMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<CustomerRegisterWithWeChatModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onRequestFinish comes first, then the error text produced by
                        // ExceptionHandle.handleException.
                        CustomerRegisterWithWeChatImple.getCustomerRegisterWithWeChatListener(CustomerRegisterWithWeChatImple.this).onRequestFinish();
                        // 统一处理错误
                        CustomerRegisterWithWeChatImple.getCustomerRegisterWithWeChatListener(CustomerRegisterWithWeChatImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CustomerRegisterWithWeChatModel customerRegisterWithWeChatModel) {
                        // Runs for each emitted model, so each emission gives one finish call and
                        // one getData call.
                        CustomerRegisterWithWeChatImple.getCustomerRegisterWithWeChatListener(CustomerRegisterWithWeChatImple.this).onRequestFinish();
                        CustomerRegisterWithWeChatImple.getCustomerRegisterWithWeChatListener(CustomerRegisterWithWeChatImple.this).getData(customerRegisterWithWeChatModel);
                    }
                }));
    }

    /**
     * Static helper that lets the anonymous Observer read the enclosing presenter's listener
     * field.
     */
    public static CustomerRegisterWithWeChatListener getCustomerRegisterWithWeChatListener(CustomerRegisterWithWeChatImple presenter){
        return presenter.customerRegisterWithWeChatListener;
    }
}
