/*
 * Requests the full-reduce goods list and reports the outcome to a listener. fullReduceGoods calls
 * onRequestStart on the caller's thread, then passes the parameter map to the function API
 * service. The call runs on the IO scheduler, and its callbacks arrive on the Android main thread.
 * On success the listener gets onRequestFinish and then the model through getData. On failure it
 * gets onRequestFinish and then the error message through showError.
 */
package cn.melrirex.presenter.stock.fullreduce.goods;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.stock.FullReduceGoodsModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @fuction 满减商品列表实现类
 */
public class FullReduceGoodsImple extends BasePresenterImpl implements FullReduceGoodsPresenter {
    private Context context;
    /**
     * Every callback of the request goes to this listener without a null check, so a null listener
     * fails with a NullPointerException on the first call.
     */
    private FullReduceGoodsListener listener;

    public FullReduceGoodsImple(Context context, FullReduceGoodsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void fullReduceGoods(Map<String, Object> params) {
        listener.onRequestStart();
        Subscription subscription = ApiManager.getInstence().getFunctionApiService().fullReduceGoods(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FullReduceGoodsModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // onRequestFinish comes first here, so the finish signal always reaches the
                    // listener before the error text. The message is the message field of whatever
                    // ExceptionHandle makes from the throwable.
                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(FullReduceGoodsModel result) {
                        listener.onRequestFinish();
                        listener.getData(result);
                    }
                });
        addSubscription(subscription);
    }
}
