/*
 * Fetches one page of goods filtered by category through the Jd API service and reports back to a
 * JdGoodsPageByCategoryListener. The request runs on RxJava's IO scheduler, and its callbacks are
 * observed on the Android main thread, so the listener may update views directly. Each outcome
 * calls onRequestFinish first, then getData or showError.
 */
package cn.melrirex.presenter.jd.goods.pagebycategory;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.goods.JdGoodsPageByCategoryModel;
import cn.melrirex.model.jd.goods.JdGoodsPageByCategoryVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *京东 按分类分页查询
 */
public class JdGoodsPageByCategoryImple extends BasePresenterImpl implements JdGoodsPageByCategoryPresenter {

    private Context context;
    /**
     * Set once in the constructor; a null listener throws NullPointerException at the first
     * onRequestStart.
     */
    private JdGoodsPageByCategoryListener listener;

    public JdGoodsPageByCategoryImple(Context context, JdGoodsPageByCategoryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdGoodsPageByCategory(int pageNo, int pageSize, JdGoodsPageByCategoryVo vo) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getJdApiService().jdGoodsPageByCategory(pageNo,pageSize,vo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JdGoodsPageByCategoryModel>() {
                    // Empty, so the listener hears about the end of the request only through
                    // onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdGoodsPageByCategoryModel resultinfo) {
                        listener.onRequestFinish();
                        listener.getData(resultinfo);
                    }
                }
            ));
    }
}
