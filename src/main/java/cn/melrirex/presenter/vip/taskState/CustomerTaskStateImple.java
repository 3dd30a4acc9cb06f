/*
 * Fetches the state of all of a customer's tasks and delivers it to a CustomerTaskStateListener.
 * customerTaskState starts the listener's request cycle, runs the store API call on the io
 * scheduler and switches to the main thread, so listener callbacks can touch the UI. Success and
 * failure both end the cycle with onRequestFinish before the data or error is passed on.
 */
package cn.melrirex.presenter.vip.taskState;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.vip.CustomerTaskStateModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerTaskStateImple extends BasePresenterImpl implements CustomerTaskStatePresenter {
    private CustomerTaskStateListener listener;
    private Context context;

    public CustomerTaskStateImple(Context context, CustomerTaskStateListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void customerTaskState(String userId) {
        listener.onRequestStart();
        // The returned Subscription is registered through addSubscription from BasePresenterImpl.
        addSubscription(ApiManager.getInstence().getStoreApiService().customerTaskState(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerTaskStateModel>() {
                    // Empty; onNext and onError already end the request cycle.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CustomerTaskStateModel customerTaskStateModel) {
                        listener.onRequestFinish();
                        listener.getData(customerTaskStateModel);
                    }
                }));

    }
}
