/*
 * Sends a WinHavePrizeVo through the function API service and reports the result to a
 * WinHavePrizeListener. winHavePrize first calls onRequestStart on the caller's thread. It then
 * runs the call on the RxJava io scheduler and delivers the callbacks on the Android main thread.
 * There the listener gets onRequestFinish, followed by getData with the model or showError with a
 * message.
 */
package cn.melrirex.presenter.function.win.prize.have;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.WinHavePrizeModel;
import cn.melrirex.model.function.win.WinHavePrizeVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WinHavePrizeImple extends BasePresenterImpl implements WinHavePrizePresenter {
    private Context context;
    private WinHavePrizeListener listener;

    public WinHavePrizeImple(Context context, WinHavePrizeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void winHavePrize(WinHavePrizeVo vo) {
        listener.onRequestStart();
        // The returned Subscription is handed to the inherited addSubscription instead of being
        // kept in this class.
        addSubscription(ApiManager.getInstence().getFunctionApiService().winHavePrize(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WinHavePrizeModel>() {
                    // Completion does nothing, so the finish callback comes only from onNext or
                    // onError; a stream that ends without an item leaves the listener started.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // The text shown is the message field of the object ExceptionHandle builds
                        // from the throwable, not the raw exception.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WinHavePrizeModel model) {
                        // onRequestFinish runs before getData, so the listener leaves its request
                        // state before it handles the model.
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }
}
