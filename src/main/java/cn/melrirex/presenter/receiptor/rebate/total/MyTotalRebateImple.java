/*
 * Requests the total promotion commission for a dateTime string from the store API and reports
 * back through a MyTotalRebateListener. myTotalRebate signals start, runs the call on the IO
 * scheduler and observes on the Android main thread. There, a response or a failure first triggers
 * onRequestFinish and then getData or showError. The listener passed to the constructor is the
 * only receiver of these callbacks.
 */
package cn.melrirex.presenter.receiptor.rebate.total;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.receiptor.MyTotalRebateModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe: 我的推广佣金，逻辑实现
 */
public class MyTotalRebateImple extends BasePresenterImpl implements MyTotalRebatePresenter {
    //上下文
    private Context context;
    //返回值接口
    private MyTotalRebateListener listener;

    /**
     * 构造方法
     * @param context
     * @param listener
     */
    public MyTotalRebateImple(Context context, MyTotalRebateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 返回值接口
     * @param booksPresenterImpl
     * @return
     */
    public static MyTotalRebateListener getListener(MyTotalRebateImple booksPresenterImpl){
        // Lets the anonymous Observer fetch the listener through MyTotalRebateImple.this.
        return booksPresenterImpl.listener;
    }
    /**
     * 我的推广佣金实现
     * @param dateTime
     */
    @Override
    public void myTotalRebate(String dateTime) {
        // Called before the request is subscribed, so start precedes the finish that arrives later
        // on the main thread.
        listener.onRequestStart();
        // The Rx subscription is registered with the base presenter through addSubscription rather
        // than held here.
        addSubscription(ApiManager.getInstence().getStoreApiService().myTotalRebate(dateTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyTotalRebateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish first, then the message that ExceptionHandle derives from the
                        // throwable.
                        getListener(MyTotalRebateImple.this).onRequestFinish();
                        getListener(MyTotalRebateImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MyTotalRebateModel myTotalRebateModel) {
                        // Same order as onError: finish, then the model passed as received.
                        getListener(MyTotalRebateImple.this).onRequestFinish();
                        getListener(MyTotalRebateImple.this).getData(myTotalRebateModel);
                    }
                }));
    }
}
