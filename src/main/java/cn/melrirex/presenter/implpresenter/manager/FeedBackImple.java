/*
 * Submits feedback, given as a parameter map, through the task API service rather than the store
 * one, and reports to a FeedBackListener. feedBack runs the map through the private sign helper,
 * notifies onRequestStart, then subscribes to feedBack. Execution happens on the io scheduler and
 * delivery on the main thread. Both onNext and onError begin with onRequestFinish, then pass on
 * the FeedBackModel or an error message.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.FeedBackModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.FeedBackListener;
import cn.melrirex.presenter.intermediator.manager.FeedBackPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackImple extends BasePresenterImpl implements FeedBackPresenter{
    private Context context;
    private FeedBackListener feedBackListener;

    public FeedBackImple(Context context, FeedBackListener feedBackListener) {
        this.context = context;
        this.feedBackListener = feedBackListener;
    }

    public static FeedBackListener getFeedBackListener(FeedBackImple mPresenter) {
        return mPresenter.feedBackListener;
    }

    /**
     * Forwards to HttpUtils.signForObject unchanged; it adds no logic of its own.
     */
    private void sign(Map<String, Object> params) {
        HttpUtils.signForObject(params);
    }
    @Override
    public void feedBack(Map<String, Object> params) {
        sign(params);
        // The start notice goes out synchronously on the caller's thread; the finish notice
        // arrives later on the main thread.
        feedBackListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getTaskApiService().feedBack(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedBackModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the Observable emits ends here, since the chain has no retry
                        // or fallback operator.
                        getFeedBackListener(FeedBackImple.this).onRequestFinish();
                        getFeedBackListener(FeedBackImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(FeedBackModel response) {
                        getFeedBackListener(FeedBackImple.this).onRequestFinish();
                        getFeedBackListener(FeedBackImple.this).getData(response);
                    }
                }));
    }
}
