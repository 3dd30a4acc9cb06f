/*
 * Requests the video for one goods id from the goods API and reports to a GoodsVideoListener.
 * Unlike the store API presenters here, no signing step runs. goodsVideo calls onRequestStart and
 * then subscribes, with the network work on the io scheduler and the callbacks on the Android main
 * thread.
 */
package cn.melrirex.presenter.goods.video;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.goods.GoodsVideoModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsVideoImple extends BasePresenterImpl implements GoodsVideoPresenter {

    private Context context;
    private GoodsVideoListener goodsVideoListener;


    public GoodsVideoImple(Context context, GoodsVideoListener goodsVideoListener) {
        this.context = context;
        this.goodsVideoListener = goodsVideoListener;
    }

    @Override
    public void goodsVideo(String goodsId) {
        //回调数据接口
        goodsVideoListener.onRequestStart();
        //生成订阅事件
        addSubscription(ApiManager.getInstence().getGoodsApiService().goodsVideo(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsVideoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        goodsVideoListener.onRequestFinish();
                        goodsVideoListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    // Runs on the main thread because of observeOn; onRequestFinish comes before
                    // getData, the same order as in onError.
                    @Override
                    public void onNext(GoodsVideoModel model) {
                        goodsVideoListener.onRequestFinish();
                        goodsVideoListener.getData(model);
                    }
                }));
    }
}
