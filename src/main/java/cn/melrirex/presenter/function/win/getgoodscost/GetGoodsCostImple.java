/*
 * Requests goods cost data for a GetGoodsCostVo through the shared function API service and hands
 * the result to a GetGoodsCostListener. The call is subscribed on the IO scheduler and observed on
 * the Android main thread. The listener receives onRequestStart, then onRequestFinish, and then
 * either getData with the GetGoodsCostModel or showError.
 */
package cn.melrirex.presenter.function.win.getgoodscost;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.function.win.GetGoodsCostModel;
import cn.melrirex.model.function.win.GetGoodsCostVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 查询商品费用接口-实现层
 */
public class GetGoodsCostImple extends BasePresenterImpl implements GetGoodsCostPresenter {

    private Context context;
    private GetGoodsCostListener listener;

    public GetGoodsCostImple(Context context, GetGoodsCostListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void getGoodsCost(GetGoodsCostVo getGoodsCostVo) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getFunctionApiService().getGoodsCost(getGoodsCostVo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetGoodsCostModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getListener(GetGoodsCostImple.this).onRequestFinish();
                        // handleException turns the throwable into an object whose message field
                        // is the text the listener shows.
                        getListener(GetGoodsCostImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(GetGoodsCostModel getGoodsCostModel) {
                        getListener(GetGoodsCostImple.this).onRequestFinish();
                        getListener(GetGoodsCostImple.this).getData(getGoodsCostModel);
                    }
                }));
    }

    /**
     * Returns the listener held by the given presenter; the anonymous observer reaches the view
     * through this method instead of reading the field directly.
     */
    public static GetGoodsCostListener getListener(GetGoodsCostImple mPresenter) {
        return mPresenter.listener;
    }
}
