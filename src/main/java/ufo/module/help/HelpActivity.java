/*
 * Builds its screen in code: a vertical layout with a back image that closes the activity, above a
 * scroll view holding one full-width image per resource id in the "images" extra, in array order.
 */
package ufo.module.help;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Help pages: the "images" extra one below the other, to scroll through, under a back control
 * drawn with the "back" extra.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        for (int image : getIntent().getIntArrayExtra("images")) {
            ImageView page = new ImageView(this);
            page.setImageResource(image);
            page.setAdjustViewBounds(true);
            // Match-parent width with wrap-content height and adjusted bounds let each page scale
            // to the screen width while keeping its aspect ratio.
            pages.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ScrollView scrollView = new ScrollView(this);
        // The pages go into one inner layout because a ScrollView takes a single child.
        scrollView.addView(pages);
        layout.addView(scrollView);
        setContentView(layout);
    }
}
