/*
 * Loads the list of collected businesses from the store API using a parameter map built by the
 * caller, and reports to a CollectBusinessListListener. collectList signs the map, calls
 * onRequestStart, then subscribes with the network work on the io scheduler and the callbacks on
 * the Android main thread. The returned Subscription goes to addSubscription of the base class.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.CollectBusinessListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.CollectBusinessListListener;
import cn.melrirex.presenter.intermediator.info.CollectBusinessListPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectBusinessListImple extends BasePresenterImpl implements CollectBusinessListPresenter {

    private Context context;
    private CollectBusinessListListener collectBusinessListListener;


    public CollectBusinessListImple(Context context, CollectBusinessListListener collectBusinessListListener) {
        this.context = context;
        this.collectBusinessListListener = collectBusinessListListener;
    }

    @Override
    public void collectList(Map<String, Object> map) {
        //签名
        HttpUtils.signForObject(map);
        //回调数据接口
        collectBusinessListListener.onRequestStart();
        //生成订阅事件
        addSubscription(ApiManager.getInstence().getStoreApiService().collect_business_list(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectBusinessListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On failure the listener gets onRequestFinish, then the message text produced
                    // by ExceptionHandle; no model is delivered.
                    @Override
                    public void onError(Throwable e) {
                        collectBusinessListListener.onRequestFinish();
                        collectBusinessListListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CollectBusinessListModel model) {
                        collectBusinessListListener.onRequestFinish();
                        collectBusinessListListener.getData(model);
                    }
                }));
    }
}
