/*
 * Contract for starting the personal agreement list request, with the whole query carried in one
 * MyAgreementListVo.
 */
package cn.melrirex.presenter.agreement.mine;

import cn.melrirex.model.agreement.MyAgreementListVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * 个人协议列表Presenter接口
 */

public interface MyAgreementListPresenter extends BasePresenter {

    void myAgreementList(MyAgreementListVo myAgreementListVo);

}
