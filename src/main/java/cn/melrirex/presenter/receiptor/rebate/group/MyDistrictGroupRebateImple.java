/*
 * Fetches district group rebates using a parameter map built by the caller, and reports to a
 * listener. The request method signals start, runs the store API call on the io scheduler, and
 * delivers either the model or an error message on the Android main thread. Each subscription goes
 * to the base presenter through addSubscription.
 */
package cn.melrirex.presenter.receiptor.rebate.group;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.receiptor.MyDistrictGroupRebateModel;
import cn.melrirex.presenter.BasePresenterImpl;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyDistrictGroupRebateImple extends BasePresenterImpl implements MyDistrictGroupRebatePresenter {

    private Context context;
    private MyDistrictGroupRebateListener listener;

    public MyDistrictGroupRebateImple(Context context, MyDistrictGroupRebateListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void myDistrictGroupRebate(Map<String, Object> map) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().myDistrictGroupRebate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyDistrictGroupRebateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // Only the message that ExceptionHandle derives from the throwable reaches
                        // the view.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MyDistrictGroupRebateModel model) {
                        listener.onRequestFinish();
                        // Finish is signalled before the model is handed over.
                        listener.getData(model);
                    }
                })
        );
    }
}
