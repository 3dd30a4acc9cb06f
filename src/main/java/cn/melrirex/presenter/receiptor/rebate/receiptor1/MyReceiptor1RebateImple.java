/*
 * Fetches the receiptor1 rebate for a stage id and reports it to a listener. The request method
 * signals start, runs the store API call on the io scheduler, and delivers either the model or an
 * error message on the Android main thread. Each subscription goes to the base presenter through
 * addSubscription.
 */
package cn.melrirex.presenter.receiptor.rebate.receiptor1;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.receiptor.MyReceiptor1RebateModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyReceiptor1RebateImple extends BasePresenterImpl implements MyReceiptor1RebatePresenter {

    private Context context;
    private MyReceiptor1RebateListener listener;

    public MyReceiptor1RebateImple(Context context, MyReceiptor1RebateListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void myReceiptor1Rebate(String stageId) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().myReceiptor1Rebate(stageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyReceiptor1RebateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // Only the ExceptionHandle message reaches the view.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MyReceiptor1RebateModel model) {
                        listener.onRequestFinish();
                        // Finish is signalled before the model is delivered.
                        listener.getData(model);
                    }
                })
        );
    }
}
