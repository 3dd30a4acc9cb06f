/*
 * Fetches a district's total rebate and reports it to a listener. The request method signals
 * start, runs the store API call on the io scheduler, and delivers either the model or an error
 * message on the Android main thread. Each subscription is handed to the base presenter through
 * addSubscription.
 */
package cn.melrirex.presenter.receiptor.rebate.district;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.receiptor.MyDistrictTotalRebateModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyDistrictTotalRebateImple extends BasePresenterImpl implements MyDistrictTotalRebatePresenter {

    private Context context;
    private MyDistrictTotalRebateListener listener;

    public MyDistrictTotalRebateImple(Context context, MyDistrictTotalRebateListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void myDistrictTotalRebate(String districtId) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().myDistrictTotalRebate(districtId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyDistrictTotalRebateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // ExceptionHandle converts the throwable, and only its message reaches the
                        // view.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MyDistrictTotalRebateModel model) {
                        listener.onRequestFinish();
                        // Finish is signalled before the model is delivered.
                        listener.getData(model);
                    }
                })
        );
    }
}
