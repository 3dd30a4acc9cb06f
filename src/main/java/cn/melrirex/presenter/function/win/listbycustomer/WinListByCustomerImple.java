/*
 * Looks up win records for a customer id and phone through the function API service, reusing
 * WinListModel as the result type. winListByCustomer signals start, performs the call on the
 * RxJava IO scheduler, switches callbacks to the Android main thread and passes the subscription
 * to the inherited addSubscription. onNext and onError each report finish before forwarding the
 * model or the error message.
 */
package cn.melrirex.presenter.function.win.listbycustomer;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.WinListModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WinListByCustomerImple extends BasePresenterImpl implements WinListByCustomerPresenter {

    private Context context;
    private WinListByCustomerListener listener;

    public WinListByCustomerImple(Context context, WinListByCustomerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Static accessor used by the anonymous Observer through WinListByCustomerImple.this.
     */
    public static WinListByCustomerListener getListener(WinListByCustomerImple imple) {
        return imple.listener;
    }

    @Override
    public void winListByCustomer(String customerId, String phone) {
        // Start is signalled on the calling thread, before the request is built.
        getListener(this).onRequestStart();

        addSubscription(ApiManager.getInstence().getFunctionApiService()
                .winListByCustomer(customerId, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WinListModel>() {
                    // Empty, so a completion without an item leaves the listener without a finish
                    // call.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getListener(WinListByCustomerImple.this).onRequestFinish();
                        getListener(WinListByCustomerImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WinListModel model) {
                        getListener(WinListByCustomerImple.this).onRequestFinish();
                        getListener(WinListByCustomerImple.this).getData(model);
                    }
                })
        );
    }
}
