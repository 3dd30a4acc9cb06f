/*
 * Declares addPayCard, taking its request parameters as a single String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.trans;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 添加支付银行卡
 */

public interface PayCardAddPresenter extends BasePresenter{
    void addPayCard(Map<String, Object> map);
}
