/*
 * Queries the goods list for a platform VIP card on a background thread and reports back to a
 * GoodsOfVipCardListener. goodsOfVipCard signals onRequestStart, subscribes to the API call, and
 * on the main thread signals onRequestFinish before either getData or showError. The subscription
 * is handed to the base class through addSubscription.
 */
package cn.melrirex.presenter.platformVip.goods;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.platformVip.GoodsOfVipCardModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description：查询平台会员卡商品列表
 */

public class GoodsOfVipCardImple extends BasePresenterImpl implements GoodsOfVIpCardPresenter {
    private Context context;

    /**
     * This static accessor returns the listener given to the constructor, and the anonymous
     * observer uses it.
     */
    public static GoodsOfVipCardListener getListener(GoodsOfVipCardImple paramImple) {
        return paramImple.listener;
    }

    private GoodsOfVipCardListener listener;

    public GoodsOfVipCardImple(Context context, GoodsOfVipCardListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void goodsOfVipCard(Map<String, Object> param) {
        // A null listener fails here, on the calling thread, before any request is made.
        listener.onRequestStart();
        // The parameter map is forwarded unchanged; the request executes on the RxJava io
        // scheduler and results are observed on the Android main thread.
        addSubscription(ApiManager.getInstence().getStoreApiService().goodsOfVipCard(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsOfVipCardModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is reported before the error message, keeping the same order as
                        // the success path.
                        getListener(GoodsOfVipCardImple.this).onRequestFinish();
                        getListener(GoodsOfVipCardImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(GoodsOfVipCardModel goodsOfVipCardModel) {
                        getListener(GoodsOfVipCardImple.this).onRequestFinish();
                        getListener(GoodsOfVipCardImple.this).getData(goodsOfVipCardModel);
                    }
                })
        );
    }
}
