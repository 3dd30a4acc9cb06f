/*
 * Holds a paged list of balance transaction entries: the outer object carries a status code, a
 * message and one DataBean, which holds the paging counters plus the list of ListBean rows. Every
 * property is a mutable var that defaults to zero, false or null, so an instance can be created
 * empty and filled field by field, and callers must null-check code, data, list and each row's
 * strings.
 */
package cn.melrirex.model.newApi.info

/**
 * 余额收支流水
 */
class RecordTransModel {

    /**
     * code : 1
     * message : 成功！
     */

    var code: String? = null
    var data: DataBean? = null
    var message: String? = null

    /**
     * Paging state plus the current page's rows; with the sample values, pageSize 100 and total 8
     * give pages 1, so nextPage and prePage stay 0.
     */
    class DataBean {
        /**
         * endRow : 8
         * firstPage : 1
         * hasNextPage : false
         * hasPreviousPage : false
         * isFirstPage : true
         * isLastPage : true
         * lastPage : 1
         * navigateFirstPage : 1
         * navigateLastPage : 1
         * navigatePages : 8
         * navigatepageNums : [1]
         * nextPage : 0
         * pageNum : 1
         * pageSize : 100
         * pages : 1
         * prePage : 0
         * size : 8
         * startRow : 0
         * total : 8
         */

        var endRow = 0
        var firstPage = 0
        var isHasNextPage = false
        var isHasPreviousPage = false
        var isIsFirstPage = false
        var isIsLastPage = false
        var lastPage = 0
        var navigateFirstPage = 0
        var navigateLastPage = 0
        var navigatePages = 0
        var nextPage = 0
        var pageNum = 0
        var pageSize = 0
        var pages = 0
        var prePage = 0
        var size = 0
        var startRow = 0
        var total = 0
        /**
         * Rows of the current page; this stays null until it is set.
         */
        var list: List<ListBean>? = null
        var navigatepageNums: List<Int>? = null

        class ListBean {
            /**
             * amount : 5000.0
             * createDate : 2020-02-17 20:39:09
             * memberId : 100001
             * providerId : 100010
             * recordId : 154
             * recordType : 系统操作
             * transType : 入款
             */

            var amount = 0.0
            var createDate: String? = null
            var fromMember: String? = null
            var fromMemberPhone: String? = null
            var memberId: String? = null
            var providerId: String? = null
            /**
             * recordId is an Int that defaults to 0, unlike the String identifiers memberId and
             * providerId.
             */
            var recordId = 0
            var recordType: String? = null
            var transType: String? = null
        }
    }
}
