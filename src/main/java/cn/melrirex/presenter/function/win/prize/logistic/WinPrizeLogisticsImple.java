/*
 * Loads shipping information for a prize by id and reports it to a WinPrizeLogisticsListener.
 * winPrizeLogistics calls onRequestStart, then subscribes to the service's winLogistics observable
 * on the io scheduler and observes on the Android main thread. On success the listener gets
 * onRequestFinish and then getData; on failure it gets onRequestFinish and then showError.
 */
package cn.melrirex.presenter.function.win.prize.logistic;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.WinPrizeLogisticsModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WinPrizeLogisticsImple extends BasePresenterImpl implements WinPrizeLogisticsPresenter {
    private Context context;
    private WinPrizeLogisticsListener listener;

    public WinPrizeLogisticsImple(Context context, WinPrizeLogisticsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void winPrizeLogistics(Integer id) {
        listener.onRequestStart();
        // The service method here is winLogistics, named differently from this presenter's
        // winPrizeLogistics.
        addSubscription(ApiManager.getInstence().getFunctionApiService().winLogistics(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WinPrizeLogisticsModel>() {
                    // Completion is ignored, since onNext or onError already calls
                    // onRequestFinish.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // The error text shown is the message of ExceptionHandle's result for the
                        // throwable.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WinPrizeLogisticsModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }
}
