/*
 * Builds and shows a non-cancelable AlertDialog from an AgreementConfig and reports the user's
 * choices through a CBAgreement. setTextStyle first turns two fixed phrases in the content into
 * coloured clickable spans. showDialog then adds the title (an image inside the layout, or a
 * custom title TextView), the content view, both buttons and a rounded background. Button styling
 * comes after show, because the buttons can be looked up only once the dialog is displayed.
 */
package alranix.ufo.privercy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置风格1：标题为图片或文字
 */
public class AgreementStyle1 extends AAgreement {

    @Override
    public void showDialog(Activity context, AgreementConfig config, CBAgreement callback) {

        // The spans are attached to this string before the TextView receives it, so the view shows
        // the styled, clickable text.
        SpannableString spannableString = new SpannableString(config.getContent());
        // 设置隐私 用户协议的样式和点击事件
        setTextStyle(callback, spannableString,config.getPrivacyTermsColor());

        // 设置弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // 设置view
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        // Only the two style constants produce a title; any other style value leaves the dialog
        // untitled.
        if (config.getStyle() ==  config.IMAGE_TITLE_STYLE){
            // 图片
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 图片就是标题
            ImageView image = new ImageView(context);
            // Set as background, not image source, so the drawable stretches to the ImageView's
            // bounds. getDrawable throws Resources.NotFoundException for an id that does not
            // exist, such as 0.
            image.setBackground(context.getResources().getDrawable(config.getImageResId()));
            layout.addView(image,layoutParams);
        }else if (config.getStyle() == config.TEXT_TITLE_STYLE){
            // 文字标题
            TextView title = new TextView(context);
            title.setTextColor(config.getTitleColor());
            title.setText(config.getTitle());
            title.setTextSize(config.getTitleTextSize());
            title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            title.setPadding( 0,30,0,0);
            // title
            builder.setCustomTitle(title);
        }
        // 内容
        TextView content = new TextView(context);
        content.setText(spannableString);
        content.setTextColor(config.getContentColor());
        content.setTextSize(config.getContentTextSize());
        // Without LinkMovementMethod the ClickableSpans would not receive taps; the transparent
        // highlight hides the selection colour after a tap.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setHighlightColor(Color.TRANSPARENT);
        content.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and the title padding are raw pixels, not scaled by density as the corner radius
        // is.
        layoutParams.setMargins(20,50,20,20);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(content,layoutParams);

        // 设置
        builder.setView(layout);

        // 设置按钮
        builder.setNegativeButton(config.getNegText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // AlertDialog buttons dismiss the dialog after their listener runs, so each choice
                // both closes it and reports the answer.
                callback.onUserClick(false);
            }
        });

        builder.setPositiveButton(config.getPosText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onUserClick(true);
            }
        });
        // 设置不让点击外部dismiss弹窗
        final AlertDialog dialog = builder.create();
        // Blocks dismissal by the back key and by touches outside, so only the two buttons close
        // the dialog.
        dialog.setCancelable(false);


        // 设置背景和圆角
        float radius = context.getResources().getDisplayMetrics().density * config.getCornerRadius();
        // The eight values are the x and y radii of the four corners. Example: density 2.0 with
        // cornerRadius 15 gives 30 px on each corner. The null inset arguments give a filled shape
        // with no hole.
        float[] outerR = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
        ShapeDrawable backgroundDrawable = new ShapeDrawable(roundRectShape);
        backgroundDrawable.getPaint().setColor(config.getDialogBackgroundColor());
        backgroundDrawable.getPaint().setAntiAlias(true);
        backgroundDrawable.getPaint().setStyle(Paint.Style.FILL);
        // Replacing the window background lets the fill colour and rounded corners replace the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(backgroundDrawable);

        dialog.show();


        // getButton returns the buttons only after show has built the dialog, which is why this
        // styling follows show.
        Button buttonPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button buttonNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        buttonPositive.setTextSize(config.getPosButtonTextSize());
        buttonPositive.setTextColor(config.getPosButtonColor());
        buttonNegative.setTextSize(config.getNegButtonTextSize());
        buttonNegative.setTextColor(config.getNegButtonColor());

        //重新设置按钮的layoutParams
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonPositive.getLayoutParams();
        // The cast assumes the buttons sit in a LinearLayout. One params object with weight 10 is
        // shared by both buttons, so they take equal shares of the leftover width.
        params.weight = 10;
        buttonPositive.setLayoutParams(params);
        buttonNegative.setLayoutParams(params);
    }

    /**
     * 设置隐私条例 用户协议样式
     */
    private void setTextStyle(CBAgreement callback, SpannableString spannableString,int color) {
        // Two span objects are needed because attaching the same object to a Spannable a second
        // time only moves its range.
        ForegroundColorSpan privacySpan = new ForegroundColorSpan(color);
        ForegroundColorSpan termsSpan = new ForegroundColorSpan(color);

        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 隐私政策
                callback.onPrivacyClick();
            }

            // Not calling super keeps ClickableSpan from applying its link colour and underline,
            // so the phrase keeps the ForegroundColorSpan colour with no underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan termsClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 用户协议
                callback.onTermsClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Only the first occurrence of each escaped phrase is found. Each search string is six
        // UTF-16 chars long, so the spans end at position + 6. A missing phrase gives -1, and
        // setSpan throws for the negative start.
        int privacyPosition = spannableString.toString().indexOf("\u300a\u9690\u79c1\u653f\u7b56\u300b");
        int termsPosition = spannableString.toString().indexOf("\u300a\u7528\u6237\u534f\u8bae\u300b");

        spannableString.setSpan(privacySpan, privacyPosition, privacyPosition + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(termsSpan, termsPosition, termsPosition + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The click spans cover the same range as the colour spans, so the tappable area is
        // exactly the coloured text.
        spannableString.setSpan(privacyClick, privacyPosition, privacyPosition + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(termsClick, termsPosition, termsPosition + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

}
