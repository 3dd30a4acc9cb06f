/*
 * Claims a prize by id through the API and reports the result to a ReceivePrizeListener.
 * receivePrize signals the start, runs the call on the IO scheduler, and switches back to the main
 * thread. There the listener is told the request has finished before it gets the response model or
 * an error message.
 */
package cn.melrirex.presenter.function.win.prize.receive;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.ReceivePrizeModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 领取奖品
 */
public class ReceivePrizeImple extends BasePresenterImpl implements ReceivePrizePresenter {

    private ReceivePrizeListener listener;
    private Context context;

    public ReceivePrizeImple(Context context, final ReceivePrizeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void receivePrize(Integer prize_id) {
        // Signalled before subscribing, so a progress indicator appears even if the call fails at
        // once.
        listener.onRequestStart();
        // The io scheduler keeps the network call off the main thread, and observeOn returns the
        // callbacks to it for UI updates.
        addSubscription(ApiManager.getInstence().getFunctionApiService().receivePrize(prize_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReceivePrizeModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The finish comes first in both callbacks, so each start is matched
                        // whether the call succeeds or fails.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(ReceivePrizeModel result) {
                        listener.onRequestFinish();
                        listener.getData(result);
                    }
                }));
    }
}
