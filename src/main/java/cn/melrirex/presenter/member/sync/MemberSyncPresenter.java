/*
 * Contract for starting a member sync from a String-valued parameter map.
 */
package cn.melrirex.presenter.member.sync;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface MemberSyncPresenter extends BasePresenter {
    void memberSync(Map<String, String> map);
}
