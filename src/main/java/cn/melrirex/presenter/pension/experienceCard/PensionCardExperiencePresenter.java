/*
 * Contract for submitting an experience card request.
 */
package cn.melrirex.presenter.pension.experienceCard;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * @description 提交领卡申请
 */

public interface PensionCardExperiencePresenter extends BasePresenter {

    /**
     * params is passed to HttpUtils.signForObject before the service call.
     */
    void pensionCardExperience(Map<String, Object> params);
}
