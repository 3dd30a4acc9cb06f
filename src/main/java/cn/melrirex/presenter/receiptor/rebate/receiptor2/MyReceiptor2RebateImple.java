/*
 * Fetches a rebate record for the given dateTime string from the store API and passes the outcome
 * to the listener supplied at construction. Each call to myReceiptor2Rebate signals start and runs
 * the request on the RxJava IO scheduler. It then delivers either the parsed model or an error
 * message on the Android main thread, with a finish signal sent just before either.
 */
package cn.melrirex.presenter.receiptor.rebate.receiptor2;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.receiptor.MyReceiptor2RebateModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe: 直推人的分润，逻辑实现
 */
public class MyReceiptor2RebateImple extends BasePresenterImpl implements MyReceiptor2RebatePresenter {
    //上下文
    private Context context;
    //返回值接口
    private MyReceiptor2RebateListener listener;

    /**
     * 构造方法
     * @param context
     * @param listener
     */
    public MyReceiptor2RebateImple(Context context, MyReceiptor2RebateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 返回值接口
     * @param booksPresenterImpl
     * @return
     */
    public static MyReceiptor2RebateListener getListener(MyReceiptor2RebateImple booksPresenterImpl){
        // Static accessor that the anonymous Observer below uses, via
        // MyReceiptor2RebateImple.this, to reach this presenter's listener.
        return booksPresenterImpl.listener;
    }
    @Override
    public void myReceiptor2Rebate(String dateTime) {
        // Start is signalled on the caller's thread before subscribing, so it comes before any
        // finish callback, which is posted to the main thread.
        listener.onRequestStart();
        // The subscription is given to addSubscription in the base presenter instead of being
        // stored in this class.
        addSubscription(ApiManager.getInstence().getStoreApiService().myReceiptor2Rebate(dateTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyReceiptor2RebateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish goes out before showError, matching onNext, so the listener sees
                        // start, finish, then the outcome; ExceptionHandle turns the throwable
                        // into an object whose message is shown.
                        getListener(MyReceiptor2RebateImple.this).onRequestFinish();
                        getListener(MyReceiptor2RebateImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MyReceiptor2RebateModel myReceiptor2RebateModel) {
                        // The model reaches getData unchanged, after finish has been signalled.
                        getListener(MyReceiptor2RebateImple.this).onRequestFinish();
                        getListener(MyReceiptor2RebateImple.this).getData(myReceiptor2RebateModel);
                    }
                }));
    }
}
