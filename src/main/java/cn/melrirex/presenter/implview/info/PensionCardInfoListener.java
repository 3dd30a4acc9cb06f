/*
 * Callback that delivers the parsed PensionCardInfoModel result to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.PensionCardInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取养老卡信息
 *
 */

public interface PensionCardInfoListener extends BaseListener {
    void getData(PensionCardInfoModel pensionCardInfoModel);
}
