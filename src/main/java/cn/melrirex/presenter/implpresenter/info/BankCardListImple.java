/*
 * Fetches a member's bank card list from the app API rather than the store API, and reports to a
 * BankCardListListener. bankCardList signs "memberId" joined with the id, calls onRequestStart,
 * then subscribes. The request runs on the io scheduler and the callbacks arrive on the Android
 * main thread. Both callbacks that carry an outcome call onRequestFinish first.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.info.BankCardListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.BankCardListListener;
import cn.melrirex.presenter.intermediator.info.BankCardListPresenter;
import cn.melrirex.util.HttpUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankCardListImple extends BasePresenterImpl implements BankCardListPresenter {

    private Context context;
    private BankCardListListener bankCardListListener;


    public BankCardListImple(Context context, BankCardListListener bankCardListListener) {
        this.context = context;
        this.bankCardListListener = bankCardListListener;
    }

    //必要的签名
    private void sign(String memberId) {
        // The key comes before the value with no separator: memberId "7" yields "memberId7", and
        // null yields "memberIdnull".
        HttpUtils.sign(new StringBuilder().append("memberId").append(memberId));
    }

    @Override
    public void bankCardList(String memberId) {
        //签名
        sign(memberId);
        //回调数据接口
        bankCardListListener.onRequestStart();
        //生成订阅事件
        addSubscription(ApiManager.getInstence().getAppApiService().bankCardList(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankCardListModel>() {
                    // Empty, so completion adds no callback; the view hears that the request
                    // finished only through onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        bankCardListListener.onRequestFinish();
                        bankCardListListener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(BankCardListModel model) {
                        bankCardListListener.onRequestFinish();
                        bankCardListListener.getData(model);
                    }
                }));
    }
}
