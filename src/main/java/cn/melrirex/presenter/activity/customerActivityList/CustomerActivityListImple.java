/*
 * Fetches the customer activity list from the store API service and reports to the
 * CustomerActivityListListener given to the constructor. A call signals start, runs the request on
 * the RxJava io scheduler, and hands the result or error back on the Android main thread.
 */
package cn.melrirex.presenter.activity.customerActivityList;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.activity.CustomerActivityListModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerActivityListImple extends BasePresenterImpl implements CustomerActivityListPresenter {

    private Context context;
    private CustomerActivityListListener customerActivityListListener;

    public CustomerActivityListImple(Context context, CustomerActivityListListener customerActivityListListener) {
        this.context = context;
        this.customerActivityListListener = customerActivityListListener;
    }

    @Override
    public void customerActivityList(Map<String, Object> headers,Map<String, Object> query) {
        // Start is signalled on the calling thread before subscribing, so the listener sees it
        // ahead of any finish, data or error callback.
        customerActivityListListener.onRequestStart();
        // Headers and query reach the service unchanged, and the subscription goes to the
        // inherited addSubscription instead of being kept here.
        addSubscription(ApiManager.getInstence().getStoreApiService().customerActivityList(headers,query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerActivityListModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        customerActivityListListener.onRequestFinish();
                        customerActivityListListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CustomerActivityListModel model) {
                        // Finish comes before getData, so the loading state is cleared before the
                        // data is shown; each emitted item repeats both calls.
                        customerActivityListListener.onRequestFinish();
                        customerActivityListListener.getData(model);
                    }
                }));
    }
}
