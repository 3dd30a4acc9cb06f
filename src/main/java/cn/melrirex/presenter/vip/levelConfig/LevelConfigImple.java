/*
 * Requests the level configuration for a user through the store API service and reports the
 * outcome to a LevelConfigListener. levelConfig signals the start at once, runs the call on the
 * RxJava io scheduler and delivers its result on the Android main thread. There the listener gets
 * either the model or an error message, each after onRequestFinish.
 */
package cn.melrirex.presenter.vip.levelConfig;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.vip.LevelConfigModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取等级配置
 *
 */
public class LevelConfigImple extends BasePresenterImpl implements LevelConfigPresenter {

    private Context context;
    private LevelConfigListener listener;

    public LevelConfigImple(Context context, LevelConfigListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void levelConfig(String userId) {
        // Runs on the caller's thread before the request is built, so the start callback always
        // comes before any finish callback.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().levelConfig(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LevelConfigModel>() {
                    // Empty; finishing is signalled from onNext or onError instead.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(LevelConfigModel levelConfigModel) {
                        listener.onRequestFinish();
                        listener.getData(levelConfigModel);
                    }
                }));
    }
}
