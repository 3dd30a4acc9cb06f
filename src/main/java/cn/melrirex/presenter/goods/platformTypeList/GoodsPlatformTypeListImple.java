/*
 * Fetches the goods platform type list through the goods API service and reports to a
 * GoodsPlatformTypeListListener. goodsPlatformTypeList signs the caller's map, signals start and
 * runs the request on an IO thread. On the Android main thread it delivers either the model or an
 * error message, each preceded by a finish signal.
 */
package cn.melrirex.presenter.goods.platformTypeList;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.goods.GoodsPlatformTypeListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsPlatformTypeListImple extends BasePresenterImpl implements GoodsPlatformTypeListPresenter {


    private Context context;
    private GoodsPlatformTypeListListener goodsPlatformTypeListListener;

    public GoodsPlatformTypeListImple(Context context, GoodsPlatformTypeListListener goodsPlatformTypeListListener) {
        this.context = context;
        this.goodsPlatformTypeListListener = goodsPlatformTypeListListener;
    }


    @Override
    public void goodsPlatformTypeList(Map<String, Object> map) {

        // The map is signed before start is signalled, and the same map object is then passed to
        // the API call, so it must be non-null.
        HttpUtils.signForObject(map);

        goodsPlatformTypeListListener.onRequestStart();
        // Unlike the info and list presenters, this request uses getGoodsApiService rather than
        // getStoreApiService.
        addSubscription(ApiManager.getInstence().getGoodsApiService().goodsPlatformTypeList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GoodsPlatformTypeListModel>() {
                    // Completion adds no callback, since finish has already been sent from onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        goodsPlatformTypeListListener.onRequestFinish();

                        goodsPlatformTypeListListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(GoodsPlatformTypeListModel baseModel) {
                        goodsPlatformTypeListListener.onRequestFinish();
                        goodsPlatformTypeListListener.getData(baseModel);
                    }
                }));
    }
}
