/*
 * Stores and reads whether the user accepted the privacy agreement, as the boolean "agree" in the
 * private "privacy" preferences file.
 */
package alranix.ufo.privercy;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    /**
     * 用户同意协议标志，同意协议之后不再提示用户
     */
    public static void setAgreePrivacy(Context context, boolean isAgree) {
        SharedPreferences privacy = context.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        // commit writes to storage before it returns.
        privacy.edit().putBoolean("agree",isAgree).commit();
    }

    public static boolean getAgreePrivacy(Context context) {
        SharedPreferences privacy = context.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        // Returns false when nothing has been stored yet, so the dialog shows on first launch.
        return privacy.getBoolean("agree",false);
    }
}
