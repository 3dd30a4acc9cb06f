/*
 * Fetches the rebate list for a district and reports it to a listener. The request method signals
 * start, runs the store API call on the io scheduler, and delivers either the model or an error
 * message on the Android main thread. Each subscription goes to the base presenter through
 * addSubscription.
 */
package cn.melrirex.presenter.receiptor.rebate.list;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.receiptor.MyDistrictRebateListModel;
import cn.melrirex.presenter.BasePresenterImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyDistrictRebateListImple extends BasePresenterImpl implements MyDistrictRebateListPresenter {

    private Context context;
    private MyDistrictRebateListListener listener;

    public MyDistrictRebateListImple(Context context, MyDistrictRebateListListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void myDistrictRebateList(String districtId) {
        listener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().myDistrictRebate(districtId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyDistrictRebateListModel>(){
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRequestFinish();
                        // Only the ExceptionHandle message is shown.
                        listener.showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(MyDistrictRebateListModel model) {
                        listener.onRequestFinish();
                        // Finish is signalled before the model is delivered.
                        listener.getData(model);
                    }
                })
        );
    }
}
