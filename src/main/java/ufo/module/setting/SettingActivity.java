/*
 * Shows a back image that finishes the activity, a "Sound" label, and a switch image that flips
 * the boolean "sound" in the private "setting" preferences on each tap. isSoundOn reads that value
 * for other screens, such as the video player's mute check.
 */
package ufo.module.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Settings: one switch, the sound of the live video, drawn with the "on" / "off" extras and kept
 * in the "setting" preferences file; a back control drawn with the "back" extra.
 */
public class SettingActivity extends AppCompatActivity {

    /** An absent key reads as sound on. */
    public static boolean isSoundOn(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("sound", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drawable ids for the two switch states; an absent extra gives 0.
        final int on = getIntent().getIntExtra("on", 0);
        final int off = getIntent().getIntExtra("off", 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView back = new ImageView(this);
        back.setImageResource(getIntent().getIntExtra("back", 0));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout.addView(back);

        TextView label = new TextView(this);
        label.setText("Sound");
        layout.addView(label);
        final ImageView sound = new ImageView(this);
        // The switch starts from the stored value, so reopening the screen shows the last choice.
        sound.setImageResource(isSoundOn(this) ? on : off);
        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is negated, not the image shown, so the image and the
                // preference cannot drift apart.
                boolean soundOn = !isSoundOn(SettingActivity.this);
                SharedPreferences setting = getSharedPreferences("setting", Context.MODE_PRIVATE);
                // commit writes synchronously, so isSoundOn sees the new value at once, for
                // example in a video prepared right after.
                setting.edit().putBoolean("sound", soundOn).commit();
                sound.setImageResource(soundOn ? on : off);
            }
        });
        layout.addView(sound);
        setContentView(layout);
    }
}
