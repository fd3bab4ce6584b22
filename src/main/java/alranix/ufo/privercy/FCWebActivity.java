/*
 * Shows a page in a WebView, taking its address from the "url" intent extra that MainActivity sets
 * to a bundled asset file.
 */
package alranix.ufo.privercy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import alranix.ufo.R;

public class FCWebActivity extends AppCompatActivity {

    private static final String TAG = "FCWebActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_c_web);
        String url = getIntent().getStringExtra("url");
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(url);
    }
}
