/*
 * Requests dynamic info from the app API service and forwards the result to a DynamicInfoListener.
 * dynamicInfo takes two maps and hands both straight to the service call without running
 * HttpUtils.signForObject, unlike the order presenters. The request runs on the IO scheduler and
 * its callbacks on the Android main thread. The listener sees onRequestStart, then onRequestFinish
 * followed by getData or showError.
 */
package cn.melrirex.presenter.implpresenter.other;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.other.DynamicInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.other.DynamicInfoListener;
import cn.melrirex.presenter.intermediator.other.DynamicInfoPresenter;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicInfoImple extends BasePresenterImpl implements DynamicInfoPresenter {

    private Context context;
    private DynamicInfoListener dynamicInfoListener;

    public DynamicInfoImple(Context context, DynamicInfoListener dynamicInfoListener) {
        this.context = context;
        this.dynamicInfoListener = dynamicInfoListener;
    }


    /**
     * params and path are passed to the service in that order, so swapping the arguments at a call
     * site sends each map in the other's place.
     */
    @Override
    public void dynamicInfo(Map<String, Object> params, Map<String, Object> path) {

        dynamicInfoListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getAppApiService()
                .dynamicInfo(params,path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DynamicInfoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dynamicInfoListener.onRequestFinish();
                        dynamicInfoListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    // The finish callback comes before getData, matching the order used in onError
                    // so the listener's loading state always ends first.
                    @Override
                    public void onNext(DynamicInfoModel dynamicInfoModel) {

                        dynamicInfoListener.onRequestFinish();
                        dynamicInfoListener.getData(dynamicInfoModel);
                    }
                }));
    }


}
