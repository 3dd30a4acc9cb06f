/*
 * Loads the transaction log: transLog signals onRequestStart, sends the header and params maps
 * through the store API service on the IO scheduler, and reports back on the Android main thread.
 * Both outcomes call onRequestFinish first, then getData with the model or showError with the
 * message ExceptionHandle derives from the throwable. The subscription is registered with the
 * inherited addSubscription.
 */
package cn.melrirex.presenter.balance.transLog;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.balance.TransLogModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 交易记录接口
 */

public class TransLogImple extends BasePresenterImpl implements TransLogPresenter {

    private Context context;
    /**
     * Target of every callback; it is assigned in the constructor and read by the observer through
     * getTransLogListener.
     */
    private TransLogListener transLogListener;

    public TransLogImple(Context context, TransLogListener transLogListener) {
        this.context = context;
        this.transLogListener = transLogListener;
    }

    private void sign(int pageNo, int pageSize, Map<String, Object> obj) {
        obj.put("pageNo", pageNo);
        obj.put("pageSize", pageSize);
        HttpUtils.signForObject(obj);
    }

    @Override
    public void transLog(Map<String, Object> header, Map<String, Object> params) {
        transLogListener.onRequestStart();
        // The maps are passed to the service as given; the network call runs on the IO scheduler
        // and the results come back on the main thread.
        addSubscription(ApiManager.getInstence().getStoreApiService().transLog(header, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TransLogModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getTransLogListener(TransLogImple.this).onRequestFinish();
                        // Runs after onRequestFinish, so the loading state is cleared before the
                        // error message is shown.
                        getTransLogListener(TransLogImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(TransLogModel transLogModel) {
                        getTransLogListener(TransLogImple.this).onRequestFinish();
                        getTransLogListener(TransLogImple.this).getData(transLogModel);
                    }
                }));
    }

    public static TransLogListener getTransLogListener(TransLogImple transLogImple) {
        return transLogImple.transLogListener;
    }
}
