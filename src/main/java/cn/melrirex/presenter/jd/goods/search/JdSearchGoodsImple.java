/*
 * Searches goods page by page through the Jd API service and reports to a JdSearchGoodsListener.
 * jdSearchGoods emits onRequestStart on the caller's thread, then subscribes with the request on
 * RxJava's IO scheduler and its callbacks on the Android main thread. On success the listener gets
 * onRequestFinish and then getData; on failure it gets onRequestFinish and then showError. The
 * subscription goes to the base class through addSubscription.
 */
package cn.melrirex.presenter.jd.goods.search;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.goods.JdSearchGoodsModel;
import cn.melrirex.model.jd.goods.JdSearchGoodsVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *京东 商品搜索
 */
public class JdSearchGoodsImple extends BasePresenterImpl implements JdSearchGoodsPresenter {

    private Context context;
    private JdSearchGoodsListener listener;

    public JdSearchGoodsImple(Context context, JdSearchGoodsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdSearchGoods(int pageNo, int pageSize, JdSearchGoodsVo vo) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getJdApiService().jdSearchGoods(pageNo,pageSize,vo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JdSearchGoodsModel>() {
                    // No completion handling; the finish signal comes from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdSearchGoodsModel resultinfo) {
                        listener.onRequestFinish();
                        listener.getData(resultinfo);
                    }
                }
            ));
    }
}
