/*
 * Adds getData, which receives the pay order model on success, to BaseListener's callbacks.
 */
package cn.melrirex.presenter.receiptor.district.payorder;

import cn.melrirex.model.receiptor.ReceiptorPayOrderCreateModel;
import cn.melrirex.presenter.BaseListener;

public interface ReceiptorPayOrderCreateListener extends BaseListener {
	void getData(ReceiptorPayOrderCreateModel receiptorPayOrderCreateModel);
}
