/*
 * Submits the confirmation step of binding a bank card and reports the PayCardBindConfirmModel, or
 * an error message, to a PayCardBindConfirmListener. payCardBindConfirm runs the map through
 * HttpUtils.signForObject, signals onRequestStart, then subscribes to the store API's
 * payCardBindConfirm call. The request runs on an io thread and its callbacks on the main thread.
 * Each outcome calls onRequestFinish first, so every start is matched by one finish once the call
 * ends.
 */
package cn.melrirex.presenter.implpresenter.trans;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.trans.PayCardBindConfirmModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.trans.PayCardBindConfirmListener;
import cn.melrirex.presenter.intermediator.trans.PayCardBindConfirmPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类说明：绑定银行卡确认提交
 */

public class PayCardBindConfirmImple extends BasePresenterImpl implements PayCardBindConfirmPresenter {
    private Context context;
    /**
     * Receives start, finish, data and error callbacks; the code calls it without a null check, so
     * the constructor must get a real listener.
     */
    private PayCardBindConfirmListener payCardBindConfirmListener;

    public PayCardBindConfirmImple(Context context, PayCardBindConfirmListener payCardBindConfirmListener){
        this.context = context;
        this.payCardBindConfirmListener = payCardBindConfirmListener;
    }
    @Override
    public void payCardBindConfirm(Map<String, Object> map) {
        // The map is passed here before the API reads it, so any entries this step adds are part
        // of the confirmation request.
        HttpUtils.signForObject(map);
        payCardBindConfirmListener.onRequestStart();
        // The Subscription returned by subscribe is given to addSubscription from
        // BasePresenterImpl rather than kept in this class.
        addSubscription(ApiManager.getInstence().getStoreApiService().payCardBindConfirm(map)
                //将网络请求的线程切换到子线程中执行
                .subscribeOn(Schedulers.io())
                //将请求的结果转换到主线程进行处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayCardBindConfirmModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Error path: the listener is finished, then gets the text from
                    // ExceptionHandle instead of a model.
                    @Override
                    public void onError(Throwable e) {
                        payCardBindConfirmListener.onRequestFinish();
                        payCardBindConfirmListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    // Success path: finish first, then the model, so the listener's loading state
                    // is closed before it reads the result.
                    @Override
                    public void onNext(PayCardBindConfirmModel payCardBindConfirmModel) {
                        payCardBindConfirmListener.onRequestFinish();
                        payCardBindConfirmListener.getData(payCardBindConfirmModel);
                    }
                }));
    }
}
