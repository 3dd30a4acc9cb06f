/*
 * Names membership durations, from monthly to permanent; the label is not stored.
 */
package cn.melrirex.model.enumE

enum class VipType(type:String) {
    MONTH("月"),
    QUARTER("季度"),
    YEAR("年"),
    PERM("永久");

}
