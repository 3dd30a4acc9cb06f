/*
 * Fetches goods details for a skuId string through the shared function API service and reports
 * them to a WinGoodsDetailsListener. The request is subscribed on the IO scheduler and observed on
 * the Android main thread, so the listener callbacks after the response run on the UI thread.
 * Callbacks arrive in the order onRequestStart, onRequestFinish, then getData or showError.
 */
package cn.melrirex.presenter.function.win.goods.details;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.WinGoodsDetailsModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WinGoodsDetailsImple extends BasePresenterImpl implements WinGoodsDetailsPresenter {

    private Context context;
    private WinGoodsDetailsListener listener;

    public WinGoodsDetailsImple(Context context, WinGoodsDetailsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void winGoodsDetails(String skuId) {
        listener.onRequestStart();
        // subscribeOn moves the network call off the caller's thread, and observeOn brings the
        // results back to the main thread, where views may be updated.
        addSubscription(ApiManager.getInstence().getFunctionApiService().winGoodsDetails(skuId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WinGoodsDetailsModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getListener(WinGoodsDetailsImple.this).onRequestFinish();
                        getListener(WinGoodsDetailsImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WinGoodsDetailsModel winGoodsDetailsModel) {
                        getListener(WinGoodsDetailsImple.this).onRequestFinish();
                        getListener(WinGoodsDetailsImple.this).getData(winGoodsDetailsModel);
                    }
                }));
    }

    public static WinGoodsDetailsListener getListener(WinGoodsDetailsImple mPresenter) {
        return mPresenter.listener;
    }
}
