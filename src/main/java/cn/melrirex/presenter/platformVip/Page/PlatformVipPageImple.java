/*
 * Requests one page of platform VIP data through the store API service and passes it to a
 * PlatformVipPageListener. Unlike the map-based presenters, the page number, page size and
 * PlatformVipPageVo go to the service as separate arguments, unchanged. onRequestStart fires
 * first; the call runs on an IO scheduler with callbacks on the Android main thread, where
 * onRequestFinish precedes getData or showError.
 */
package cn.melrirex.presenter.platformVip.Page;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.platformVip.PlatformVipPageModel;
import cn.melrirex.model.platformVip.PlatformVipPageVo;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlatformVipPageImple extends BasePresenterImpl implements PlatformVipPagePresenter {

    private Context context;
    private PlatformVipPageListener platformVipPageListener;

    public PlatformVipPageImple(Context context, PlatformVipPageListener platformVipPageListener) {
        this.context = context;
        this.platformVipPageListener = platformVipPageListener;
    }

    @Override
    public void platformVipPage(int page, int pageSize, PlatformVipPageVo vo) {
        platformVipPageListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().platformVipPage(page,pageSize,vo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<PlatformVipPageModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getPlatformVipPageListener(PlatformVipPageImple.this).onRequestFinish();
                getPlatformVipPageListener(PlatformVipPageImple.this).showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(PlatformVipPageModel vo) {
                getPlatformVipPageListener(PlatformVipPageImple.this).onRequestFinish();
                getPlatformVipPageListener(PlatformVipPageImple.this).getData(vo);
            }
        }));
    }

    /**
     * Static accessor the anonymous observer uses to reach this instance's listener.
     */
    public static PlatformVipPageListener getPlatformVipPageListener(PlatformVipPageImple platformVipPageImple){
        return platformVipPageImple.platformVipPageListener;
    }
}
