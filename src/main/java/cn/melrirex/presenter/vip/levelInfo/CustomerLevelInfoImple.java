/*
 * Fetches a customer's membership level details by user id and passes them to a
 * CustomerLevelInfoListener. The request is subscribed on the io scheduler and observed on the
 * main thread, and its Subscription goes to addSubscription from BasePresenterImpl. The listener
 * hears onRequestStart first, then onRequestFinish followed by either getData or showError.
 */
package cn.melrirex.presenter.vip.levelInfo;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.vip.CustomerLevelInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取会员等级详情
 */
public class CustomerLevelInfoImple extends BasePresenterImpl implements CustomerLevelInfoPresenter {

    private Context context;
    private CustomerLevelInfoListener listener;

    public CustomerLevelInfoImple(Context context, CustomerLevelInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void customerLevelInfo(String userId){
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().customerLevelInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerLevelInfoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle.handleException turns the error into display text; only
                        // its message field reaches the listener.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CustomerLevelInfoModel customerLevelInfoModel) {
                        // Finish is reported before the data, so the listener sees loading end
                        // before it handles the model.
                        listener.onRequestFinish();
                        listener.getData(customerLevelInfoModel);
                    }
                }));
    }
}
