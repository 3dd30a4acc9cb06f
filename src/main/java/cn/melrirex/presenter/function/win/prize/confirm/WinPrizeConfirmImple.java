/*
 * Sends a prize confirmation for an Integer id through the function API service and reports the
 * response to a WinPrizeConfirmListener. winPrizeConfirm signals start synchronously, then
 * subscribes with the request on the RxJava IO scheduler and callbacks on the Android main thread;
 * the inherited addSubscription receives the subscription. onNext and onError each report finish
 * before passing on the model or the error message.
 */
package cn.melrirex.presenter.function.win.prize.confirm;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.WinPrizeConfirmModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WinPrizeConfirmImple extends BasePresenterImpl implements WinPrizeConfirmPresenter {

    private Context context;
    private WinPrizeConfirmListener listener;

    public WinPrizeConfirmImple(Context context, WinPrizeConfirmListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Static accessor for the listener, used inside the anonymous Observer.
     */
    public static WinPrizeConfirmListener getListener(WinPrizeConfirmImple imple) {
        return imple.listener;
    }

    @Override
    public void winPrizeConfirm(Integer id) {
        getListener(this).onRequestStart();

        addSubscription(ApiManager.getInstence().getFunctionApiService()
                .winPrizeConfirm(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WinPrizeConfirmModel>() {
                    // Empty, so completion alone triggers no listener call, and a response that
                    // emits no item reports neither finish nor data.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getListener(WinPrizeConfirmImple.this).onRequestFinish();
                        getListener(WinPrizeConfirmImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WinPrizeConfirmModel model) {
                        getListener(WinPrizeConfirmImple.this).onRequestFinish();
                        getListener(WinPrizeConfirmImple.this).getData(model);
                    }
                })
        );
    }
}
