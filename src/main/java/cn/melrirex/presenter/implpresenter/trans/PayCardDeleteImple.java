/*
 * Deletes a bound bank card and reports the PayCardDeleteModel, or an error message, to a
 * PayCardDeleteListener. deletePayCard sends the map through HttpUtils.signForObject, calls
 * onRequestStart, and subscribes to the store API's delete_pay_card call on an io thread,
 * observing results on the main thread. On both success and error, onRequestFinish comes before
 * the data or message is passed on.
 */
package cn.melrirex.presenter.implpresenter.trans;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.trans.PayCardDeleteModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.trans.PayCardDeleteListener;
import cn.melrirex.presenter.intermediator.trans.PayCardDeletePresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类说明：删除银行卡
 */

public class PayCardDeleteImple  extends BasePresenterImpl implements PayCardDeletePresenter {
    private Context context;
    private PayCardDeleteListener payCardDeleteListener;

    /**
     * The listener is stored for use by deletePayCard and its callbacks; a null one fails at
     * onRequestStart.
     */
    public PayCardDeleteImple(Context context, PayCardDeleteListener payCardDeleteListener){
        this.context = context;
        this.payCardDeleteListener = payCardDeleteListener;
    }
    @Override
    public void deletePayCard(Map<String, Object> map) {
        // Runs before the API call takes the map, so whatever it changes in the map is sent with
        // the delete request.
        HttpUtils.signForObject(map);
        payCardDeleteListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().delete_pay_card(map)
                //将网络请求的线程切换到子线程中执行
                .subscribeOn(Schedulers.io())
                //将请求的结果转换到主线程进行处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayCardDeleteModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The listener gets onRequestFinish and then the message produced by
                    // ExceptionHandle, never the raw Throwable.
                    @Override
                    public void onError(Throwable e) {
                        payCardDeleteListener.onRequestFinish();
                        payCardDeleteListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    // Finish is called before getData, so the listener's request state is already
                    // closed while it handles the result.
                    @Override
                    public void onNext(PayCardDeleteModel payCardDeleteModel) {
                        payCardDeleteListener.onRequestFinish();
                        payCardDeleteListener.getData(payCardDeleteModel);
                    }
                }));
    }
}
