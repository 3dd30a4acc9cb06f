/*
 * Requests a page of doudou data using caller-supplied headers and parameters, and reports it to a
 * DoudouPageListener. aiDouDouList first passes params through HttpUtils.signForObject, then
 * signals start. It runs the service call on an IO thread and returns the model or an error
 * message on the main thread.
 */
package cn.melrirex.presenter.pension.doudou.page;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.pension.doudou.DoudouPageModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description 斗斗
 */

public class DoudouPageImple extends BasePresenterImpl implements DoudouPagePresenter {

    private Context context;
    private DoudouPageListener doudouPageListener;

    public DoudouPageImple(Context context, DoudouPageListener doudouPageListener) {
        this.context = context;
        this.doudouPageListener = doudouPageListener;
    }

    @Override
    public void aiDouDouList(Map<String, Object> headersMap, Map<String, Object> params) {
        // This runs on the caller's own map before the service call receives it, so whatever it
        // does to params is already applied when the request is built; headersMap does not pass
        // through it.
        HttpUtils.signForObject(params);
        doudouPageListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().doudouPage(headersMap, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DoudouPageModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finish is signalled before the error, so the loading state clears even
                        // if showError throws.
                        doudouPageListener.onRequestFinish();
                        doudouPageListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(DoudouPageModel model) {
                        doudouPageListener.onRequestFinish();
                        doudouPageListener.getData(model);
                    }
                })
        );
    }
}
