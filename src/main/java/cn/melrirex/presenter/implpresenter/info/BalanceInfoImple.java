/*
 * Looks up balance information for a bizUserId and reports it to a BalanceInfoListener.
 * balanceInfo signs a string built from the parameter name and its value, calls onRequestStart,
 * then subscribes to the store API request. The work runs on an io thread and the callbacks on the
 * main thread. Success and failure both call onRequestFinish before delivering the model or the
 * error message.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.BalanceInfoModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.BalanceInfoListener;
import cn.melrirex.presenter.intermediator.info.BalanceInfoPresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BalanceInfoImple extends BasePresenterImpl implements BalanceInfoPresenter {

    private Context context;
    private BalanceInfoListener balanceInfoListener;


    public BalanceInfoImple(Context context, BalanceInfoListener balanceInfoListener) {
        this.context = context;
        this.balanceInfoListener = balanceInfoListener;
    }

    //必要的签名
    private void sign(String bizUserId) {
        // The literal key is put before the value with no separator: bizUserId "42" gives
        // "bizUserId42", and a null id gives "bizUserIdnull".
        HttpUtils.sign(new StringBuilder().append("bizUserId").append(bizUserId));
    }

    @Override
    public void balanceInfo(String bizUserId) {
        //签名
        sign(bizUserId);
        //回调数据接口
        balanceInfoListener.onRequestStart();
        //生成订阅事件
        addSubscription(ApiManager.getInstence().getStoreApiService().balanceInfo(bizUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BalanceInfoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The throwable is mapped by ExceptionHandle, and only its message string
                    // reaches the view.
                    @Override
                    public void onError(Throwable e) {
                        balanceInfoListener.onRequestFinish();
                        balanceInfoListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(BalanceInfoModel model) {
                        balanceInfoListener.onRequestFinish();
                        balanceInfoListener.getData(model);
                    }
                }));
    }
}
