/*
 * Callback for the personal agreement list request; getData receives the MyAgreementListModel
 * after a successful reply.
 */
package cn.melrirex.presenter.agreement.mine;

import cn.melrirex.model.agreement.MyAgreementListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 个人协议列表Presenter回调接口
 */

public interface MyAgreementListListener extends BaseListener {

    void getData(MyAgreementListModel object);

}
