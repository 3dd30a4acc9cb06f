/*
 * Looks up logistics data for one tracking number and passes it to a LogisticsListener.
 * logistics() first runs the number through HttpUtils.sign, then tells the listener the request
 * has started. It then subscribes to the store API's logistics call, with the network work on the
 * RxJava IO scheduler and the callbacks on the Android main thread. Both callback paths call
 * onRequestFinish before handing over the LogisticsModel or an error message.
 */
package cn.melrirex.presenter.implpresenter.info.order;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.order.LogisticsModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.order.LogisticsListener;
import cn.melrirex.presenter.intermediator.info.order.LogisticsPresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogisticsImple extends BasePresenterImpl implements LogisticsPresenter {

    private Context context;
    private LogisticsListener logisticsListener;

    public LogisticsImple(Context context,LogisticsListener logisticsListener) {
        this.context=context;
        this.logisticsListener=logisticsListener;
    }

    /**
     * A null number does not fail in sign, because StringBuilder.append writes the text "null".
     * The null itself is still passed on to the API call.
     */
    @Override
    public void logistics(String logisticsNumber) {
        sign(logisticsNumber);
        logisticsListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().logistics(logisticsNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LogisticsModel>() {
                    // Left empty because onNext or onError already pairs onRequestStart with
                    // onRequestFinish.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logisticsListener.onRequestFinish();
                        logisticsListener.showError(ExceptionHandle.handleException(e).message);

                    }

                    @Override
                    public void onNext(LogisticsModel model) {
                        logisticsListener.onRequestFinish();
                        logisticsListener.getData(model);
                    }
                })
        );

    }

    /**
     * The builder holds only the bare tracking number, with no key name before it, so "SF123"
     * gives "SF123".
     */
    private void sign(String logisticsNumber) {
        StringBuilder sb = new StringBuilder();
        sb.append(logisticsNumber);
        HttpUtils.sign(sb);
    }
}
