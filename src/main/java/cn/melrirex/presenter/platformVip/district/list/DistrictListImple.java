/*
 * Loads the platform VIP card delivery-area list in the background and reports it to a
 * DistrictListListener. Unlike the map-based presenters, districtList takes a DistrictListVo
 * object and passes it to the API service unchanged. The listener sees onRequestStart, then
 * onRequestFinish followed by getData or showError.
 */
package cn.melrirex.presenter.platformVip.district.list;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.platformVip.DistrictListModel;
import cn.melrirex.model.platformVip.DistrictListVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description：平台会员卡--查询配送区域列表
 */

public class DistrictListImple extends BasePresenterImpl implements DistrictListPresenter {
    private Context context;

    /**
     * The observer uses this static accessor to reach the constructor-supplied listener from
     * inside the anonymous class.
     */
    public static DistrictListListener getListener(DistrictListImple paramImple) {
        return paramImple.listener;
    }

    private DistrictListListener listener;

    public DistrictListImple(Context context, DistrictListListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void districtList(DistrictListVo param) {
        // This runs synchronously before the request is subscribed, so the listener must be
        // non-null when districtList is called.
        listener.onRequestStart();
        // The network work runs on an RxJava io thread; observeOn moves every callback to the
        // Android main thread.
        addSubscription(ApiManager.getInstence().getStoreApiService().districtList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DistrictListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getListener(DistrictListImple.this).onRequestFinish();
                        // The error is turned into a message through the message field of
                        // ExceptionHandle.handleException's result.
                        getListener(DistrictListImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(DistrictListModel districtListModel) {
                        getListener(DistrictListImple.this).onRequestFinish();
                        getListener(DistrictListImple.this).getData(districtListModel);
                    }
                })
        );
    }
}
