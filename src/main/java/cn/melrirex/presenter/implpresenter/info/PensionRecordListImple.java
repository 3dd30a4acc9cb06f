/*
 * Requests one page of pension receipt records from the store API for a PensionRecordListListener.
 * pensionRecordList calls sign, which stores the paging numbers in the caller's map before signing
 * it. It then reports onRequestStart and subscribes on an IO thread with the callbacks on the main
 * thread. The page numbers are also passed as separate arguments, and each outcome calls
 * onRequestFinish before getData or showError.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.info.PensionRecordListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.PensionRecordListListener;
import cn.melrirex.presenter.intermediator.info.PensionRecordListPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 领取养老金记录列表
 */

public class PensionRecordListImple  extends BasePresenterImpl implements PensionRecordListPresenter{
    private PensionRecordListListener pensionRecordListListener;
    private Context context;

    public PensionRecordListImple(Context context, PensionRecordListListener pensionRecordListListener) {
        this.context = context;
        this.pensionRecordListListener = pensionRecordListListener;
    }

    @Override
    public void pensionRecordList(int pageNo, int pageSize, Map<String, Object> objectHashMap) {
        // Sign mutates objectHashMap, the same map passed to pensionRecordList, so it has to run
        // before the request is built.
        sign(pageNo, pageSize, objectHashMap);
        pensionRecordListListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().pensionRecordList(pageNo, pageSize, objectHashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PensionRecordListModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                pensionRecordListListener.onRequestFinish();
                pensionRecordListListener.showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(PensionRecordListModel result) {
                pensionRecordListListener.onRequestFinish();
                pensionRecordListListener.getData(result);
            }
        }));
    }

    private void sign(int pageNo, int pageSize, Map<String, Object> objectHashMap) {
        // Values are boxed as Integer rather than converted to text: pageNo 3 and pageSize 10 are
        // stored as Integer 3 and Integer 10. Existing pageNo or pageSize keys are overwritten,
        // and a null map throws a NullPointerException at this put.
        objectHashMap.put("pageNo",pageNo);
        objectHashMap.put("pageSize",pageSize);
        HttpUtils.signForObject(objectHashMap);
    }
}
