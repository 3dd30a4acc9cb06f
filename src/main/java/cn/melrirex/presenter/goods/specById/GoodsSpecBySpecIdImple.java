/*
 * Fetches one goods specification by its numeric spec id and reports to a
 * GoodsSpecBySpecIdListener. goodsSpec signs the id as text, signals start and runs the goods API
 * call on an IO thread. On the Android main thread it sends the finish signal, followed by either
 * the model or an error message.
 */
package cn.melrirex.presenter.goods.specById;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.goods.GoodsSpecBySpecIdModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsSpecBySpecIdImple extends BasePresenterImpl implements GoodsSpecBySpecIdPresenter {
    private Context context;
    private GoodsSpecBySpecIdListener goodsSpecBySpecIdListener;

    public GoodsSpecBySpecIdImple(Context context, GoodsSpecBySpecIdListener goodsSpecBySpecIdListener) {
        this.context = context;
        this.goodsSpecBySpecIdListener = goodsSpecBySpecIdListener;
    }

    private void sign(Long specId) {
        // String concatenation turns the Long into its decimal text before signing, so an id of 42
        // is signed as 42.
        HttpUtils.sign(specId + "");
    }

    @Override
    public void goodsSpec(Long specId) {
        // Signing precedes the start signal and the request, while the id itself is passed to
        // goods_spec_by_specid as a Long.
        sign(specId);

        goodsSpecBySpecIdListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getGoodsApiService().goods_spec_by_specid(specId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GoodsSpecBySpecIdModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle.handleException converts the throwable into an object
                        // whose message is what the listener is shown.
                        goodsSpecBySpecIdListener.onRequestFinish();

                        goodsSpecBySpecIdListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(GoodsSpecBySpecIdModel baseModel) {
                        goodsSpecBySpecIdListener.onRequestFinish();
                        goodsSpecBySpecIdListener.getData(baseModel);
                    }
                }));
    }
}
