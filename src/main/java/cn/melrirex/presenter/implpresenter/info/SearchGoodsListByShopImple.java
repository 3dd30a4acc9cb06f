/*
 * Searches the goods of a shop and reports the result to a SearchGoodsListByShopListener.
 * searchGoodsListByShop signs the parameter map, signals onRequestStart on the caller's thread,
 * and calls the store API service. The request runs on an IO thread and its callbacks run on the
 * Android main thread. Success calls onRequestFinish and then getData with the model. Failure
 * calls onRequestFinish and then showError with the message produced by ExceptionHandle.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.SearchGoodsListByShopModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.SearchGoodsListByShopListener;
import cn.melrirex.presenter.intermediator.info.SearchGoodsListByShopPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchGoodsListByShopImple extends BasePresenterImpl implements SearchGoodsListByShopPresenter {

    private Context context;

    private SearchGoodsListByShopListener searchGoodsListByShopListener;

    public SearchGoodsListByShopImple(Context context, SearchGoodsListByShopListener searchGoodsListByShopListener) {
        this.context = context;
        this.searchGoodsListByShopListener = searchGoodsListByShopListener;
    }

    /**
     * Lets the anonymous Observer reach the private listener through
     * SearchGoodsListByShopImple.this.
     */
    public static SearchGoodsListByShopListener getSearchGoodsListByShopListener(SearchGoodsListByShopImple o) {
        return o.searchGoodsListByShopListener;
    }

    /**
     * Passes the same map reference to HttpUtils.signForObject. Whatever that call does to the map
     * happens before the map is given to the service.
     */
    private void sign(Map<String, Object> map) {
        HttpUtils.signForObject(map);
    }

    @Override
    public void searchGoodsListByShop(Map<String, Object> map) {
        synchronized (new Object()) {
            sign(map);
            // This runs before subscribe, so the listener hears the start before any callback can
            // arrive.
            searchGoodsListByShopListener.onRequestStart();
            Subscription subscription = ApiManager.getInstence().getStoreApiService().searchGoodsListByShop(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SearchGoodsListByShopModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        // ExceptionHandle turns the raw Throwable into an object whose message
                        // field is what the listener displays.
                        @Override
                        public void onError(Throwable e) {
                            getSearchGoodsListByShopListener(SearchGoodsListByShopImple.this).onRequestFinish();
                            getSearchGoodsListByShopListener(SearchGoodsListByShopImple.this).showError(ExceptionHandle.handleException(e).message);
                        }

                        @Override
                        public void onNext(SearchGoodsListByShopModel searchGoodsListByShopModel) {
                            getSearchGoodsListByShopListener(SearchGoodsListByShopImple.this).onRequestFinish();
                            getSearchGoodsListByShopListener(SearchGoodsListByShopImple.this).getData(searchGoodsListByShopModel);
                        }
                    });

            // Registering with BasePresenterImpl lets the base class keep hold of this request's
            // Subscription.
            addSubscription(subscription);
        }
    }
}
