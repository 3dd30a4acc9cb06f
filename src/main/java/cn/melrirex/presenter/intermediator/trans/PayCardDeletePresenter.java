/*
 * Declares deletePayCard, whose request parameters arrive together in one String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.trans;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 删除支付银行卡
 */

public interface PayCardDeletePresenter extends BasePresenter{
    void deletePayCard(Map<String, Object> map);
}
