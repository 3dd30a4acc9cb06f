/*
 * Fetches a page of push records from the app API service and gives the result to a
 * RecordJPushListener. recordJPush first puts the paging values into the parameter map and passes
 * it to HttpUtils.signForObject. It then calls onRequestStart and subscribes with the request on
 * an IO thread and replies on the Android main thread. Each reply ends with onRequestFinish, then
 * getData or showError.
 */
package cn.melrirex.presenter.implpresenter.other;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.RecordJPushModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.other.RecordJPushListener;
import cn.melrirex.presenter.intermediator.other.RecordJPushPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordJPushImple extends BasePresenterImpl implements RecordJPushPresenter {

    private Context context;
    private RecordJPushListener recordJPushListener;

    public RecordJPushImple(Context context, RecordJPushListener recordJPushListener) {
        this.context = context;
        this.recordJPushListener = recordJPushListener;
    }


    /**
     * The paging values go into the map before signForObject runs, so that call sees them. For
     * example, pageNo 2 and pageSize 20 leave "pageNo"=2 and "pageSize"=20 in params. These puts
     * overwrite any entries the caller had under those keys.
     */
    private void sign(int pageNo, int pageSize, Map<String, Object> params) {
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        HttpUtils.signForObject(params);
    }

    @Override
    public void recordJPush(int pageNo, int pageSize, Map<String, Object> params) {
        sign(pageNo, pageSize, params);
        recordJPushListener.onRequestStart();
        // pageNo and pageSize go to recordJPush both as separate arguments and inside params, so
        // the two copies always hold the same numbers.
        addSubscription(ApiManager.getInstence().getAppApiService()
                .recordJPush(pageNo, pageSize, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecordJPushModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The throwable is reduced to ExceptionHandle's message before it reaches the
                    // listener.
                    @Override
                    public void onError(Throwable e) {
                        recordJPushListener.onRequestFinish();
                        recordJPushListener.showError(ExceptionHandle.handleException(e).message);


                    }

                    @Override
                    public void onNext(RecordJPushModel recordJPushModel) {
                        recordJPushListener.onRequestFinish();
                        recordJPushListener.getData(recordJPushModel);
                    }
                }));

    }
}
