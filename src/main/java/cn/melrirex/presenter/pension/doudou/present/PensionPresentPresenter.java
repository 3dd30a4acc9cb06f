/*
 * Contract for submitting a pension present request.
 */
package cn.melrirex.presenter.pension.doudou.present;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 描述:兑换礼品
 */

public interface PensionPresentPresenter extends BasePresenter {

    /**
     * params passes through HttpUtils.signForObject before sending.
     */
    void pensionPresent(Map<String, Object> params);
}
