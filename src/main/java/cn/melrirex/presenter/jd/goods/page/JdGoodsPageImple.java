/*
 * Fetches one page of goods through the Jd API service and reports the outcome to a
 * JdGoodsPageListener. jdGoodsPage signals onRequestStart, runs the request on RxJava's IO
 * scheduler and switches back to the Android main thread. There, onRequestFinish is followed by
 * either getData with the result or showError with a message. The subscription is handed to the
 * base class through addSubscription.
 */
package cn.melrirex.presenter.jd.goods.page;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.goods.JdGoodsPageModel;
import cn.melrirex.model.jd.goods.JdGoodsPageVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *京东 商品分页列表
 */
public class JdGoodsPageImple extends BasePresenterImpl implements JdGoodsPagePresenter {

    private Context context;
    private JdGoodsPageListener listener;

    public JdGoodsPageImple(Context context, JdGoodsPageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdGoodsPage(int pageNo, int pageSize, JdGoodsPageVo vo) {
        // Runs on the caller's thread before the request is subscribed, so the start signal comes
        // before any result.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getJdApiService().jdGoodsPage(pageNo,pageSize,vo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JdGoodsPageModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdGoodsPageModel resultinfo) {
                        listener.onRequestFinish();
                        listener.getData(resultinfo);
                    }
                }
            ));
    }
}
