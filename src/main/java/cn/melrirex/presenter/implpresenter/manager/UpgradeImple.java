/*
 * Calls the app API's upgrade endpoint with a string-valued map and hands the resulting
 * UpgradeModel, or an error message, to an UpgradeListener. upgrade signs the map, reports start
 * on the caller's thread, then runs the call on an IO thread and observes results on the Android
 * main thread. Unlike the other presenters here, it uses HttpUtils.sign on a Map<String, String>
 * and getAppApiService instead of the store service.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.manager.UpgradeModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.UpgradeListener;
import cn.melrirex.presenter.intermediator.manager.UpgradePresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpgradeImple extends BasePresenterImpl implements UpgradePresenter {
    private UpgradeListener upgradeListener;
    private Context context;

    public UpgradeImple(Context context, UpgradeListener upgradeListener) {
        this.context = context;
        this.upgradeListener = upgradeListener;
    }

    public static UpgradeListener getUpgradeListener(UpgradeImple imple) {
        return imple.upgradeListener;
    }

    @Override
    public void upgrade(Map<String, String> configsMap) {
        // HttpUtils.sign takes the string map here, and signing must come before
        // upgrade(configsMap) builds the request.
        HttpUtils.sign(configsMap);
        // Reported before subscribing, so it always comes before onNext or onError.
        upgradeListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getAppApiService().upgrade(configsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpgradeModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, finish is reported and then the message derived by
                        // ExceptionHandle is shown.
                        getUpgradeListener(UpgradeImple.this).onRequestFinish();
                        getUpgradeListener(UpgradeImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(UpgradeModel upgradeModel) {
                        // On success, finish is reported before getData receives the model, so the
                        // listener's finish handling runs first.
                        getUpgradeListener(UpgradeImple.this).onRequestFinish();
                        getUpgradeListener(UpgradeImple.this).getData(upgradeModel);
                    }
                }));
    }

}
