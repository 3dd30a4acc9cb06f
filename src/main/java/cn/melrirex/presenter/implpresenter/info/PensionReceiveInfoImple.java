/*
 * Loads the details of one pension receipt record from the store API and reports them to a
 * PensionReceiveInfoListener. pensionReceiveInfo signs the caller's map in place, reports
 * onRequestStart, and then subscribes on an IO thread with results on the Android main thread. A
 * result triggers onRequestFinish and then getData, and an error triggers onRequestFinish and then
 * showError.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.PensionReceiveInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.PensionReceiveInfoListener;
import cn.melrirex.presenter.intermediator.info.PensionReceiveInfoPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 领取养老金记录详情
 */

public class PensionReceiveInfoImple  extends BasePresenterImpl implements PensionReceiveInfoPresenter{
    private PensionReceiveInfoListener pensionReceiveInfoListener;
    private Context context;

    public PensionReceiveInfoImple(Context context, PensionReceiveInfoListener pensionReceiveInfoListener) {
        this.context = context;
        this.pensionReceiveInfoListener = pensionReceiveInfoListener;
    }

    @Override
    public void pensionReceiveInfo(Map<String, Object> maps) {
        // The caller's map is signed directly and then sent as is, so the caller should expect
        // whatever changes signForObject makes to that object.
        HttpUtils.signForObject(maps);
        pensionReceiveInfoListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().pensionReceiveInfo(maps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PensionReceiveInfoModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The finish callback runs on the error path as well, so the listener's start from
                // the request is always paired with a finish here.
                pensionReceiveInfoListener.onRequestFinish();
                pensionReceiveInfoListener.showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(PensionReceiveInfoModel result) {
                pensionReceiveInfoListener.onRequestFinish();
                pensionReceiveInfoListener.getData(result);
            }
        }));
    }
}
