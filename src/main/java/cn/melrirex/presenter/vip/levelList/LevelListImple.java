/*
 * Loads the store's level list and hands it to a LevelListListener. levelList forwards its single
 * string argument unchanged to the store API service, runs the call on the io scheduler and
 * handles the reply on the main thread.
 */
package cn.melrirex.presenter.vip.levelList;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.vip.LevelListModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取店铺等级列表
 *
 */
public class LevelListImple extends BasePresenterImpl implements LevelListPresenter {
    private Context context;
    private LevelListListener listener;

    public LevelListImple(Context context, LevelListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void levelList(String params) {
        // Called before subscribing, so a start callback comes before the finish callback from
        // either outcome.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().levelList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LevelListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(LevelListModel levelListModel) {
                        // onRequestFinish runs for every emitted item, not once at completion, so
                        // each model is paired with its own finish callback.
                        listener.onRequestFinish();
                        listener.getData(levelListModel);
                    }
                }));

    }
}
