/*
 * Loads one page of orders, filtered by a parameter map from the caller, and reports it to an
 * OrderListListener. orderList() writes the paging values into that map and signs it. It then
 * sends onRequestStart and subscribes to find_order_list on the IO scheduler, with callbacks on
 * the main thread. The page number and page size reach the API twice: as separate arguments and
 * inside the map.
 */
package cn.melrirex.presenter.implpresenter.info.order;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.order.OrderListModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.info.order.OrderListListener;
import cn.melrirex.presenter.intermediator.info.order.OrderListPresenter;
import cn.melrirex.util.HttpUtils;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListImple extends BasePresenterImpl implements OrderListPresenter {

    private Context context;
    private OrderListListener orderListListener;

    public OrderListImple(Context context,OrderListListener orderListListener) {
        this.context=context;
        this.orderListListener=orderListListener;
    }

    @Override
    public void orderList(int pageNo, int pageSize, Map<String, Object> map) {
        // The caller's map is changed in place, so it must be non-null and allow put. A null map
        // throws NullPointerException and an unmodifiable one throws
        // UnsupportedOperationException, both before onRequestStart.
        sign(pageNo,pageSize,map);
        orderListListener.onRequestStart();
        addSubscription(ApiManager.getInstence().getStoreApiService().find_order_list(pageNo,pageSize,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        orderListListener.onRequestFinish();
                        orderListListener.showError(ExceptionHandle.handleException(e).message);

                    }

                    @Override
                    public void onNext(OrderListModel model) {
                        // The listener always sees onRequestFinish before the page model arrives
                        // through getData.
                        orderListListener.onRequestFinish();
                        orderListListener.getData(model);
                    }
                })
        );

    }

    /**
     * Page 2 with size 10 puts pageNo=2 and pageSize=10 into the map, replacing any values already
     * under those keys, before signForObject sees it. Reusing one map for later pages is therefore
     * fine.
     */
    private void sign(int pageNo, int pageSize, Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        HttpUtils.signForObject(map);
    }
}
