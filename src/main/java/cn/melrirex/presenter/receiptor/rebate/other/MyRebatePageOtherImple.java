/*
 * Fetches one page of rebate records for a page number, a page size and a MyRebatePageOtherVo, and
 * reports to a listener. The request method signals start, runs the store API call on the io
 * scheduler, and delivers either the model or an error message on the Android main thread. Each
 * subscription goes to the base presenter through addSubscription.
 */
package cn.melrirex.presenter.receiptor.rebate.other;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.receiptor.MyRebatePageOtherModel;
import cn.melrirex.model.receiptor.MyRebatePageOtherVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRebatePageOtherImple extends BasePresenterImpl implements MyRebatePageOtherPresenter {

    private Context context;
    private MyRebatePageOtherListener listener;

    public MyRebatePageOtherImple(Context context, MyRebatePageOtherListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void myRebatePageOther(int page, int pageSize, MyRebatePageOtherVo vo) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().myRebatePageOther(page, pageSize, vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyRebatePageOtherModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // Only the message that ExceptionHandle extracts is passed to the view.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MyRebatePageOtherModel model) {
                        listener.onRequestFinish();
                        // Finish is signalled before the page model is delivered.
                        listener.getData(model);
                    }
                })
        );
    }
}
