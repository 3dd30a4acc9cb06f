/*
 * Adds a business entry through the store API's collect_business_add call, using a parameter map
 * from the caller, and reports the result to a CollectBusinessAddListener. collectAdd() signs the
 * map with HttpUtils.signForObject and sends onRequestStart. It then subscribes, with the network
 * work on the IO scheduler and the callbacks on the Android main thread. Both callbacks call
 * onRequestFinish before handing over the CollectBusinessAddModel or an error message.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.manager.CollectBusinessAddModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.CollectBusinessAddListener;
import cn.melrirex.presenter.intermediator.manager.CollectBusinessAddPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectBusinessAddImple extends BasePresenterImpl implements CollectBusinessAddPresenter {

    private Context context;
    private CollectBusinessAddListener collectBusinessAddListener;

    public CollectBusinessAddImple(Context context, CollectBusinessAddListener collectBusinessAddListener) {
        this.context = context;
        this.collectBusinessAddListener = collectBusinessAddListener;
    }

    @Override
    public void collectAdd(Map<String, Object> map) {
        // Signing comes first, so if signForObject throws, onRequestStart is never sent and no
        // finish is owed.
        HttpUtils.signForObject(map);
        collectBusinessAddListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().collect_business_add(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectBusinessAddModel>() {
                    // Nothing to do here, because onNext or onError has already sent
                    // onRequestFinish.
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are reduced to the message of the ExceptionHandle result before the
                    // listener sees them.
                    @Override
                    public void onError(Throwable e) {
                        collectBusinessAddListener.onRequestFinish();
                        collectBusinessAddListener.showError(ExceptionHandle.handleException(e).message);

                    }

                    @Override
                    public void onNext(CollectBusinessAddModel model) {
                        collectBusinessAddListener.onRequestFinish();
                        collectBusinessAddListener.getData(model);

                    }
                })
        );
    }
}
