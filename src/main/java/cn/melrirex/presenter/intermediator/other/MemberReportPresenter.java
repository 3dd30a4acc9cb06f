/*
 * Presenter contract with one void method that receives the report fields as a String-to-Object
 * map.
 */
package cn.melrirex.presenter.intermediator.other;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface MemberReportPresenter extends BasePresenter {

    /**
     * 会员举报
     *
     * @param params
     */
    void memberReport(Map<String, Object> params);

}
