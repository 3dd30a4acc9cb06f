/*
 * Requests one page of the member share list from the app API for a MemberShareListListener.
 * memberShareList calls sign first, which writes the paging values into the caller's map and signs
 * it. It then reports onRequestStart and subscribes on an IO thread with callbacks on the main
 * thread. The same page numbers and map are passed to member_share_list, and either outcome calls
 * onRequestFinish before getData or showError.
 */
package cn.melrirex.presenter.implpresenter.info;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.info.MemberShareListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.MemberShareListListener;
import cn.melrirex.presenter.intermediator.info.MemberShareListPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 会员分享列表
 */
public class MemberShareListImple extends BasePresenterImpl implements MemberShareListPresenter {
    private MemberShareListListener memberShareListListener;
    private Context context;

    public MemberShareListImple(Context context, MemberShareListListener memberShareListListener) {
        this.context = context;
        this.memberShareListListener = memberShareListListener;
    }


    @Override
    public void memberShareList(int pageNo, int pageSize, Map<String, Object> objectHashMap) {
        // Sign must run before the request because it mutates objectHashMap, which is the map
        // object sent with the call.
        sign(pageNo, pageSize, objectHashMap);
        memberShareListListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getAppApiService().member_share_list(pageNo, pageSize, objectHashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MemberShareListModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                memberShareListListener.onRequestFinish();
                memberShareListListener.showError(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onNext(MemberShareListModel result) {
                memberShareListListener.onRequestFinish();
                memberShareListListener.getData(result);
            }
        }));
    }

    private void sign(int pageNo, int pageSize, Map<String, Object> objectHashMap) {
        // Values are stored as strings, so pageNo 2 and pageSize 20 go into the map as "2" and
        // "20". Map.put replaces any pageNo or pageSize entry the caller already had, and a null
        // map throws a NullPointerException here.
        objectHashMap.put("pageNo",String.valueOf(pageNo));
        objectHashMap.put("pageSize",String.valueOf(pageSize));
        HttpUtils.signForObject(objectHashMap);
    }
}
