/*
 * Fetches a refund list using header and option maps and reports the outcome to a
 * RefundListListener. The listener receives onRequestStart, then onRequestFinish, then either
 * getData with the RefundListModel or showError carrying the message ExceptionHandle builds from
 * the error.
 */
package cn.melrirex.presenter.order.refundList;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.order.RefundListModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RefundListImple extends BasePresenterImpl implements RefundListPresenter {
    private Context context;
    private RefundListListener refundListListener;

    public RefundListImple(Context context, RefundListListener refundListListener) {
        this.context = context;
        this.refundListListener = refundListListener;
    }

    @Override
    public void refundList(Map<String, Object> headers, Map<String, Object> options) {
        // Called before subscribing and on the caller's thread, ahead of any main-thread callback.
        refundListListener.onRequestStart();
        // Headers and options go to the store API service as given; the request runs on the io
        // scheduler, delivers on the Android main thread, and is registered through
        // addSubscription.
        addSubscription(ApiManager.getInstence()
                        .getStoreApiService()
                        .refundList(headers, options)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<RefundListModel>() {
                            // No action here, so finishing is signalled only in onNext or onError.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                refundListListener.onRequestFinish();
                                refundListListener.showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(RefundListModel mdl) {
                                // Finish is reported before the data, so the request ends before
                                // the listener handles the model.
                                refundListListener.onRequestFinish();
                                refundListListener.getData(mdl);
                            }
                        })
        );
    }
}
