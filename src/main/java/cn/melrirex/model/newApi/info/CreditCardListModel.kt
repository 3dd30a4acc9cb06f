/*
 * Mutable holder for a credit card list response, with each card in a nested DataBean whose fields
 * stay null until they are set.
 */
package cn.melrirex.model.newApi.info

class CreditCardListModel{
    var code: String? = null
    var message: String? = null
    var data: List<DataBean>? = null

    class DataBean{
        var bankId: String? = null
        var billsDay: String? = null
        var bindId: String? = null
        var cardAfterFour: String? = null
        var customerNo: String? = null
        /**
         * The only non-null field in DataBean; it reads as 0 until it is set.
         */
        var id: Int = 0
        var mobile: String? = null
        var name: String? = null
        var repayDay: String? = null
        var token: String? = null
    }
}
