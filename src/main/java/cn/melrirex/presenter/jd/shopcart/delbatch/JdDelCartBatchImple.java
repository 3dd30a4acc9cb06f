/*
 * Deletes several jd cart items in one request and reports the result to a JdDelCartBatchListener.
 * jdDelCartBatch passes keyId and the list of ids to the api service as given; the list is not
 * inspected here. onRequestStart comes before the call, and the reply arrives on the Android main
 * thread after an IO-thread request. Both success and error call onRequestFinish before passing on
 * the model or the message.
 */
package cn.melrirex.presenter.jd.shopcart.delbatch;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.jd.shopcart.JdDelCartBatchModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * jd
 * 删除购物车商品
 */
public class JdDelCartBatchImple extends BasePresenterImpl implements JdDelCartBatchPresenter {
    private Context context;
    private JdDelCartBatchListener listener;

    public JdDelCartBatchImple(Context context, JdDelCartBatchListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void jdDelCartBatch(String keyId, List<Long> obj) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getJdApiService().jdDelCartBatch(keyId, obj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdDelCartBatchModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(JdDelCartBatchModel jdDelCartBatchModel) {
                        // The batch reply is handed over only after onRequestFinish has run.
                        listener.onRequestFinish();
                        listener.getData(jdDelCartBatchModel);
                    }
                }));
    }
}
