/*
 * Contract for requesting the receiptor list from a ReceiptorListVo.
 */
package cn.melrirex.presenter.receiptor.list;

import cn.melrirex.model.receiptor.ReceiptorListVo;
import cn.melrirex.presenter.BasePresenter;

public interface ReceiptorListPresenter extends BasePresenter {
	void receiptorList(ReceiptorListVo receiptorListVo);
}
