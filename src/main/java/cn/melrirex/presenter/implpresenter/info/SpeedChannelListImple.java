/*
 * Requests a speed channel list for an import id and reports it to a SpeedChannelListListener.
 * speedChannelList first signs a string built from the id, then signals onRequestStart. It then
 * calls the store API service's speed_channel_list with the id itself. Network work runs on an IO
 * thread, and results are observed on the Android main thread. In both the success and error paths
 * onRequestFinish comes before getData or showError.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.trans.SpeedChannelListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.SpeedChannelListListener;
import cn.melrirex.presenter.intermediator.info.SpeedChannelListPresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpeedChannelListImple extends BasePresenterImpl implements SpeedChannelListPresenter {

    private Context context;

    private SpeedChannelListListener speedChannelListListener;

    public SpeedChannelListImple(Context context, SpeedChannelListListener speedChannelListListener) {
        this.context = context;
        this.speedChannelListListener = speedChannelListListener;
    }
    /**
     * Used by the Observer callbacks to read the private listener through
     * SpeedChannelListImple.this.
     */
    public static SpeedChannelListListener getSpeedChannelListListener(SpeedChannelListImple o){
        return o.speedChannelListListener;
    }

    /**
     * The parameter is named providerId but receives the importId. The string passed to
     * HttpUtils.sign is the literal "providerId" plus that id, so "7" gives "providerId7".
     */
    private void sign(String providerId){
        HttpUtils.sign("providerId"+providerId);
    }
    @Override
    public void speedChannelList(String importId) {
        // The importId that is signed here is the same value sent to speed_channel_list below.
        sign(importId);
        speedChannelListListener.onRequestStart();
        Subscription subscription = ApiManager.getInstence().getStoreApiService().speed_channel_list(importId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SpeedChannelListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // onError is terminal, so onNext does not follow it.
                    @Override
                    public void onError(Throwable e) {
                        getSpeedChannelListListener(SpeedChannelListImple.this).onRequestFinish();
                        getSpeedChannelListListener(SpeedChannelListImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(SpeedChannelListModel speedChannelListModel) {
                        getSpeedChannelListListener(SpeedChannelListImple.this).onRequestFinish();
                        getSpeedChannelListListener(SpeedChannelListImple.this).getData(speedChannelListModel);
                    }
                });

        addSubscription(subscription);
    }
}
