/*
 * Loads the goods type list from the store API using a parameter map built by the caller, and
 * reports to a GoodsTypeListListener. goodsTypeList passes the map to HttpUtils.signForObject,
 * signals onRequestStart, then subscribes with the work on the io scheduler and the callbacks on
 * the Android main thread.
 */
package cn.melrirex.presenter.goods.typeList;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.goods.GoodsTypeListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsTypeListImple extends BasePresenterImpl implements GoodsTypeListPresenter {

    private Context context;
    private GoodsTypeListListener goodsTypeListListener;


    public GoodsTypeListImple(Context context, GoodsTypeListListener goodsTypeListListener) {
        this.context = context;
        this.goodsTypeListListener = goodsTypeListListener;
    }

    @Override
    public void goodsTypeList(Map<String, Object> map) {
        //签名
        HttpUtils.signForObject(map);
        //回调数据接口
        goodsTypeListListener.onRequestStart();
        //生成订阅事件
        addSubscription(ApiManager.getInstence().getStoreApiService().findGoodsTypeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsTypeListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Converts the throwable through ExceptionHandle and, after onRequestFinish,
                    // passes only its message text to the listener.
                    @Override
                    public void onError(Throwable e) {
                        goodsTypeListListener.onRequestFinish();
                        goodsTypeListListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(GoodsTypeListModel model) {
                        goodsTypeListListener.onRequestFinish();
                        goodsTypeListListener.getData(model);
                    }
                }));
    }
}
