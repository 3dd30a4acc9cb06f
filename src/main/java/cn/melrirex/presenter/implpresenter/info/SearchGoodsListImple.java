/*
 * Runs a goods search and reports the outcome to a SearchGoodsListListener. searchGoodsList signs
 * the parameter map, signals onRequestStart, and passes the map to the store API service's
 * searchGoodsList call. The network work is scheduled on an IO thread, and the results are
 * observed on the Android main thread. In both outcomes onRequestFinish comes before getData or
 * showError. The resulting Subscription is then added to the base presenter.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.SearchGoodsListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.SearchGoodsListListener;
import cn.melrirex.presenter.intermediator.info.SearchGoodsListPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchGoodsListImple extends BasePresenterImpl implements SearchGoodsListPresenter {
    private Context context;

    private SearchGoodsListListener searchGoodsListListener;

    public SearchGoodsListImple(Context context, SearchGoodsListListener searchGoodsListListener) {
        this.context = context;
        this.searchGoodsListListener = searchGoodsListListener;
    }

    private void sign(Map<String, Object> map) {
        HttpUtils.signForObject(map);
    }

    /**
     * Static accessor used inside the Observer callbacks to read the private listener field of the
     * enclosing instance.
     */
    public static SearchGoodsListListener getSearchGoodsListListener(SearchGoodsListImple o) {
        return o.searchGoodsListListener;
    }

    @Override
    public void searchGoodsList(Map<String, Object> map) {
        // Signing must come first, because the map is handed to the service in the next steps.
        sign(map);
        searchGoodsListListener.onRequestStart();
        Subscription subscription = ApiManager.getInstence().getStoreApiService().searchGoodsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchGoodsListModel>(){

                    @Override
                    public void onCompleted() {

                    }

                    // onError ends the stream, so no onNext follows it. This path is the only one
                    // that calls showError.
                    @Override
                    public void onError(Throwable e) {
                        getSearchGoodsListListener(SearchGoodsListImple.this).onRequestFinish();
                        getSearchGoodsListListener(SearchGoodsListImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    // Runs on the main thread because of observeOn, so the listener receives the
                    // model there.
                    @Override
                    public void onNext(SearchGoodsListModel searchGoodsListModel) {
                        getSearchGoodsListListener(SearchGoodsListImple.this).onRequestFinish();
                        getSearchGoodsListListener(SearchGoodsListImple.this).getData(searchGoodsListModel);
                    }
                });

        addSubscription(subscription);
    }
}
