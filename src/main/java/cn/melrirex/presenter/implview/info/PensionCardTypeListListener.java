/*
 * Callback that passes the parsed PensionCardTypeListModel result on to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.PensionCardTypeListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取养老卡类型列表
 *
 */
public interface PensionCardTypeListListener extends BaseListener {
    void getData(PensionCardTypeListModel pensionCardTypeListModel);
}
