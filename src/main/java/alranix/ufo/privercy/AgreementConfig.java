/*
 * Holds the text, colours, sizes and title mode for the agreement dialog, with a default for every
 * field, so a caller changes only what it needs through the setters. The constructor chosen
 * decides whether the dialog title is a drawable or a string. AgreementStyle1 reads each value
 * back through the getters when it builds the dialog. The default content contains both escaped
 * phrases that AgreementStyle1 searches for to place its clickable links, so new content has to
 * keep them.
 */
package alranix.ufo.privercy;

import android.graphics.Color;
import android.support.annotation.DrawableRes;

/**
 * 协议配置
 */
public class AgreementConfig {

    /** 弹窗标题 */
    private String title = "\u6e29\u99a8\u63d0\u793a";
    /** 弹窗内容 */
    private String content = "\u4eb2\u7231\u7684\u7528\u6237\uff0c\u6b22\u8fce\u4f7f\u7528\u672c\u8f6f\u4ef6!!!\n\u4e3a\u4e86\u4fdd\u62a4\u60a8\u7684\u9690\u79c1\u548c\u4e2a\u4eba\u4fe1\u606f\uff0c\n\u5728\u60a8\u4f7f\u7528\u672c\u8f6f\u4ef6\u524d\u8bf7\u8ba4\u771f\u9605\u8bfb\n\u300a\u9690\u79c1\u653f\u7b56\u300b\u548c\u300a\u7528\u6237\u534f\u8bae\u300b\uff0c\n\u5728\u60a8\u540c\u610f\u5e76\u63a5\u53d7\u8fd9\u4e9b\u6761\u6b3e\u540e\n\u65b9\u53ef\u4f7f\u7528\u672c\u8f6f\u4ef6\uff0c\u8c22\u8c22\u3002";
    /** 负向按钮文本 */
    private String negText = "\u518d\u60f3\u60f3";
    /** 正向按钮文本 */
    private String posText = "\u63a5\u53d7";
    /** 背景颜色 */
    private int dialogBackgroundColor = 0xFFFF8800;
    /** 圆角大小 */
    private int cornerRadius = 15;
    /** 标题颜色 */
    private int titleColor = Color.BLACK;
    /** 内容颜色 */
    private int contentColor = Color.BLACK;
    /** 负向按钮颜色 */
    private int negButtonColor = Color.BLACK;
    /** 正向按钮颜色 */
    private int posButtonColor = Color.BLACK;
    /** 隐私政策颜色 */
    private int privacyTermsColor = Color.RED;
    /** 负向按钮字体大小 */
    private int negButtonTextSize = 20;
    /** 正向按钮字体大小 */
    private int posButtonTextSize = 20;
    /** 内容字体大小 */
    private int contentTextSize = 16;
    /** 标题字体大小 */
    private int titleTextSize = 26;

    /** 类型 */
    private int style;
    /**
     * Instance fields, not static, so they are read through a config object, as in
     * config.IMAGE_TITLE_STYLE; each constructor sets style to one of these two values.
     */
    public final int TEXT_TITLE_STYLE = 0;
    public final int IMAGE_TITLE_STYLE = 1;
    /** 图片id */
    @DrawableRes
    private int imageResId;

    /**
     * Image-title mode: title keeps its default string, and AgreementStyle1 does not use it in
     * this mode.
     */
    public AgreementConfig(int imageResId){
        this.imageResId = imageResId;
        this.style = IMAGE_TITLE_STYLE;
    }

    /**
     * Text-title mode: imageResId stays 0 and is not read in this mode.
     */
    public AgreementConfig(String title){
        this.style = TEXT_TITLE_STYLE;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getStyle() {
        return style;
    }

    /**
     * Any value other than the two style constants leaves the dialog with no title. Switching a
     * config built from a title to IMAGE_TITLE_STYLE also needs setImageResId, or the drawable id
     * looked up is 0.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public String getContent() {
        return content;
    }

    /**
     * The new text must contain both search phrases used by AgreementStyle1; otherwise indexOf
     * returns -1 and setSpan is given a negative start.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getNegText() {
        return negText;
    }

    public void setNegText(String negText) {
        this.negText = negText;
    }

    public String getPosText() {
        return posText;
    }

    public void setPosText(String posText) {
        this.posText = posText;
    }

    /**
     * Colours are ARGB ints; the default 0xFFFF8800 has alpha FF, so the background is opaque.
     */
    public int getDialogBackgroundColor() {
        return dialogBackgroundColor;
    }

    public void setDialogBackgroundColor(int dialogBackgroundColor) {
        this.dialogBackgroundColor = dialogBackgroundColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Value in dp: AgreementStyle1 multiplies it by screen density to get the pixel radius for all
     * four corners.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getContentColor() {
        return contentColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public int getNegButtonColor() {
        return negButtonColor;
    }

    public void setNegButtonColor(int negButtonColor) {
        this.negButtonColor = negButtonColor;
    }

    public int getPosButtonColor() {
        return posButtonColor;
    }

    public void setPosButtonColor(int posButtonColor) {
        this.posButtonColor = posButtonColor;
    }

    public int getNegButtonTextSize() {
        return negButtonTextSize;
    }

    public void setNegButtonTextSize(int negButtonTextSize) {
        this.negButtonTextSize = negButtonTextSize;
    }

    public int getPosButtonTextSize() {
        return posButtonTextSize;
    }

    public void setPosButtonTextSize(int posButtonTextSize) {
        this.posButtonTextSize = posButtonTextSize;
    }

    public int getContentTextSize() {
        return contentTextSize;
    }

    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
    }

    /**
     * Every text size here goes to TextView.setTextSize(float), which reads it as scaled pixels
     * (sp).
     */
    public int getTitleTextSize() {
        return titleTextSize;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    /**
     * One colour is used for both the privacy phrase and the terms phrase in the content.
     */
    public int getPrivacyTermsColor() {
        return privacyTermsColor;
    }

    public void setPrivacyTermsColor(int privacyTermsColor) {
        this.privacyTermsColor = privacyTermsColor;
    }
}
