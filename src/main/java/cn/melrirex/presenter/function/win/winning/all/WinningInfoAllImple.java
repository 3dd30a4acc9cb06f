/*
 * Loads the list of winning records for a given type string and passes it to a
 * WinningInfoAllListener. winningInfoAll signals the start, queries the API on the IO scheduler,
 * and then delivers the callbacks on the main thread. A finish signal comes first, followed by
 * either the model or a message built from the error.
 */
package cn.melrirex.presenter.function.win.winning.all;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.WinningInfoAllModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 中奖信息
 */
public class WinningInfoAllImple extends BasePresenterImpl implements WinningInfoAllPresenter {

    private WinningInfoAllListener listener;
    private Context context;

    public WinningInfoAllImple(Context context, final WinningInfoAllListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void winningInfoAll(String type) {
        // Called before the subscription is set up, so the listener enters its loading state
        // first.
        listener.onRequestStart();
        // The type string goes to the API as given, with no check here on its value or on null.
        addSubscription(ApiManager.getInstence().getFunctionApiService().winningInfoAll(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WinningInfoAllModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The request is marked finished before the error text is shown, matching
                        // the order used on success.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WinningInfoAllModel result) {
                        listener.onRequestFinish();
                        listener.getData(result);
                    }
                }));
    }
}
