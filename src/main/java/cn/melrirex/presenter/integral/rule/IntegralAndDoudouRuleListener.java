/*
 * Receives the store's rule model on success; the start, finish and error callbacks are inherited
 * from BaseListener.
 */
package cn.melrirex.presenter.integral.rule;

import cn.melrirex.model.account.integral.IntegralAndDoudouRuleModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 积分/豆豆规则
 */
public interface IntegralAndDoudouRuleListener extends BaseListener {

    void getData(IntegralAndDoudouRuleModel integralAndDoudouRuleModel);

}
