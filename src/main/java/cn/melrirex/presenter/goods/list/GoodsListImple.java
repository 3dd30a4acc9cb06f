/*
 * Loads one page of goods from the store API and reports progress, results and errors to a
 * GoodsListListener. goodsList first writes the paging values into the caller's map and signs it.
 * It then signals start and subscribes to the request, with callbacks delivered on the Android
 * main thread.
 */
package cn.melrirex.presenter.goods.list;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.goods.GoodsListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsListImple extends BasePresenterImpl implements GoodsListPresenter {

    private Context context;
    private GoodsListListener goodsListListener;

    public GoodsListImple(Context context, GoodsListListener goodsListListener) {
        this.context = context;
        this.goodsListListener = goodsListListener;
    }

    /**
     * 签名
     */
    private void sign(int pageNo, int pageSize, Map<String, Object> map) {
        // The map must be mutable and non-null. put overwrites any pageNo or pageSize the caller
        // already set, so goodsList(2, 20, map) leaves pageNo=2 and pageSize=20 in the map.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        // Runs after both puts, so the paging entries are already in the map when it is signed.
        HttpUtils.signForObject(map);
    }

    @Override
    public void goodsList(int pageNo, int pageSize, Map<String, Object> map) {


        synchronized (new Object()) {
            // Signing happens before the request is built, and the same pageNo and pageSize also
            // go as separate arguments to find_goods_list.
            sign(pageNo, pageSize, map);
            goodsListListener.onRequestStart();

            addSubscription(ApiManager.getInstence().getStoreApiService().find_goods_list(pageNo, pageSize, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GoodsListModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Finish precedes showError, matching onNext, where it precedes
                            // getData.
                            goodsListListener.onRequestFinish();

                            goodsListListener.showError(ExceptionHandle.handleException(e).message);

                        }

                        @Override
                        public void onNext(GoodsListModel baseModel) {
                            goodsListListener.onRequestFinish();
                            goodsListListener.getData(baseModel);
                        }
                    }));
        }
    }

}
