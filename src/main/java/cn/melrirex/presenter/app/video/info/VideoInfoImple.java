/*
 * Presenter that fetches video information from the app API service, passing a string id together
 * with a VideoInfoVo, and reports the VideoInfoModel to a VideoInfoListener. videoInfo signals
 * onRequestStart, subscribes on the IO scheduler and observes on the Android main thread. There,
 * onNext or onError first reports onRequestFinish and then calls getData or showError. The
 * subscription goes to addSubscription in the base class.
 */
package cn.melrirex.presenter.app.video.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.app.video.VideoInfoModel;
import cn.melrirex.model.app.video.VideoInfoVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频信息Presenter接口实现
 */

public class VideoInfoImple extends BasePresenterImpl implements VideoInfoPresenter {

    private Context context;
    private VideoInfoListener listener;

    public VideoInfoImple(Context context, VideoInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static VideoInfoListener getListener(VideoInfoImple imple) {
        return imple.listener;
    }

    @Override
    public void videoInfo(String id, VideoInfoVo vo) {
        listener.onRequestStart();
        // Unlike the agreement presenters, this call goes through getAppApiService rather than
        // getStoreApiService.
        addSubscription(ApiManager.getInstence()
                .getAppApiService()
                .videoInfo(id, vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoInfoModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The error text comes from the message field of the ExceptionHandle
                        // result.
                        getListener(VideoInfoImple.this).onRequestFinish();
                        getListener(VideoInfoImple.this).showError(ExceptionHandle.handleException(throwable).message);
                    }

                    @Override
                    public void onNext(VideoInfoModel model) {
                        getListener(VideoInfoImple.this).onRequestFinish();
                        getListener(VideoInfoImple.this).getData(model);
                    }
                }));
    }
}
