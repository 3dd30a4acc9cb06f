/*
 * View callback for the pension present result.
 */
package cn.melrirex.presenter.pension.doudou.present;

import cn.melrirex.model.pension.PensionPresentModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 描述:兑换礼品
 */

public interface PensionPresentListener extends BaseListener {

    /**
     * Receives the model on the main thread, after onRequestFinish.
     */
    void getData(PensionPresentModel model);
}
