/*
 * Loads one page of coupons from the store API and reports to a CouponListListener. couponList
 * writes the page number and page size into the caller's map, signs that map, and calls
 * onRequestStart. It then sends the page values and the map together, with the network work on the
 * io scheduler and the callbacks on the Android main thread.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.CouponListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.CouponListListener;
import cn.melrirex.presenter.intermediator.info.CouponListPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponListImple extends BasePresenterImpl implements CouponListPresenter {

    private Context context;
    private CouponListListener couponListListener;


    public CouponListImple(Context context, CouponListListener couponListListener) {
        this.context = context;
        this.couponListListener = couponListListener;
    }

    //必要的签名
    private void sign(int pageNo, int pageSize, Map<String, Object> map) {
        // Writes into the caller's own map and replaces any existing pageNo or pageSize. With
        // pageNo 1 and pageSize 10, the map gains 1 and 10 boxed as Integer before signing.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        HttpUtils.signForObject(map);
    }

    @Override
    public void couponList(int pageNo, int pageSize, Map<String, Object> map) {
        //签名
        sign(pageNo, pageSize, map);
        //回调数据接口
        couponListListener.onRequestStart();
        //生成订阅事件
        addSubscription(ApiManager.getInstence().getStoreApiService().couponList(pageNo, pageSize, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        couponListListener.onRequestFinish();
                        couponListListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(CouponListModel model) {
                        couponListListener.onRequestFinish();
                        couponListListener.getData(model);
                    }
                }));
    }
}
