package alranix.ufo.privercy;

/**
 * 协议回调
 */
public interface CBAgreement {

    /**
     * 用户是否同意协议
     * @param isAgree true 代表同意 false代表拒绝
     */
    void onUserClick(boolean isAgree);

    /**
     * 点击隐私政策
     */
    void onPrivacyClick();

    /**
     * 点击用户协议
     */
    void onTermsClick();
}
