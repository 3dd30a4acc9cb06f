/*
 * Submits a refund application through the store API service and relays the outcome to a
 * RefundApplyListener. refundApply passes the parameter map through the private sign helper,
 * notifies onRequestStart, then subscribes to refund_apply. The call runs on the io scheduler and
 * is observed on the Android main thread. Each outcome calls onRequestFinish first, then getData
 * with the RefundApplyModel or showError with a message.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.RefundApplyModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.RefundApplyListener;
import cn.melrirex.presenter.intermediator.manager.RefundApplyPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RefundApplyImple extends BasePresenterImpl implements RefundApplyPresenter{
    private Context context;
    private RefundApplyListener refundApplyListener;

    public RefundApplyImple(Context context, RefundApplyListener refundApplyListener) {
        this.context = context;
        this.refundApplyListener = refundApplyListener;
    }

    public static RefundApplyListener getRefundApplyListener(RefundApplyImple mPresenter){
        return mPresenter.refundApplyListener;
    }

    /**
     * Forwards the map to HttpUtils.signForObject and adds no steps of its own.
     */
    private void sign(Map<String, Object> params) {
        HttpUtils.signForObject(params);
    }

    @Override
    public void refundApply(Map<String, Object> params) {
        sign(params);
        // Called on the caller's thread before any network work is scheduled, so it always comes
        // before the Observer's callbacks.
        refundApplyListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().refund_apply(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RefundApplyModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error path: finish first, then a message produced by
                        // ExceptionHandle.handleException from the throwable.
                        getRefundApplyListener(RefundApplyImple.this).onRequestFinish();
                        getRefundApplyListener(RefundApplyImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(RefundApplyModel response) {
                        getRefundApplyListener(RefundApplyImple.this).onRequestFinish();
                        getRefundApplyListener(RefundApplyImple.this).getData(response);
                    }
                }));
    }


}
