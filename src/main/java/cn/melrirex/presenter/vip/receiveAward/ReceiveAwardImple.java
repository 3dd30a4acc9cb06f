/*
 * Claims the award tied to a level for a user and reports the server's reply to a
 * ReceiveAwardListener. receiveAward passes both ids to the store API service, subscribes on the
 * io scheduler and observes on the main thread. Either outcome first calls onRequestFinish, then
 * getData with the reply or showError with a handled message.
 */
package cn.melrirex.presenter.vip.receiveAward;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.vip.ReceiveAwardModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceiveAwardImple extends BasePresenterImpl implements ReceiveAwardPresenter {
    private Context context;
    private ReceiveAwardListener listener;

    public ReceiveAwardImple(Context context, ReceiveAwardListener listener) {
        this.context = context;
        this.listener = listener;
    }
    @Override
    public void receiveAward(String userId,String levelId) {
        listener.onRequestStart();
        // userId and levelId are passed in that order; the returned Subscription is handed to
        // addSubscription from the base class.
        addSubscription(ApiManager.getInstence().getStoreApiService().receiveAward(userId,levelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReceiveAwardModel>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }
                    @Override
                    public void onNext(ReceiveAwardModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                }));

    }
}
