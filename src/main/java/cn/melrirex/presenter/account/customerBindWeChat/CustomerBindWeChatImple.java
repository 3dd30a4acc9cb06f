/*
 * Sends a bind-WeChat request and reports its progress and result to a listener. The request runs
 * on the io scheduler, and its callbacks are delivered on the Android main thread. The
 * subscription is handed to addSubscription from the base class. The listener hears onRequestStart
 * first, then onRequestFinish before getData or showError.
 */
package cn.melrirex.presenter.account.customerBindWeChat;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.CustomerBindWeChatModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description: 绑定微信(非第三方登录)
 */

public class CustomerBindWeChatImple extends BasePresenterImpl implements CustomerBindWeChatPresenter{
    private Context context;
    private CustomerBindWeChatListener customerBindWeChatListener;
    /**
     * The listener given here receives every callback; it is not null-checked, so a null listener
     * fails at onRequestStart.
     */
    public CustomerBindWeChatImple(Context context, CustomerBindWeChatListener _customerBindWeChatListener){
        this.context = context;
        customerBindWeChatListener = _customerBindWeChatListener;
    }

    @Override
    public void customerBindWeChat(Map<String, Object> parmaMap) {
        // Runs on the caller's thread before subscribing, so progress shows before the request
        // starts.
        customerBindWeChatListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().customerBindWeChat(parmaMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<CustomerBindWeChatModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is reported before the error so the listener can end its loading
                        // state first.
                        CustomerBindWeChatImple.getCustomerBindWeChatListener(CustomerBindWeChatImple.this).onRequestFinish();
                        // 统一处理错误
                        CustomerBindWeChatImple.getCustomerBindWeChatListener(CustomerBindWeChatImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CustomerBindWeChatModel customerBindWeChatModel) {
                        CustomerBindWeChatImple.getCustomerBindWeChatListener(CustomerBindWeChatImple.this).onRequestFinish();
                        CustomerBindWeChatImple.getCustomerBindWeChatListener(CustomerBindWeChatImple.this).getData(customerBindWeChatModel);
                    }
                }));
    }

    /**
     * Static accessor the anonymous Observer uses to reach the enclosing presenter's listener.
     */
    public static CustomerBindWeChatListener getCustomerBindWeChatListener(CustomerBindWeChatImple presenter){
        return presenter.customerBindWeChatListener;
    }
}
