/*
 * Sends a merShopReg request through the store API service and reports to a MerShopRegListener.
 * merShopReg signs the parameter map with HttpUtils.signForObject, calls onRequestStart, then
 * subscribes with the work on the io scheduler and the callbacks on the Android main thread.
 * Either outcome calls onRequestFinish before passing on a MerShopRegModel or an error message.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.manager.MerShopRegModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.MerShopRegListener;
import cn.melrirex.presenter.intermediator.manager.MerShopRegPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MerShopRegImple extends BasePresenterImpl implements MerShopRegPresenter {
    private Context context;
    private MerShopRegListener merShopRegListener;

    public MerShopRegImple(Context context, MerShopRegListener merShopRegListener) {
        this.context = context;
        this.merShopRegListener = merShopRegListener;
    }

    /**
     * Static accessor that the anonymous Observer calls with MerShopRegImple.this to reach the
     * listener.
     */
    public static MerShopRegListener getMerShopRegListener(MerShopRegImple mPresenter) {
        return mPresenter.merShopRegListener;
    }

    @Override
    public void merShopReg(Map<String, Object> params) {
        // Runs before the start notice and before the Observable is created, so the signed map is
        // what merShopReg receives.
        HttpUtils.signForObject(params);
        merShopRegListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().merShopReg(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerShopRegModel>() {
                    // Left empty: completion is not reported, and the finish notice comes only
                    // from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMerShopRegListener(MerShopRegImple.this).onRequestFinish();
                        getMerShopRegListener(MerShopRegImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MerShopRegModel response) {
                        getMerShopRegListener(MerShopRegImple.this).onRequestFinish();
                        getMerShopRegListener(MerShopRegImple.this).getData(response);
                    }
                }));
    }

}
