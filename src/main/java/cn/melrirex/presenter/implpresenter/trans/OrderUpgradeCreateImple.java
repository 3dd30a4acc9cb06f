/*
 * Creates an upgrade order and reports the returned OrderUpgradeCreateModel, or an error message,
 * to an OrderUpgradeCreateListener. Unlike the map-based calls that use signForObject, this one
 * takes a Map of String values and passes it to HttpUtils.sign before calling the store API's
 * create_upgrade_order. The request runs on an io thread and its callbacks on the main thread;
 * each path calls onRequestFinish before getData or showError.
 */
package cn.melrirex.presenter.implpresenter.trans;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.trans.OrderUpgradeCreateModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.trans.OrderUpgradeCreateListener;
import cn.melrirex.presenter.intermediator.trans.OrderUpgradeCreatePresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderUpgradeCreateImple  extends BasePresenterImpl implements OrderUpgradeCreatePresenter {
    private Context context;
    private OrderUpgradeCreateListener orderUpgradeCreateListener;

    public OrderUpgradeCreateImple(Context context, OrderUpgradeCreateListener orderUpgradeCreateListener){
        this.context = context;
        this.orderUpgradeCreateListener = orderUpgradeCreateListener;
    }
    /**
     * Takes String values only, matching the HttpUtils.sign overload used here rather than
     * signForObject.
     */
    @Override
    public void createUpgradeOrder(Map<String, String> pm) {
        // Runs before the map is sent, so whatever it does to the map is reflected in the request.
        HttpUtils.sign(pm);
        orderUpgradeCreateListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().create_upgrade_order(pm)
                //将网络请求的线程切换到子线程中执行
                .subscribeOn(Schedulers.io())
                //将请求的结果转换到主线程进行处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderUpgradeCreateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The listener is finished first and then shown the ExceptionHandle message,
                    // with no model delivered on this path.
                    @Override
                    public void onError(Throwable e) {
                        orderUpgradeCreateListener.onRequestFinish();
                        orderUpgradeCreateListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(OrderUpgradeCreateModel orderUpgradeCreateModel) {
                        orderUpgradeCreateListener.onRequestFinish();
                        orderUpgradeCreateListener.getData(orderUpgradeCreateModel);
                    }
                }));
    }
}
