/*
 * Requests prize fee data for an Integer id from the function API service and hands it to a
 * WinPrizeFeeListener. winPrizeFee reports start, then runs the call on the RxJava IO scheduler
 * and delivers results on the Android main thread. The subscription is passed to the inherited
 * addSubscription.
 */
package cn.melrirex.presenter.function.win.prize.fee;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.WinPrizeFeeModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WinPrizeFeeImple extends BasePresenterImpl implements WinPrizeFeePresenter {

    private Context context;
    private WinPrizeFeeListener listener;

    public WinPrizeFeeImple(Context context, WinPrizeFeeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Static accessor letting the anonymous Observer reach this instance's listener.
     */
    public static WinPrizeFeeListener getListener(WinPrizeFeeImple imple) {
        return imple.listener;
    }

    @Override
    public void winPrizeFee(Integer id) {
        getListener(this).onRequestStart();

        // subscribeOn moves the network call off the caller's thread; observeOn makes the
        // Observer's listener calls run on the main thread.
        addSubscription(ApiManager.getInstence().getFunctionApiService()
                .winPrizeFee(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WinPrizeFeeModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is reported before the ExceptionHandle message, as on the success
                        // path.
                        getListener(WinPrizeFeeImple.this).onRequestFinish();
                        getListener(WinPrizeFeeImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WinPrizeFeeModel model) {
                        getListener(WinPrizeFeeImple.this).onRequestFinish();
                        getListener(WinPrizeFeeImple.this).getData(model);
                    }
                })
        );
    }
}
