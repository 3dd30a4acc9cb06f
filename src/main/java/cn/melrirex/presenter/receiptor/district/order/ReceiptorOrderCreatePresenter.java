/*
 * Contract for starting receiptor order creation from a ReceiptorOrderCreateVo, implemented by
 * ReceiptorOrderCreateImple.
 */
package cn.melrirex.presenter.receiptor.district.order;

import cn.melrirex.model.receiptor.ReceiptorOrderCreateVo;
import cn.melrirex.presenter.BasePresenter;

public interface ReceiptorOrderCreatePresenter extends BasePresenter {
	void receiptorOrderCreate(ReceiptorOrderCreateVo receiptorOrderCreateVo);
}
