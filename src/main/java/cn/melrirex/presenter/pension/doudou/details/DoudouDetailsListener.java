/*
 * View callback that receives the doudou details result.
 */
package cn.melrirex.presenter.pension.doudou.details;

import cn.melrirex.model.pension.doudou.DoudouDetailsModel;
import cn.melrirex.presenter.BaseListener;

/**
 * @description 斗斗
 */

public interface DoudouDetailsListener extends BaseListener {

    /**
     * Called on the main thread with each emitted model.
     */
    void getData(DoudouDetailsModel model);
}
