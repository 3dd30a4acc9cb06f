/*
 * Requests a business collect state from the store API with a parameter map built by the caller,
 * and reports to a CollectBusinessStateListener. collectBusinessState signs the map, calls
 * onRequestStart, and subscribes. The network call runs on the io scheduler while the callbacks
 * arrive on the Android main thread. Each callback that carries a result or an error calls
 * onRequestFinish first.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.CollectBusinessStateModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.CollectBusinessStateListener;
import cn.melrirex.presenter.intermediator.info.CollectBusinessStatePresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectBusinessStateImple extends BasePresenterImpl implements CollectBusinessStatePresenter {

    private Context context;
    private CollectBusinessStateListener collectBusinessStateListener;


    public CollectBusinessStateImple(Context context, CollectBusinessStateListener collectBusinessStateListener) {
        this.context = context;
        this.collectBusinessStateListener = collectBusinessStateListener;
    }

    @Override
    public void collectBusinessState(Map<String, Object> map) {
        //签名
        HttpUtils.signForObject(map);
        //回调数据接口
        collectBusinessStateListener.onRequestStart();
        //生成订阅事件
        addSubscription(ApiManager.getInstence().getStoreApiService().collect_business_state(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectBusinessStateModel>() {
                    // Nothing happens on completion, so a request that completes without a value
                    // leaves the listener without an onRequestFinish call.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        collectBusinessStateListener.onRequestFinish();
                        collectBusinessStateListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CollectBusinessStateModel model) {
                        collectBusinessStateListener.onRequestFinish();
                        collectBusinessStateListener.getData(model);
                    }
                }));
    }
}
