/*
 * Callback for agreement signing: besides BaseListener's callbacks, getData receives the
 * SignAgreementModel returned by the service.
 */
package cn.melrirex.presenter.agreement.sign;

import cn.melrirex.model.agreement.SignAgreementModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 签约协议Presenter回调接口
 */

public interface SignAgreementListener extends BaseListener {

    void getData(SignAgreementModel object);

}
