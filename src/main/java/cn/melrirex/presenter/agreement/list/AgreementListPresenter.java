/*
 * Contract for starting an agreement list request with a single string argument.
 */
package cn.melrirex.presenter.agreement.list;

import cn.melrirex.presenter.BasePresenter;

/**
 * 协议列表Presenter接口
 */

public interface AgreementListPresenter extends BasePresenter {

    void agreementList(String sign);

}
