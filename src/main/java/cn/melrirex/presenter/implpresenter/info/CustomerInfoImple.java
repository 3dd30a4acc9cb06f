/*
 * Looks up one customer's information from the store API and reports it to a CustomerInfoListener.
 * customerInfo signs "customerId" joined with the id, calls onRequestStart, then subscribes. The
 * request runs on the io scheduler and the callbacks come back on the Android main thread.
 * onRequestFinish is called before the model or the error message is delivered.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.CustomerInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.CustomerInfoListener;
import cn.melrirex.presenter.intermediator.info.CustomerInfoPresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerInfoImple extends BasePresenterImpl implements CustomerInfoPresenter {

    private Context context;
    private CustomerInfoListener customerInfoListener;


    public CustomerInfoImple(Context context, CustomerInfoListener customerInfoListener) {
        this.context = context;
        this.customerInfoListener = customerInfoListener;
    }

    //必要的签名
    private void sign(String customerId) {
        // The key and value are joined without a separator: customerId "15" gives "customerId15",
        // and null gives "customerIdnull".
        HttpUtils.sign(new StringBuilder().append("customerId").append(customerId));
    }

    @Override
    public void customerInfo(String customerId) {
        //签名
        sign(customerId);
        //回调数据接口
        customerInfoListener.onRequestStart();
        //生成订阅事件
        addSubscription(ApiManager.getInstence().getStoreApiService().customerInfo(customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerInfoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // ExceptionHandle turns the throwable into an object, and its message field is
                    // all the view receives.
                    @Override
                    public void onError(Throwable e) {
                        customerInfoListener.onRequestFinish();
                        customerInfoListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CustomerInfoModel model) {
                        customerInfoListener.onRequestFinish();
                        customerInfoListener.getData(model);
                    }
                }));
    }
}
