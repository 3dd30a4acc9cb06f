/*
 * Fetches a goods list for a merId and type through the shared function API service and reports
 * the outcome to a WinGoodsListListener. winGoodsList signals start on the listener, runs the
 * request on the RxJava IO scheduler and delivers results on the Android main thread. There the
 * Observer's onNext and onError each report finish, then pass on either the model or an error
 * message.
 */
package cn.melrirex.presenter.function.win.goods.list;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.WinGoodsListModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WinGoodsListImple extends BasePresenterImpl implements WinGoodsListPresenter {

    private Context context;
    private WinGoodsListListener listener;

    public WinGoodsListImple(Context context, WinGoodsListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Static accessor for the listener; the anonymous Observer reaches it through
     * WinGoodsListImple.this.
     */
    public static WinGoodsListListener getListener(WinGoodsListImple imple) {
        return imple.listener;
    }

    @Override
    public void winGoodsList(final Integer merId, final String type) {
        getListener(this).onRequestStart();

        addSubscription(ApiManager.getInstence().getFunctionApiService()
                .winGoodsList(merId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WinGoodsListModel>() {
                    // Left empty, so a stream that completes without emitting reaches neither
                    // onNext nor onError, and no finish is reported for it.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getListener(WinGoodsListImple.this).onRequestFinish();
                        getListener(WinGoodsListImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(WinGoodsListModel model) {
                        getListener(WinGoodsListImple.this).onRequestFinish();
                        getListener(WinGoodsListImple.this).getData(model);
                    }
                })
        );
    }

}
