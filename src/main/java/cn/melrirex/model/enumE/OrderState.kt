package cn.melrirex.model.enumE

/**
 -1:待确认;
 0：待付款;
 1：待发货;
 2：已取消;
 3：已收货;
 4：退款中;
 5：已退款;
 6：已删除;
 7:已评价;
 8:拒绝退款;
 9:已完成;
 10:已发货
 */
enum class OrderState(val value:String, val title:String) {
    /**
     * value is the state number as a string, "-1" to "10". title starts with a colon, so it reads
     * as a suffix.
     */
    ORDER_STATE_MINUS_1("-1",":待确认"),
    ORDER_STATE_0("0",":待付款"),
    ORDER_STATE_1("1",":待发货"),
    ORDER_STATE_2("2",":已取消"),
    ORDER_STATE_3("3",":已收货"),
    ORDER_STATE_4("4",":退款中"),
    ORDER_STATE_5("5",":已退款"),
    ORDER_STATE_6("6",":已删除"),
    ORDER_STATE_7("7",":已评价"),
    ORDER_STATE_8("8",":拒绝退款"),
    ORDER_STATE_9("9",":已完成"),
    ORDER_STATE_10("10",":已发货");
}
