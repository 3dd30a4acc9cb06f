/*
 * Fetches the bank cards a member has bound for payment and passes the PayCardListModel, or an
 * error message, to a PayCardListListener. It takes member_id and gateway as separate arguments
 * instead of a map, and calls the app API service rather than the store one. payCardList first
 * calls the private sign helper, then signals onRequestStart and subscribes with work on an io
 * thread and callbacks on the main thread. Both paths call onRequestFinish before the result.
 */
package cn.melrirex.presenter.implpresenter.trans;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.trans.PayCardListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.trans.PayCardListListener;
import cn.melrirex.presenter.intermediator.trans.PayCardListPresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类说明：获取可以支付的绑定银行卡列表
 */

public class PayCardListImple  extends BasePresenterImpl implements PayCardListPresenter {
    private Context context;
    private PayCardListListener payCardListListener;

    public PayCardListImple(Context context, PayCardListListener payCardListListener){
        this.context = context;
        this.payCardListListener = payCardListListener;
    }

    /**
     * Builds the text gateway, gateway value, memberId, member id in that order; for member_id
     * "42" and gateway "quick" the builder holds "gatewayquickmemberId42".
     */
    private void sign(String member_id, String gateway){
        // StringBuilder.append writes a null String as "null", so a null argument becomes part of
        // the text rather than throwing.
        HttpUtils.sign(new StringBuilder().append("gateway").append(gateway).append("memberId").append(member_id));
    }
    /**
     * The two arguments go both to sign and, unchanged, to pay_card_list, so the same values are
     * used in both steps.
     */
    @Override
    public void payCardList(String member_id, String gateway) {
        sign(member_id, gateway);
        payCardListListener.onRequestStart();
        // Uses getAppApiService, unlike the other calls in this package, which use
        // getStoreApiService.
        addSubscription(ApiManager.getInstence().getAppApiService().pay_card_list(member_id, gateway)
                //将网络请求的线程切换到子线程中执行
                .subscribeOn(Schedulers.io())
                //将请求的结果转换到主线程进行处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayCardListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On error the listener is finished and shown the ExceptionHandle message, and
                    // no list is delivered.
                    @Override
                    public void onError(Throwable e) {
                        payCardListListener.onRequestFinish();
                        payCardListListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(PayCardListModel payCardListModel) {
                        payCardListListener.onRequestFinish();
                        payCardListListener.getData(payCardListModel);
                    }
                }));
    }
}
