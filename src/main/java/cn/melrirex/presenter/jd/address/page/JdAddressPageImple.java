/*
 * Loads one page of addresses for a region and passes it to a JdAddressPageListener. jdAddressPage
 * calls onRequestStart, then subscribes to the paged service call with network work on the IO
 * scheduler and callbacks on the Android main thread. Both onNext and onError call onRequestFinish
 * before handing over the page model or an error message. The subscription is registered with the
 * base class through addSubscription. The page number, page size and region go to the service
 * unchanged.
 */
package cn.melrirex.presenter.jd.address.page;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.address.JdAddressPageModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description 京东地址分页
 */
public class JdAddressPageImple extends BasePresenterImpl implements JdAddressPagePresenter{

    private Context context;
    private JdAddressPageListener listener;

    public JdAddressPageImple(Context context, JdAddressPageListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdAddressPage(Integer pageNum, Integer pageSize, String region) {
        // The start is signalled before the request is built, so a loading indicator is up before
        // any callback arrives.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence()
                .getJdApiService()
                .jdAddressPage(pageNum, pageSize, region)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdAddressPageModel>() {
                    @Override
                    public void onError(Throwable e) {
                        // The loading state ends before the message produced by ExceptionHandle is
                        // shown.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    // Empty, since onNext and onError already close the loading state.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(JdAddressPageModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                }));
    }
}
