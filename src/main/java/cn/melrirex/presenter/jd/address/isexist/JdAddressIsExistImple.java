/*
 * Asks the address service whether an address exists for a province and city pair, and reports the
 * answer to a JdAddressIsExistListener. jdAddressIsExist calls onRequestStart, subscribes to the
 * service call on the IO scheduler, and observes results on the Android main thread. Either onNext
 * or onError first ends the loading state, then hands over the model or an error message. The
 * subscription is registered with the base class through addSubscription.
 */
package cn.melrirex.presenter.jd.address.isexist;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.address.JdAddressIsExistModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description 京东地址是否存在
 */
public class JdAddressIsExistImple extends BasePresenterImpl implements JdAddressIsExistPresenter{

    private Context context;
    private JdAddressIsExistListener listener;

    public JdAddressIsExistImple(Context context, JdAddressIsExistListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdAddressIsExist(String provinceId, String cityId) {
        // Start is signalled before the request is built, so the listener's loading state comes
        // before any result.
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence()
                .getJdApiService()
                .jdAddressIsExist(provinceId, cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdAddressIsExistModel>() {
                    @Override
                    public void onError(Throwable e) {
                        // onRequestFinish comes first so a loading indicator is cleared before the
                        // error message from ExceptionHandle is shown.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    // Nothing to do on completion, since the loading state is closed in onNext and
                    // onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(JdAddressIsExistModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                }));
    }
}
