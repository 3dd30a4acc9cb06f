/*
 * Contract the view calls to query deposit records with a parameter map.
 */
package cn.melrirex.presenter.cloud.depositRecord;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface DepositRecordPresenter extends BasePresenter {

    void depositRecord(Map<String, Object> map);

}
