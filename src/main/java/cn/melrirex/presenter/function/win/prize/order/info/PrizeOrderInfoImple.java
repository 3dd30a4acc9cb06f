/*
 * Fetches the details of one prize order by id and passes the result to a PrizeOrderInfoListener.
 * prizeOrderInfo first signals the start, runs the API call on the IO scheduler, then on the main
 * thread signals the finish and hands over either the model or an error message.
 */
package cn.melrirex.presenter.function.win.prize.order.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.PrizeOrderInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单信息
 */
public class PrizeOrderInfoImple extends BasePresenterImpl implements PrizeOrderInfoPresenter {

    private PrizeOrderInfoListener listener;
    private Context context;

    public PrizeOrderInfoImple(Context context, final PrizeOrderInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void prizeOrderInfo(Integer order_id) {
        // Runs on the caller's thread before the request is built, so the listener can show
        // progress before any network work begins.
        listener.onRequestStart();
        // The request runs on the io scheduler, and its callbacks come back on the main thread so
        // the listener can touch views.
        addSubscription(ApiManager.getInstence().getFunctionApiService().prizeOrderInfo(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PrizeOrderInfoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finishing before the error is shown pairs every start with a finish on
                        // the failure path too.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(PrizeOrderInfoModel result) {
                        listener.onRequestFinish();
                        listener.getData(result);
                    }
                }));
    }
}
