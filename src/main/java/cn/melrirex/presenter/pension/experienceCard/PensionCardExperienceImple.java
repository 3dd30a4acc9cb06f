/*
 * Submits an experience card request from a parameter map and reports the result to a
 * PensionCardExperienceListener. pensionCardExperience passes params through
 * HttpUtils.signForObject and calls onRequestStart on the caller's thread. It then performs the
 * service call on an IO scheduler. onNext and onError are observed on the Android main thread, and
 * each calls onRequestFinish before handing over the model or an error message.
 */
package cn.melrirex.presenter.pension.experienceCard;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.pension.PensionCardExperienceModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description 提交领卡申请
 */

public class PensionCardExperienceImple extends BasePresenterImpl implements PensionCardExperiencePresenter {

    private Context context;
    private PensionCardExperienceListener pensionCardExperienceListener;

    public PensionCardExperienceImple(Context context, PensionCardExperienceListener pensionCardExperienceListener) {
        this.context = context;
        this.pensionCardExperienceListener = pensionCardExperienceListener;
    }

    @Override
    public void pensionCardExperience(Map<String, Object> params) {
        HttpUtils.signForObject(params);
        pensionCardExperienceListener.onRequestStart();
        // The Subscription returned by subscribe is passed to addSubscription in BasePresenterImpl
        // rather than dropped.
        addSubscription(ApiManager.getInstence().getStoreApiService().pensionCardExperience(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PensionCardExperienceModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        pensionCardExperienceListener.onRequestFinish();
                        pensionCardExperienceListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    // Each emitted model triggers its own pair of finish and getData calls.
                    @Override
                    public void onNext(PensionCardExperienceModel model) {
                        pensionCardExperienceListener.onRequestFinish();
                        pensionCardExperienceListener.getData(model);
                    }
                })
        );
    }
}
