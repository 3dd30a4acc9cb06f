/*
 * Starts a request for one store's points and doudou rules, identified by storeId.
 */
package cn.melrirex.presenter.integral.rule;

import cn.melrirex.presenter.BasePresenter;

/**
 * 积分/豆豆规则
 */
public interface IntegralAndDoudouRulePresenter extends BasePresenter {

    void integralAndDoudouRule(String storeId);

}
