/*
 * Fetches the address list from the store API with a parameter map supplied by the caller, and
 * reports to an AddressListListener. addressList signs the map through HttpUtils.signForObject,
 * calls onRequestStart, then subscribes. The network work runs on the io scheduler and the
 * callbacks run on the Android main thread. Each emitted model or error is preceded by
 * onRequestFinish.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.AddressListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.AddressListListener;
import cn.melrirex.presenter.intermediator.info.AddressListPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressListImple extends BasePresenterImpl implements AddressListPresenter {

    private Context context;
    private AddressListListener addressListListener;


    public AddressListImple(Context context, AddressListListener addressListListener) {
        this.context = context;
        this.addressListListener = addressListListener;
    }

    @Override
    public void addressList(Map<String, Object> map) {
        //签名
        HttpUtils.signForObject(map);
        //回调数据接口
        addressListListener.onRequestStart();
        //生成订阅事件
        addSubscription(ApiManager.getInstence().getStoreApiService().address_list(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        addressListListener.onRequestFinish();
                        addressListListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(AddressListModel model) {
                        addressListListener.onRequestFinish();
                        addressListListener.getData(model);
                    }
                }));
    }
}
