package alranix.ufo.privercy;

import android.app.Activity;

/**
 * 协议弹窗接口
 */
public abstract class AAgreement {

    /**
     * 显示协议弹窗
     * @param context 上下文
     * @param config 协议和部分样式配置
     * @param callback 回调
     */
    public abstract void showDialog(Activity context, AgreementConfig config, CBAgreement callback);
}
