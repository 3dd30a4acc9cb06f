/*
 * Fetches a WinMerInfoModel for a merId given as a String and reports it to a WinMerInfoListener.
 * winMerInfo signals start, then runs the call from the function API service on the RxJava IO
 * scheduler and observes on the Android main thread. The subscription is registered with the
 * inherited addSubscription.
 */
package cn.melrirex.presenter.function.win.merinfo;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.WinMerInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WinMerInfoImple extends BasePresenterImpl implements WinMerInfoPresenter {

    private Context context;
    private WinMerInfoListener listener;

    public WinMerInfoImple(Context context, WinMerInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Static accessor for the listener, reached from the Observer via WinMerInfoImple.this.
     */
    public static WinMerInfoListener getListener(WinMerInfoImple imple) {
        return imple.listener;
    }

    @Override
    public void winMerInfo(String merId) {
        getListener(this).onRequestStart();

        addSubscription(ApiManager.getInstence().getFunctionApiService()
                .winMerInfo(merId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WinMerInfoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish comes first, then the message that ExceptionHandle derives from
                        // the throwable is shown.
                        getListener(WinMerInfoImple.this).onRequestFinish();
                        getListener(WinMerInfoImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WinMerInfoModel model) {
                        // On success the same order holds: finish, then the model.
                        getListener(WinMerInfoImple.this).onRequestFinish();
                        getListener(WinMerInfoImple.this).getData(model);
                    }
                })
        );
    }

}
