/*
 * Holds every request's Rx subscription so that unsubscrible can cancel them all in one call.
 */
package cn.melrirex.presenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 基础Presenter：保存每个请求的订阅，unsubscrible 时一并取消
 */
public class BasePresenterImpl implements BasePresenter {

    private CompositeSubscription compositeSubscription;

    protected void addSubscription(Subscription subscription) {
        // An unsubscribed composite cancels new adds at once, so a new one is created, letting
        // requests run again after unsubscrible.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    @Override
    public void unsubscrible() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }
}
