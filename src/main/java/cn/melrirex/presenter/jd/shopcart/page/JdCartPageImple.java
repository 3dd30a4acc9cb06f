/*
 * Loads one page of the jd shopping cart and reports it to a JdCartPageListener. After calling
 * onRequestStart, jdCartPage passes the page number current, the page size and the JdCartPageVo
 * straight to the api service. The request runs on an IO thread and the page model arrives on the
 * Android main thread, and onRequestFinish comes before both getData and showError.
 */
package cn.melrirex.presenter.jd.shopcart.page;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.shopcart.JdCartPageModel;
import cn.melrirex.model.jd.shopcart.JdCartPageVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 购物车列表
 */
public class JdCartPageImple extends BasePresenterImpl implements JdCartPagePresenter {
    private Context context;
    private JdCartPageListener listener;

    public JdCartPageImple(Context context, JdCartPageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdCartPage(int current, int size, JdCartPageVo jdCartPageVo) {
        listener.onRequestStart();
        // Each call opens a new subscription, so two quick calls both report to the same listener,
        // in whatever order their replies arrive.
        addSubscription(ApiManager.getInstence().getJdApiService().jdCartPage(current, size, jdCartPageVo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdCartPageModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdCartPageModel jdCartPageModel) {
                        listener.onRequestFinish();
                        listener.getData(jdCartPageModel);
                    }
                }));
    }
}
