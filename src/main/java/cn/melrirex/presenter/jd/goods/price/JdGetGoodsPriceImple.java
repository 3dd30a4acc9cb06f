/*
 * Looks up goods prices through the Jd API service for the query held in a JdGetGoodsPriceVo, with
 * no paging. jdGetGoodsPrice signals onRequestStart, runs the call on RxJava's IO scheduler and
 * observes it on the Android main thread. There, onRequestFinish always comes before getData or
 * showError, so a listener can end its loading state before it handles the result.
 */
package cn.melrirex.presenter.jd.goods.price;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.goods.JdGetGoodsPriceModel;
import cn.melrirex.model.jd.goods.JdGetGoodsPriceVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *京东 查询商品价格
 */
public class JdGetGoodsPriceImple extends BasePresenterImpl implements JdGetGoodsPricePresenter {

    private Context context;
    private JdGetGoodsPriceListener listener;

    public JdGetGoodsPriceImple(Context context, JdGetGoodsPriceListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdGetGoodsPrice(JdGetGoodsPriceVo vo) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getJdApiService().jdGetGoodsPrice(vo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JdGetGoodsPriceModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle turns the throwable into an object, and its message
                        // field is all the listener receives.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdGetGoodsPriceModel resultinfo) {
                        listener.onRequestFinish();
                        listener.getData(resultinfo);
                    }
                }
            ));
    }
}
