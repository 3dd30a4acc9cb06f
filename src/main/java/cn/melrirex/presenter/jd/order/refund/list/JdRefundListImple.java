/*
 * Fetches the JD after-sales order list using a caller-built parameter map and hands the result to
 * a JdRefundListListener. The API call runs on the IO scheduler, and the listener is called on the
 * Android main thread. Each outcome, list model or error text, is preceded by onRequestFinish,
 * which mirrors the onRequestStart sent before the call.
 */
package cn.melrirex.presenter.jd.order.refund.list;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.order.refund.JdRefundListModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JdRefundListImple extends BasePresenterImpl implements JdRefundListPresenter {
    private JdRefundListListener listener; // 请求回调监听
    private Context context; // 上下文

    public JdRefundListImple(Context context, JdRefundListListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdRefundList(Map<String, Object> map) {
        // This call happens before any network work, so a null listener throws here rather than
        // inside the Observer.
        listener.onRequestStart();
        // The map is passed through without changes. Whatever it contains, including an empty map,
        // determines the server-side query.
        addSubscription(ApiManager.getInstence().getJdApiService().jdRefundList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdRefundListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is reduced to a message string through ExceptionHandle before
                        // it is shown.
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdRefundListModel jdRefundListModel) {
                        listener.onRequestFinish();
                        listener.getData(jdRefundListModel);
                    }
                }));
    }
}
