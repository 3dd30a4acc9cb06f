/*
 * Fetches one store's points and doudou rules through the store API service and reports the result
 * to the listener given at construction. The request runs on the io scheduler and its callbacks on
 * the Android main thread. onRequestStart fires first, then onRequestFinish followed by either
 * getData or showError.
 */
package cn.melrirex.presenter.integral.rule;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.account.integral.IntegralAndDoudouRuleModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 积分/豆豆规则
 */
public class IntegralAndDoudouRuleImple extends BasePresenterImpl implements IntegralAndDoudouRulePresenter {

    private Context context;

    private IntegralAndDoudouRuleListener listener;

    public IntegralAndDoudouRuleImple(Context context, IntegralAndDoudouRuleListener listener){
        this.context = context;
        this.listener = listener;
    }

    /**
     * 积分/豆豆规则
     *
     * @param storeId
     */
    @Override
    public void integralAndDoudouRule(String storeId){
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().integralAndDoudouRule(storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralAndDoudouRuleModel>() {
                    // onCompleted does nothing, so onRequestFinish is signalled only from onNext
                    // or onError.
                    @Override
                    public void onCompleted(){
                    }

                    @Override
                    public void onError(Throwable e){
                        listener.onRequestFinish();
                        // onRequestFinish is called first, so the listener hears that the request
                        // ended before it receives the error text that ExceptionHandle derives
                        // from the throwable.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(IntegralAndDoudouRuleModel response){
                        listener.onRequestFinish();
                        listener.getData(response);
                    }
                })
        );
    }
}
