/*
 * Requests the user's prize list with a MyPrizeVo and relays the outcome to a MyPrizeListener.
 * myPrize signals onRequestStart synchronously, then subscribes to the API observable on the io
 * scheduler, and its callbacks arrive on the Android main thread. Each emitted model triggers
 * onRequestFinish and then getData. An error triggers onRequestFinish and then showError.
 */
package cn.melrirex.presenter.function.win.prize.list;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.MyPrizeModel;
import cn.melrirex.model.function.win.MyPrizeVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPrizeImple extends BasePresenterImpl implements MyPrizePresenter {
    private Context context;
    private MyPrizeListener listener;

    public MyPrizeImple(Context context, MyPrizeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void myPrize(MyPrizeVo vo) {
        listener.onRequestStart();
        // The subscription is registered through the inherited addSubscription.
        addSubscription(ApiManager.getInstence().getFunctionApiService().myPrize(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyPrizeModel>() {
                    // An empty completion handler means only onNext or onError ends the request
                    // for the listener.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // showError gets the message ExceptionHandle derives from the throwable.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MyPrizeModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }
}
