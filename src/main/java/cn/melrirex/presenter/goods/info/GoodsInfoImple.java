/*
 * Fetches goods details for a caller-supplied parameter map and reports progress and outcome to a
 * GoodsInfoListener. goodsInfo signals start and runs the store API call on an IO thread. On the
 * Android main thread it then calls finish and either delivers the GoodsInfoModel or shows an
 * error message.
 */
package cn.melrirex.presenter.goods.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.goods.GoodsInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsInfoImple extends BasePresenterImpl implements GoodsInfoPresenter{

    private Context context;
    private GoodsInfoListener goodsInfoListener;

    public GoodsInfoImple(Context context,GoodsInfoListener goodsInfoListener) {
        this.context = context;
        this.goodsInfoListener = goodsInfoListener;
    }

    @Override
    public void goodsInfo(Map<String, Object> map) {
        // Start is signalled synchronously before subscribing, so the listener sees it before any
        // result callback.
        goodsInfoListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().goods_info(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GoodsInfoModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish comes before showError here, as it comes before getData in
                        // onNext, so each outcome closes the progress state first.
                        goodsInfoListener.onRequestFinish();

                        // ExceptionHandle.handleException turns the throwable into an object whose
                        // message field is the text the listener shows.
                        goodsInfoListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(GoodsInfoModel baseModel) {
                        goodsInfoListener.onRequestFinish();
                        goodsInfoListener.getData(baseModel);
                    }
                }));
    }
}
