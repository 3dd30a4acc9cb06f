/*
 * Fetches a details record for an Integer id and an appKey through the shared function API service
 * and reports it to a WinDetailsListener. The request runs on the IO scheduler, and its results
 * are observed on the Android main thread. The listener receives onRequestStart, then
 * onRequestFinish, and then either getData with the WinDetailsModel or showError.
 */
package cn.melrirex.presenter.function.win.details;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.WinDetailsModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 详情接口-实现层
 */
public class WinDetailsImple extends BasePresenterImpl implements WinDetailsPresenter {

    private Context context;
    private WinDetailsListener listener;

    public WinDetailsImple(Context context, WinDetailsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void winDetails(Integer id, String appKey) {
        listener.onRequestStart();
        // Both arguments are passed unchanged to the API service; a null id or appKey is not
        // checked here.
        addSubscription(ApiManager.getInstence().getFunctionApiService().winDetails(id, appKey).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WinDetailsModel>() {
                    // Left empty because finishing is reported from onNext or onError, so a stream
                    // that ends without an item reports neither.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getListener(WinDetailsImple.this).onRequestFinish();
                        getListener(WinDetailsImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WinDetailsModel winDetailsModel) {
                        getListener(WinDetailsImple.this).onRequestFinish();
                        getListener(WinDetailsImple.this).getData(winDetailsModel);
                    }
                }));
    }

    public static WinDetailsListener getListener(WinDetailsImple mPresenter) {
        return mPresenter.listener;
    }
}
