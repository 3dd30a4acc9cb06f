/*
 * Requests marketing-circle list data from the community API service and passes the outcome to a
 * MarketingCircleListListener. Each call tells the listener a request has started, then registers
 * an RxJava subscription through addSubscription. The network call runs on the IO scheduler, and
 * the callbacks arrive on the Android main thread.
 */
package cn.melrirex.presenter.community.store.list;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.store.MarketingCircleListModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleListImple extends BasePresenterImpl implements MarketingCircleListPresenter {

    private Context context;

    private MarketingCircleListListener listener;

    public MarketingCircleListImple(Context context, MarketingCircleListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCircleList(Integer pageNo,Integer pageSize,Map<String, Object> map) {
        // Runs on the calling thread before the request is built, so the start signal always comes
        // before any result.
        listener.onRequestStart();

        // pageNo, pageSize and map go to the API service unchanged, and nothing here checks them
        // for null or range.
        addSubscription(ApiManager.getInstence().getCommunityApiService()
                .marketingCircleList(pageNo,pageSize,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The listener sees onRequestFinish before the error text, which is the
                        // message field of the object returned by ExceptionHandle.handleException.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleListModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                })
        );
    }
}
