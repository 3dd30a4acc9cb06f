/*
 * View callback for the result of the experience card request.
 */
package cn.melrirex.presenter.pension.experienceCard;

import cn.melrirex.model.pension.PensionCardExperienceModel;
import cn.melrirex.presenter.BaseListener;

/**
 * @description 提交领卡申请
 */

public interface PensionCardExperienceListener extends BaseListener {

    /**
     * Called on the main thread, after onRequestFinish, for each model.
     */
    void getData(PensionCardExperienceModel model);
}
