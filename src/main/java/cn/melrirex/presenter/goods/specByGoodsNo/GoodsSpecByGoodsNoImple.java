/*
 * Fetches the specifications of one goods item by its goods number and reports to a
 * GoodsSpecByGoodsNoListener. goodsSpec signs the number, signals start and runs the goods API
 * call on an IO thread. On the Android main thread it then finishes and either delivers the model
 * or shows an error message.
 */
package cn.melrirex.presenter.goods.specByGoodsNo;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.goods.GoodsSpecByGoodsNoModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsSpecByGoodsNoImple extends BasePresenterImpl implements GoodsSpecByGoodsNoPresenter {
    private Context context;
    private GoodsSpecByGoodsNoListener goodsSpecByGoodsNoListener;

    public GoodsSpecByGoodsNoImple(Context context, GoodsSpecByGoodsNoListener goodsSpecByGoodsNoListener) {
        this.context = context;
        this.goodsSpecByGoodsNoListener = goodsSpecByGoodsNoListener;
    }

    private void sign(String goodsNo) {
        // Only the goods number is passed for signing, unlike the list presenters, which sign a
        // whole parameter map.
        HttpUtils.sign(goodsNo + "");
    }

    @Override
    public void goodsSpec(String goodsNo) {
        // Signing runs before onRequestStart and before the request is built, in the same order as
        // the other presenters.
        sign(goodsNo);

        goodsSpecByGoodsNoListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getGoodsApiService().goods_spec_by_goodsno(goodsNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GoodsSpecByGoodsNoModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is sent before showError, as it is before getData in onNext, so
                        // the listener can close its progress state before handling the outcome.
                        goodsSpecByGoodsNoListener.onRequestFinish();

                        goodsSpecByGoodsNoListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(GoodsSpecByGoodsNoModel baseModel) {
                        goodsSpecByGoodsNoListener.onRequestFinish();
                        goodsSpecByGoodsNoListener.getData(baseModel);
                    }
                }));
    }
}
