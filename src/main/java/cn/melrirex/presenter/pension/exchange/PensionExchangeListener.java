/*
 * View callback for the pension exchange result.
 */
package cn.melrirex.presenter.pension.exchange;

import cn.melrirex.model.pension.PensionExchangeModel;
import cn.melrirex.presenter.BaseListener;

/**
 * @description 斗斗兑换
 */

public interface PensionExchangeListener extends BaseListener {

    /**
     * Gets each emitted model on the main thread.
     */
    void getData(PensionExchangeModel model);
}
