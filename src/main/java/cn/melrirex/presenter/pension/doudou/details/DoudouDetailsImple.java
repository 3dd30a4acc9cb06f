/*
 * Fetches a single doudou details record by id and reports it to a DoudouDetailsListener.
 * doudouDetails first signals start, then runs the service call on an IO thread. Back on the main
 * thread, it signals finish and then delivers either the model or an error message.
 */
package cn.melrirex.presenter.pension.doudou.details;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.pension.doudou.DoudouDetailsModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description 斗斗
 */

public class DoudouDetailsImple extends BasePresenterImpl implements DoudouDetailsPresenter {

    private Context context;
    private DoudouDetailsListener listener;

    /**
     * The listener must not be null, because doudouDetails calls it before any network work
     * starts.
     */
    public DoudouDetailsImple(Context context, DoudouDetailsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void doudouDetails(String id) {
        listener.onRequestStart();
        // The subscription is handed to addSubscription from BasePresenterImpl. The callbacks are
        // observed on the Android main thread so the listener can update views directly.
        addSubscription(ApiManager.getInstence().getStoreApiService().doudouDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DoudouDetailsModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(DoudouDetailsModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }
}
