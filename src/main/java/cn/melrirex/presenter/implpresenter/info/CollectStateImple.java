/*
 * Requests a commodity collect state from the store API with a map built by the caller, and passes
 * the resulting CollectCommodityStateModel to a CollectStateListener. collectState signs the map,
 * calls onRequestStart, then subscribes with the network call on the io scheduler and the
 * callbacks on the Android main thread. Success and error both call onRequestFinish before
 * delivering their payload.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.CollectCommodityStateModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.CollectStateListener;
import cn.melrirex.presenter.intermediator.info.CollectStatePresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectStateImple extends BasePresenterImpl implements CollectStatePresenter {

    private Context context;
    private CollectStateListener collectStateListener;


    public CollectStateImple(Context context, CollectStateListener collectStateListener) {
        this.context = context;
        this.collectStateListener = collectStateListener;
    }

    @Override
    public void collectState(Map<String, Object> map) {
        //签名
        HttpUtils.signForObject(map);
        //回调数据接口
        collectStateListener.onRequestStart();
        //生成订阅事件
        addSubscription(ApiManager.getInstence().getStoreApiService().collect_state(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectCommodityStateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        collectStateListener.onRequestFinish();
                        collectStateListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    // Runs on the main thread because of observeOn, and the model is passed to the
                    // listener unchanged.
                    @Override
                    public void onNext(CollectCommodityStateModel model) {
                        collectStateListener.onRequestFinish();
                        collectStateListener.getData(model);
                    }
                }));
    }
}
