/*
 * Retrieves a member's growth-value records and reports them to a listener. growthRecord is the
 * only request shown that sends two maps, headers and params, and it sends them to the store API
 * service. onRequestStart fires before the request. The callbacks run on the Android main thread,
 * and each result or error comes after onRequestFinish.
 */
package cn.melrirex.presenter.vip.growthRecord;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.vip.GrowthRecordModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @fuction 会员成长值明细实现类
 */
public class GrowthRecordImple extends BasePresenterImpl implements GrowthRecordPresenter {
    private Context context;
    /**
     * Every callback goes to this listener without a null check.
     */
    private GrowthRecordListener listener;

    public GrowthRecordImple(Context context, GrowthRecordListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void growthRecord(Map<String, Object> headers, Map<String, Object> params) {
        listener.onRequestStart();
        // The headers map and the params map are passed in that order. Swapping them at the call
        // site would send query values as headers.
        Subscription subscription = ApiManager.getInstence().getStoreApiService().growthRecord(headers, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GrowthRecordModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onRequestFinish();
                listener.showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(GrowthRecordModel result) {
                listener.onRequestFinish();
                listener.getData(result);
            }
        });
        addSubscription(subscription);
    }
}
