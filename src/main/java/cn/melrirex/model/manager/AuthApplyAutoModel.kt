package cn.melrirex.model.manager

// 实名认证申请
class AuthApplyAutoModel
