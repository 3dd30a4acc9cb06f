/*
 * Submits a MarketingCircleComplainVo to the community API service as a complaint, and reports the
 * reply to a MarketingCircleComplainListener. The listener is told the request has started before
 * subscribing. The call then runs on RxJava's I/O scheduler with callbacks on the Android main
 * thread, where onRequestFinish always comes before getData or showError.
 */
package cn.melrirex.presenter.community.store.complain;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.community.store.MarketingCircleComplainModel;
import cn.melrirex.model.function.community.store.MarketingCircleComplainVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingCircleComplainImple extends BasePresenterImpl implements MarketingCircleComplainPresenter {

    private Context context;
    private MarketingCircleComplainListener listener;

    public MarketingCircleComplainImple(Context context, MarketingCircleComplainListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void marketingCircleComplain(MarketingCircleComplainVo vo) {
        // Fires before the network call is set up, so the view shows its start state even if
        // building the request throws.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getCommunityApiService().marketingCircleComplain(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketingCircleComplainModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // ExceptionHandle.handleException converts the Throwable, and only the
                        // message field of its result reaches the view.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MarketingCircleComplainModel marketingCircleComplainModel) {
                        listener.onRequestFinish();
                        // The model is passed through without inspection, so the view must check
                        // any status it carries.
                        listener.getData(marketingCircleComplainModel);
                    }
                })
        );
    }
}
