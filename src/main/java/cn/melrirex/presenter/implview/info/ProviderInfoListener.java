/*
 * Callback interface whose getData hands its implementer a ProviderInfoModel, in addition to
 * BaseListener's members.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.ProviderInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 供应商信息
 */

public interface ProviderInfoListener extends BaseListener {
    void getData(ProviderInfoModel providerInfoModel);
}
