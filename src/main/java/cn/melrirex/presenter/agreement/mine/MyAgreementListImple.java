/*
 * Presenter that sends a MyAgreementListVo to the store API service's myAgreementList call and
 * reports the MyAgreementListModel result to a MyAgreementListListener. The request runs on the IO
 * scheduler, its callbacks are delivered on the Android main thread, and the subscription is kept
 * through addSubscription from the base class.
 */
package cn.melrirex.presenter.agreement.mine;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.agreement.MyAgreementListModel;
import cn.melrirex.model.agreement.MyAgreementListVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人协议列表Presenter接口实现
 */

public class MyAgreementListImple extends BasePresenterImpl implements MyAgreementListPresenter {

    private Context context;
    private MyAgreementListListener listener;

    public MyAgreementListImple(Context context, MyAgreementListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static MyAgreementListListener getListener(MyAgreementListImple imple) {
        return imple.listener;
    }

    @Override
    public void myAgreementList(MyAgreementListVo vo) {
        // onRequestStart comes first, and onRequestFinish follows from onNext or onError.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence()
                .getStoreApiService()
                .myAgreementList(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyAgreementListModel>() {

                    // Left empty because finish is already reported from onNext and onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The throwable is converted by ExceptionHandle, and only its message
                        // field reaches showError.
                        getListener(MyAgreementListImple.this).onRequestFinish();
                        getListener(MyAgreementListImple.this).showError(ExceptionHandle.handleException(throwable).message);
                    }

                    @Override
                    public void onNext(MyAgreementListModel model) {
                        // Finish is signalled before the model is handed over to getData.
                        getListener(MyAgreementListImple.this).onRequestFinish();
                        getListener(MyAgreementListImple.this).getData(model);
                    }
                }));
    }
}
