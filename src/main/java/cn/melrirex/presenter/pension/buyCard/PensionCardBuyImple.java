/*
 * Submits a card purchase from an options map and reports the outcome to a PensionCardBuyListener.
 * Unlike the other presenters in this package, it first passes the map to HttpUtils.signForObject,
 * then signals onRequestStart, sends the request, and ends with onRequestFinish followed by
 * getData or showError.
 */
package cn.melrirex.presenter.pension.buyCard;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.pension.PensionCardBuyModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PensionCardBuyImple extends BasePresenterImpl implements PensionCardBuyPresenter {
    private Context context;
    private PensionCardBuyListener pensionCardBuyListener;

    public PensionCardBuyImple(Context context, PensionCardBuyListener pensionCardBuyListener) {
        this.context = context;
        this.pensionCardBuyListener = pensionCardBuyListener;
    }

    @Override
    public void pensionCardBuy(Map<String, Object> options) {
        // Runs before onRequestStart and before the request is built, so whatever this call does
        // with the map happens before it is sent.
        HttpUtils.signForObject(options);
        pensionCardBuyListener.onRequestStart();
        // The purchase call runs on the io scheduler, its callbacks come back on the Android main
        // thread, and the subscription is kept through addSubscription.
        addSubscription(ApiManager.getInstence()
                        .getStoreApiService()
                        .pensionCardBuy(options)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<PensionCardBuyModel>() {
                            // Does nothing, so onRequestFinish is reached only through onNext or
                            // onError.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Finish comes before showError, so the request is marked ended
                                // before the listener shows the ExceptionHandle message.
                                pensionCardBuyListener.onRequestFinish();
                                pensionCardBuyListener.showError(ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onNext(PensionCardBuyModel mdl) {
                                pensionCardBuyListener.onRequestFinish();
                                pensionCardBuyListener.getData(mdl);
                            }
                        })
        );
    }
}
