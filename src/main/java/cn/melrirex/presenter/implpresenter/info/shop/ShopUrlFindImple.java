/*
 * Requests shop URL data for one goods number and hands the resulting ShopUrlFindModel to a
 * ShopUrlFindListener. shopUrlFind() signs the goods number and reports onRequestStart. It then
 * subscribes to the store API's shopUrlFind call, with the work on the IO scheduler and the
 * results on the Android main thread. Both outcomes call onRequestFinish before anything else
 * reaches the listener.
 */
package cn.melrirex.presenter.implpresenter.info.shop;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.shop.ShopUrlFindModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.shop.ShopUrlFindListener;
import cn.melrirex.presenter.intermediator.info.shop.ShopUrlFindPresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopUrlFindImple extends BasePresenterImpl implements ShopUrlFindPresenter {
    private Context context;
    private ShopUrlFindListener shopUrlFindListener;

    public ShopUrlFindImple(Context context, ShopUrlFindListener shopUrlFindListener) {
        this.context = context;
        this.shopUrlFindListener = shopUrlFindListener;
    }

    @Override
    public void shopUrlFind(String goodsNo) {
        sign(goodsNo);
        shopUrlFindListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().shopUrlFind(goodsNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopUrlFindModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The error is turned into a display string by ExceptionHandle, and that
                    // string is all showError receives.
                    @Override
                    public void onError(Throwable e) {
                        shopUrlFindListener.onRequestFinish();
                        shopUrlFindListener.showError(ExceptionHandle.handleException(e).message);

                    }

                    // The response is passed on unchanged, and none of its fields are checked
                    // here.
                    @Override
                    public void onNext(ShopUrlFindModel model) {
                        shopUrlFindListener.onRequestFinish();
                        shopUrlFindListener.getData(model);
                    }
                })
        );
    }

    /**
     * Unlike the order lookups, the value is preceded by its key name, so goods number "G7" gives
     * the builder "goodsNoG7".
     */
    private void sign(String goodsNo) {
        StringBuilder sb = new StringBuilder();
        sb.append("goodsNo").append(goodsNo);
        HttpUtils.sign(sb);
    }


}
