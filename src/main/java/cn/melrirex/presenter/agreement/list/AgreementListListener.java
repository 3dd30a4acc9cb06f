/*
 * Callback for the agreement list request: BaseListener's callbacks plus getData, which receives
 * the AgreementListModel on success.
 */
package cn.melrirex.presenter.agreement.list;

import cn.melrirex.model.agreement.AgreementListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 协议列表Presenter回调接口
 */

public interface AgreementListListener extends BaseListener {

    void getData(AgreementListModel object);

}
