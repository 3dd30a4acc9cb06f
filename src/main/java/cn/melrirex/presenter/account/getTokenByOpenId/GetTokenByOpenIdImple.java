/*
 * Sends an openId string to the store API service's getTokenByOpenId call and hands the returned
 * model to a listener. Unlike the map-based presenters here, the request takes a single String
 * argument. The call runs on the RxJava IO scheduler with callbacks on the Android main thread.
 * onRequestStart, then onRequestFinish, then getData or showError mark its progress.
 */
package cn.melrirex.presenter.account.getTokenByOpenId;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.GetTokenByOpenIdModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetTokenByOpenIdImple extends BasePresenterImpl implements GetTokenByOpenIdPresenter {
    private Context context;
    private GetTokenByOpenIdListener getTokenByOpenIdListener;

    public GetTokenByOpenIdImple(Context context, GetTokenByOpenIdListener getTokenByOpenIdListener) {
        this.context = context;
        this.getTokenByOpenIdListener = getTokenByOpenIdListener;
    }

    @Override
    public void getTokenByOpenId(String openId) {
        // Fired before subscribing, so the listener enters its request state even if the request
        // then fails.
        getTokenByOpenIdListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().getTokenByOpenId(openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetTokenByOpenIdModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is signalled before the error message, so the listener leaves its
                        // request state before it shows the message.
                        getTokenByOpenIdListener.onRequestFinish();
                        getTokenByOpenIdListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(GetTokenByOpenIdModel getTokenByOpenIdModel) {
                        getTokenByOpenIdListener.onRequestFinish();
                        getTokenByOpenIdListener.getData(getTokenByOpenIdModel);
                    }
                }));
    }
}
