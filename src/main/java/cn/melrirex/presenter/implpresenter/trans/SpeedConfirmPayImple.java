/*
 * Sends a speed-pay confirmation and passes the SpeedConfirmPayModel, or an error message, to a
 * SpeedConfirmPayListener. speedConfirmPay sends the map through HttpUtils.signForObject, signals
 * onRequestStart, and subscribes to the store API's speed_confirm_pay call with work on an io
 * thread and results on the main thread. Both paths call onRequestFinish before delivering the
 * result, and the subscription goes to addSubscription from BasePresenterImpl.
 */
package cn.melrirex.presenter.implpresenter.trans;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.trans.SpeedConfirmPayModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.trans.SpeedConfirmPayListener;
import cn.melrirex.presenter.intermediator.trans.SpeedConfirmPayPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpeedConfirmPayImple  extends BasePresenterImpl implements SpeedConfirmPayPresenter {
    private Context context;
    private SpeedConfirmPayListener speedConfirmPayListener;

    public SpeedConfirmPayImple(Context context, SpeedConfirmPayListener speedConfirmPayListener){
        this.context = context;
        this.speedConfirmPayListener = speedConfirmPayListener;
    }
    /**
     * Starts the request on the caller's thread; only the callbacks below are moved to the main
     * thread.
     */
    @Override
    public void speedConfirmPay(Map<String, Object> map) {
        // The map is passed here before the API call, so whatever this step adds to it goes out
        // with the request.
        HttpUtils.signForObject(map);
        speedConfirmPayListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().speed_confirm_pay(map)
                //将网络请求的线程切换到子线程中执行
                .subscribeOn(Schedulers.io())
                //将请求的结果转换到主线程进行处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SpeedConfirmPayModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The listener is finished, then gets the text from ExceptionHandle; no model
                    // is delivered on failure.
                    @Override
                    public void onError(Throwable e) {
                        speedConfirmPayListener.onRequestFinish();
                        speedConfirmPayListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    // onRequestFinish comes before getData, so the listener's request state is
                    // already closed when the model arrives.
                    @Override
                    public void onNext(SpeedConfirmPayModel model) {
                        speedConfirmPayListener.onRequestFinish();
                        speedConfirmPayListener.getData(model);
                    }
                }));
    }
}
