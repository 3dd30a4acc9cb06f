/*
 * Contract for submitting an agreement signing request, with all request data carried in a
 * SignAgreementVo.
 */
package cn.melrirex.presenter.agreement.sign;

import cn.melrirex.model.agreement.SignAgreementVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * 签约协议Presenter接口
 */

public interface SignAgreementPresenter extends BasePresenter {

    void signAgreement(SignAgreementVo signAgreementVo);

}
