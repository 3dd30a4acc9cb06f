/*
 * View callback that receives the doudou page result.
 */
package cn.melrirex.presenter.pension.doudou.page;

import cn.melrirex.model.pension.doudou.DoudouPageModel;
import cn.melrirex.presenter.BaseListener;

/**
 * @description 斗斗
 */

public interface DoudouPageListener extends BaseListener {

    /**
     * Invoked on the main thread, after onRequestFinish.
     */
    void getData(DoudouPageModel model);
}
