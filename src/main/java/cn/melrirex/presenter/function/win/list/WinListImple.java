/*
 * Requests a win list described by a WinListVo from the function API service and hands the result
 * to a WinListListener. winList reports start first, then subscribes with the request on the
 * RxJava IO scheduler and callbacks on the Android main thread. The subscription is registered
 * through addSubscription, inherited from BasePresenterImpl.
 */
package cn.melrirex.presenter.function.win.list;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.WinListModel;
import cn.melrirex.model.function.win.WinListVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WinListImple extends BasePresenterImpl implements WinListPresenter {

    private Context context;
    private WinListListener listener;

    public WinListImple(Context context, WinListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Static accessor so the anonymous Observer can reach this instance's listener.
     */
    public static WinListListener getListener(WinListImple imple) {
        return imple.listener;
    }

    @Override
    public void winList(WinListVo vo) {
        getListener(this).onRequestStart();

        addSubscription(ApiManager.getInstence().getFunctionApiService()
                .winList(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WinListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is reported before the error text, which comes from
                        // ExceptionHandle converting the throwable.
                        getListener(WinListImple.this).onRequestFinish();
                        getListener(WinListImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WinListModel model) {
                        // Finish precedes getData, matching the order used on the error path.
                        getListener(WinListImple.this).onRequestFinish();
                        getListener(WinListImple.this).getData(model);
                    }
                })
        );
    }
}
