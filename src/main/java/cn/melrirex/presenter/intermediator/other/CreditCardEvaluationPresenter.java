/*
 * Presenter contract whose method takes a String-to-String map, so any non-string value must be
 * converted by the caller.
 */
package cn.melrirex.presenter.intermediator.other;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CreditCardEvaluationPresenter extends BasePresenter {

    /**
     * 信用卡评估
     *
     * @param params
     */
    void creditCardEvaluation(Map<String, String> params);
}
