/*
 * Fetches the details of one winning record by id and reports them to a WinningInfoListener.
 * winningInfo signals the start and runs the API call on the IO scheduler. On the main thread the
 * listener then gets a finish signal, followed by the model or an error message.
 */
package cn.melrirex.presenter.function.win.winning.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.WinningInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 中奖信息
 */
public class WinningInfoImple extends BasePresenterImpl implements WinningInfoPresenter {

    private WinningInfoListener listener;
    private Context context;

    public WinningInfoImple(Context context, final WinningInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void winningInfo(Integer win_id) {
        // Runs synchronously on the caller's thread before any network work is scheduled.
        listener.onRequestStart();
        // Subscribing on io moves the call off the main thread, and observeOn brings the results
        // back for view updates.
        addSubscription(ApiManager.getInstence().getFunctionApiService().winningInfo(win_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WinningInfoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The finish is signalled in both onError and onNext, so the loading state
                        // ends on either outcome.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WinningInfoModel result) {
                        listener.onRequestFinish();
                        listener.getData(result);
                    }
                }));
    }
}
