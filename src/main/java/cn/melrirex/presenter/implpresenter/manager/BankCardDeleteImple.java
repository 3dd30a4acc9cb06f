/*
 * Deletes a member's bank card and reports the result to a BankCardDeleteListener.
 * bankCardDeleteManager() builds and signs a string from the card number and member id, then sends
 * onRequestStart. It then subscribes to the store API's delete_bank_card call, with the request on
 * the IO scheduler and the results on the Android main thread. Both outcomes send onRequestFinish
 * first, then either the shared CommonManagerModel through getData or an error message through
 * showError.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.CommonManagerModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.BankCardDeleteListener;
import cn.melrirex.presenter.intermediator.manager.BankCardDeletePresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankCardDeleteImple extends BasePresenterImpl implements BankCardDeletePresenter {

    private Context context;
    private BankCardDeleteListener bankCardDeleteListener;

    public BankCardDeleteImple(Context context, BankCardDeleteListener bankCardDeleteListener) {
        this.context = context;
        this.bankCardDeleteListener = bankCardDeleteListener;
    }

    @Override
    public void bankCardDeleteManager(String memberId, String cardNumber) {
        // sign takes memberId then cardNumber, the same order as the delete_bank_card arguments.
        sign(memberId, cardNumber);
        bankCardDeleteListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().delete_bank_card(memberId, cardNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonManagerModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        bankCardDeleteListener.onRequestFinish();
                        bankCardDeleteListener.showError(ExceptionHandle.handleException(e).message);

                    }

                    // A delete replies with the shared CommonManagerModel type rather than a model
                    // of its own.
                    @Override
                    public void onNext(CommonManagerModel model) {
                        bankCardDeleteListener.onRequestFinish();
                        bankCardDeleteListener.getData(model);

                    }
                })
        );
    }
    /**
     * The key names come in the order cardNo then memberId, the reverse of the parameter order.
     * For example, memberId "7" and cardNumber "6222" give "cardNo6222memberId7".
     */
    private void sign(String memberId, String cardNumber) {
        StringBuilder sb = new StringBuilder();
        sb.append("cardNo").append(cardNumber).append("memberId").append(memberId);
        HttpUtils.sign(sb);
    }
}
