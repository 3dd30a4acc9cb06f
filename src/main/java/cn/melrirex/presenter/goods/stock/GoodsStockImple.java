/*
 * Fetches goods stock for a token and reports the outcome to a GoodsStockListener. goodsStock
 * first signs with the token, then calls onRequestStart, then subscribes to the store API request.
 * The network work runs on the io scheduler and results are delivered on the Android main thread.
 * The success path and the error path both call onRequestFinish before handing over data or an
 * error message.
 */
package cn.melrirex.presenter.goods.stock;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.goods.GoodsStockModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsStockImple extends BasePresenterImpl implements GoodsStockPresenter {

    private Context context;
    private GoodsStockListener goodsStockListener;


    public GoodsStockImple(Context context, GoodsStockListener goodsStockListener) {
        this.context = context;
        this.goodsStockListener = goodsStockListener;
    }

    //必要的签名
    private void sign(String token) {
        // The builder holds only the token, so a null token is appended as the text "null".
        HttpUtils.sign(new StringBuilder().append(token));
    }

    @Override
    public void goodsStock(String token) {
        //签名
        sign(token);
        //回调数据接口
        goodsStockListener.onRequestStart();
        //生成订阅事件
        addSubscription(ApiManager.getInstence().getStoreApiService().goods_stock(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsStockModel>() {
                    // Left empty, so a stream that completes without emitting never triggers
                    // onRequestFinish.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        goodsStockListener.onRequestFinish();
                        goodsStockListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(GoodsStockModel model) {
                        goodsStockListener.onRequestFinish();
                        goodsStockListener.getData(model);
                    }
                }));
    }
}
