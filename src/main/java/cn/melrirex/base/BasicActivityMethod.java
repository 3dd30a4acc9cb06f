package cn.melrirex.base;

/**
 * 父接口
 *  Activity页面的回调方法
 */
public interface  BasicActivityMethod extends BasicMethod{

    /**
     * 初始化界面
     */
    void initView();
}
