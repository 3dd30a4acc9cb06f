/*
 * Fetches full-reduce details for one Integer argument and reports them to a listener.
 * fullReduceInfo signals onRequestStart before the request is built. The Integer goes unchanged to
 * the function API service. Work runs on the IO scheduler and results come back on the Android
 * main thread. Each result or error is preceded by onRequestFinish.
 */
package cn.melrirex.presenter.stock.fullreduce.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.stock.FullReduceInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @fuction 满减信息实现类
 */
public class FullReduceInfoImple extends BasePresenterImpl implements FullReduceInfoPresenter {
    private Context context;
    /**
     * This listener receives every callback; the code never checks it for null before calling it.
     */
    private FullReduceInfoListener listener;

    public FullReduceInfoImple(Context context, FullReduceInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void fullReduceInfo(Integer params) {
        listener.onRequestStart();
        // The Integer is not checked here, so a null value reaches the API service unchanged.
        Subscription subscription = ApiManager.getInstence().getFunctionApiService().fullReduceInfo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FullReduceInfoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(FullReduceInfoModel result) {
                        listener.onRequestFinish();
                        listener.getData(result);
                    }
                });
        addSubscription(subscription);
    }
}
