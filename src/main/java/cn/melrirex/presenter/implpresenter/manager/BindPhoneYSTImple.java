/*
 * Submits a phone binding through the store API's bindPhoneYST call, using a parameter map from
 * the caller, and reports back to a BindPhoneYSTListener. bindPhoneYST() signs the map with
 * HttpUtils.signForObject and sends onRequestStart. It then subscribes, with the request on the IO
 * scheduler and the callbacks on the Android main thread. Either path sends onRequestFinish before
 * the BindPhoneYSTModel or the error message.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.BindPhoneYSTModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.BindPhoneYSTListener;
import cn.melrirex.presenter.intermediator.manager.BindPhoneYSTPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindPhoneYSTImple extends BasePresenterImpl implements BindPhoneYSTPresenter {

    private Context context;
    private BindPhoneYSTListener bindPhoneYSTListener;

    public BindPhoneYSTImple(Context context, BindPhoneYSTListener bindPhoneYSTListener) {
        this.context = context;
        this.bindPhoneYSTListener = bindPhoneYSTListener;
    }

    @Override
    public void bindPhoneYST(Map<String, Object> map) {
        // The map is signed before the call is built and is then sent as the same object.
        HttpUtils.signForObject(map);
        bindPhoneYSTListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().bindPhoneYST(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BindPhoneYSTModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Only the message text from ExceptionHandle.handleException reaches the
                    // listener.
                    @Override
                    public void onError(Throwable e) {
                        bindPhoneYSTListener.onRequestFinish();
                        bindPhoneYSTListener.showError(ExceptionHandle.handleException(e).message);

                    }

                    // The model goes to getData unchanged, after the request has been marked
                    // finished.
                    @Override
                    public void onNext(BindPhoneYSTModel Model) {
                        bindPhoneYSTListener.onRequestFinish();
                        bindPhoneYSTListener.getData(Model);

                    }
                })
        );
    }

}
