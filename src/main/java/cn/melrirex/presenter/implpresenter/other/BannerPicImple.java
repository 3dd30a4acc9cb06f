/*
 * Fetches banner pictures from the app API service, not the store service used by the order
 * presenters, and passes them to a BannerPicListener. bannerPic hands the map to
 * HttpUtils.signForObject, calls onRequestStart, then subscribes with the request on the IO
 * scheduler and callbacks on the Android main thread. A reply ends the request with
 * onRequestFinish and then delivers either the BannerPicModel or an error message.
 */
package cn.melrirex.presenter.implpresenter.other;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.other.BannerPicModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.other.BannerPicListener;
import cn.melrirex.presenter.intermediator.other.BannerPicPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BannerPicImple extends BasePresenterImpl implements BannerPicPresenter {

    private BannerPicListener bannerPicListener;
    private Context context;

    public BannerPicImple(Context context, BannerPicListener bannerPicListener) {
        this.bannerPicListener = bannerPicListener;
        this.context = context;
    }

    @Override
    public void bannerPic(Map<String, Object> params) {
        // signForObject is applied to the caller's map directly before bannerPic sends it, so the
        // caller's map is the one the request uses.
        HttpUtils.signForObject(params);
        bannerPicListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getAppApiService()
                .bannerPic(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerPicModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        bannerPicListener.onRequestFinish();
                        bannerPicListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    // The model is passed to the listener as received, with no filtering or
                    // transformation here.
                    @Override
                    public void onNext(BannerPicModel demoModel) {
                        bannerPicListener.onRequestFinish();
                        bannerPicListener.getData(demoModel);
                    }
                }));
    }
}
