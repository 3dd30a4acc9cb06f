package cn.melrirex.model.jd.address

/**
 * 新增/修改京东地址参数（调用处尚未设置任何字段）
 */
class JdAddAddressVo
