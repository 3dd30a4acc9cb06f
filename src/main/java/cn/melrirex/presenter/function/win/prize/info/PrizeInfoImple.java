/*
 * Fetches prize details for a numeric id and passes them to a PrizeInfoListener. prizeInfo calls
 * onRequestStart at once, then subscribes to the service's prizeInfo observable on the io
 * scheduler, with callbacks moved to the Android main thread. Success calls onRequestFinish and
 * then getData, and failure calls onRequestFinish and then showError.
 */
package cn.melrirex.presenter.function.win.prize.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.PrizeInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrizeInfoImple extends BasePresenterImpl implements PrizeInfoPresenter {
    private Context context;
    private PrizeInfoListener listener;

    public PrizeInfoImple(Context context, PrizeInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void prizeInfo(Integer id) {
        listener.onRequestStart();
        // The id goes to the API exactly as given; this method does no range or null check.
        addSubscription(ApiManager.getInstence().getFunctionApiService().prizeInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PrizeInfoModel>() {
                    // The finish callback is not repeated here, because onNext or onError has
                    // already sent it.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // The error text comes from ExceptionHandle's conversion of the throwable.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(PrizeInfoModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }
}
