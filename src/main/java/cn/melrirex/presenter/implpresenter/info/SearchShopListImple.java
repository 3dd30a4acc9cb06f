/*
 * Searches for shops and hands the result to a SearchShopListListener. searchShopList runs the map
 * through HttpUtils.signForObject via sign, signals onRequestStart, and calls the store API
 * service's searchShopList. Because of subscribeOn, the call executes on an IO thread. Because of
 * observeOn, the callbacks arrive on the Android main thread. Success and failure both call
 * onRequestFinish before delivering the model or the converted error message.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.SearchShopListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.SearchShopListListener;
import cn.melrirex.presenter.intermediator.info.SearchShopListPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchShopListImple extends BasePresenterImpl implements SearchShopListPresenter {

    private Context context;

    private SearchShopListListener searchShopListListener;

    public SearchShopListImple(Context context, SearchShopListListener searchShopListListener) {
        this.context = context;
        this.searchShopListListener = searchShopListListener;
    }

    /**
     * The anonymous Observer uses this to reach the listener through SearchShopListImple.this.
     */
    public static SearchShopListListener getSearchShopListListener(SearchShopListImple o) {
        return o.searchShopListListener;
    }

    /**
     * Wraps HttpUtils.signForObject so that searchShopList has a single signing step.
     */
    private void sign(Map<String, Object> map) {
        HttpUtils.signForObject(map);
    }

    @Override
    public void searchShopList(Map<String, Object> map) {
        sign(map);
        searchShopListListener.onRequestStart();
        Subscription subscription = ApiManager.getInstence().getStoreApiService().searchShopList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchShopListModel>() {
                    // No work is done on completion, since the data is delivered from onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getSearchShopListListener(SearchShopListImple.this).onRequestFinish();
                        getSearchShopListListener(SearchShopListImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(SearchShopListModel searchShopListModel) {
                        getSearchShopListListener(SearchShopListImple.this).onRequestFinish();
                        getSearchShopListListener(SearchShopListImple.this).getData(searchShopListModel);
                    }
                });

        // The Subscription returned by subscribe is handed to BasePresenterImpl through
        // addSubscription.
        addSubscription(subscription);
    }
}
