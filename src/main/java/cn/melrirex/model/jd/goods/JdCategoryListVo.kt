package cn.melrirex.model.jd.goods

/**
 * 商品分类列表参数（调用处尚未设置任何字段）
 */
class JdCategoryListVo
