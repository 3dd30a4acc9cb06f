/*
 * Requests share-picture data from the app API service and reports the result to a
 * SharePicListener. sharePic sends the caller's map unchanged, with no HttpUtils.signForObject
 * step. It calls onRequestStart and subscribes with the request on the IO scheduler and callbacks
 * on the Android main thread. Each reply closes the request with onRequestFinish before handing
 * over the model or an error message.
 */
package cn.melrirex.presenter.implpresenter.other;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.other.SharePicModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.other.SharePicListener;
import cn.melrirex.presenter.intermediator.other.SharePicPresenter;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SharePicImple extends BasePresenterImpl implements SharePicPresenter {

    private Context context;
    private SharePicListener sharePicListener;

    public SharePicImple(Context context, SharePicListener sharePicListener) {
        this.context = context;
        this.sharePicListener = sharePicListener;
    }


    /**
     * The map is used exactly as the caller built it, so any parameters the service needs must
     * already be in it.
     */
    @Override
    public void sharePic(Map<String, Object> params) {


        sharePicListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getAppApiService()
                .sharePic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SharePicModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures reach the listener only as the message text produced by
                    // ExceptionHandle.handleException.
                    @Override
                    public void onError(Throwable e) {
                        sharePicListener.onRequestFinish();
                        sharePicListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(SharePicModel sharePicModel) {
                        sharePicListener.onRequestFinish();
                        sharePicListener.getData(sharePicModel);

                    }
                }));
    }
}
