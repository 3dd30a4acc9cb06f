/*
 * Fetches logistics data with a caller-built map of parameters on an RxJava io thread, after an
 * immediate onRequestStart. It passes the outcome to a JdLogisticsListener on the Android main
 * thread.
 */
package cn.melrirex.presenter.jd.order.logstics;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.JdLogisticsModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdLogisticsImple extends BasePresenterImpl implements JdLogisticsPresenter {

    private Context context;

    private JdLogisticsListener listener;

    public static JdLogisticsListener getListener(JdLogisticsImple imple) {
        return imple.listener;
    }

    public JdLogisticsImple(Context context, JdLogisticsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The map goes to the service call as given; this method does not read or change it.
     */
    @Override
    public void jdLogistics(Map<String, Object> vo) {
        listener.onRequestStart();
        // subscribeOn puts the call on the io scheduler, and observeOn returns every callback to
        // the main thread.
        addSubscription(ApiManager.getInstence().getJdApiService().jdLogistics(vo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdLogisticsModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On the error path, finish comes first, then the message that
                        // ExceptionHandle.handleException produces for the throwable.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdLogisticsModel model) {
                        listener.onRequestFinish();
                        listener.getData(model);
                    }
                }));
    }
}
