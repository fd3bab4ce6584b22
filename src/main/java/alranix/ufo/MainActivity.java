/*
 * Launcher screen that wires four home buttons to other screens, sets up app storage once write
 * access to external storage is available, and shows the privacy agreement dialog until the user
 * accepts it. onCreate runs initViews first, then either asks for the missing runtime permissions
 * (API 23 and up) or sets up storage directly, and finally calls showPrivacy. Storage set-up can
 * also happen later from onRequestPermissionsResult. Accepting the dialog stores a flag through
 * SPUtil so later launches skip it, while declining closes this activity.
 */
package alranix.ufo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import alranix.ufo.privercy.AgreementConfig;
import alranix.ufo.privercy.AgreementStyle1;
import alranix.ufo.privercy.CBAgreement;
import alranix.ufo.privercy.FCWebActivity;
import alranix.ufo.privercy.SPUtil;

import java.util.ArrayList;
import java.util.List;

import ufo.module.help.HelpActivity;
import ufo.module.setting.SettingActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    /**
     * Reused by each requestPermission call to collect the permissions not yet granted.
     */
    List<String> mPermissionList = new ArrayList<>();
    String testPath = "/storage/emulated/0/UFO/video/REC_20200609113558.avi";
    /**
     * Order matters: index 0 must stay the storage permission, because requestPermission treats a
     * granted entry 0 as the signal to call initAppStoreage.
     */
    String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        // Runtime permissions exist only from API 23; older releases grant them at install, so
        // storage can be set up straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();
        } else {
            App app = (App) getApplication();
            app.initAppStoreage();
        }
        showPrivacy();
    }

    private void showPrivacy() {

        // 隐私政策
        if (SPUtil.getAgreePrivacy(this)) {
            // The flag is only ever written as true, so once the user accepts, this early return
            // skips the dialog on every later launch.
            return;
        }
        // 自定义的设置参数
        AgreementConfig config = new AgreementConfig("\u9690\u79c1\u653f\u7b56");
        // AgreementStyle1 multiplies this by display density, so 15 becomes 45 px on a screen with
        // density 3.0.
        config.setCornerRadius(15);
        // Accepting stores the flag and declining finishes MainActivity. The two link callbacks
        // open FCWebActivity and leave the dialog in place, because it is not cancelable and only
        // its buttons dismiss it.
        new AgreementStyle1().showDialog(MainActivity.this, config, new CBAgreement() {
            @Override
            public void onUserClick(boolean isAgree) {
                // 用户是否接受隐私条例
                if (isAgree){
                    SPUtil.setAgreePrivacy(MainActivity.this,isAgree);
                }else {
                    finish();
                }
            }

            // FCWebActivity reads this "url" extra and loads the bundled asset page into its
            // WebView.
            @Override
            public void onPrivacyClick() {
                // 查看隐私政策
                MainActivity.this.startActivity(new Intent(MainActivity.this, FCWebActivity.class)
                        .putExtra("url","file:////android_asset/privacy.html"));
            }

            @Override
            public void onTermsClick() {
                // 查看用户协议
                MainActivity.this.startActivity(new Intent(MainActivity.this, FCWebActivity.class)
                        .putExtra("url","file:////android_asset/terms.html"));
            }
        });
    }

    private void initViews() {
        findViewById(R.id.iv_home_help).setOnClickListener(this);
        findViewById(R.id.iv_home_setting).setOnClickListener(this);
        findViewById(R.id.iv_home_play).setOnClickListener(this);
        findViewById(R.id.iv_home_review).setOnClickListener(this);

        // Branding is chosen by substring of the app name, tested in this order, so the first
        // match wins: a name containing both "HX" and "DW" gets the bg_video background. A name
        // with none of the three keeps the layout's defaults.
        if (getString(R.string.app_name).contains("HX")) {
            findViewById(R.id.rl_main).setBackgroundResource(R.drawable.bg_video);
            findViewById(R.id.iv_home_logo).setVisibility(View.GONE);
        }else if (getString(R.string.app_name).contains("DH")){
            ((ImageView)findViewById(R.id.iv_home_logo)).setImageResource(R.drawable.bg_logo);
        }else if (getString(R.string.app_name).contains("DW")){
            findViewById(R.id.rl_main).setBackgroundResource(R.drawable.home_bg);
            findViewById(R.id.iv_home_logo).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the four ids registered in initViews sets intent, so startActivity gets a target
        // for every one of those views.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_home_help:
                intent = new Intent(this, HelpActivity.class);
                // set Help images
                intent.putExtra("images", new int[]{R.drawable.help_page0, R.drawable.help_page1, R.drawable.help_page2, R.drawable.help_page3});
                // Drawable resource ids travel as int extras under the keys "images", "back", "on"
                // and "off".
                intent.putExtra("back", R.drawable.btn_back);
                break;
            case R.id.iv_home_setting:
                intent = new Intent(this, SettingActivity.class);
                intent.putExtra("back", R.drawable.btn_back);
                intent.putExtra("on", R.drawable.switch_on);
                intent.putExtra("off", R.drawable.switch_off);
                break;
            case R.id.iv_home_play:
                intent = new Intent(this, VideoActivity.class);
                break;
            case R.id.iv_home_review:
                intent = new Intent(this, FolderActivity.class);
                break;
        }
        startActivity(intent);
    }

    private void requestPermission() {
        mPermissionList.clear();//清空已经允许的没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            // Granted permissions are skipped. If entry 0 is already granted, storage is set up
            // here without waiting for a result. Example: if only RECORD_AUDIO is missing, the
            // list holds one item and storage is set up immediately.
            if (ActivityCompat.checkSelfPermission(this, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            } else if (i == 0) {
                App app = (App) getApplication();
                app.initAppStoreage();
            }
        }
        // When every permission is already granted, nothing is requested and no result callback
        // follows.
        if (!mPermissionList.isEmpty()) {//说明有权限没有通过
            // This local array shadows the field and holds only the missing permissions, so the
            // indexes in the result refer to this subset.
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Request code 1 matches the one passed in requestPermission.
        if (requestCode == 1) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // For a denied entry only this rationale query runs; nothing else happens
                    // here.
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                } else if (i == 0) {
                    // Entry 0 is the first permission in the requested subset, which is the
                    // storage permission only when that one was missing.
                    App app = (App) getApplication();
                    app.initAppStoreage();
                }
            }
        }
        // Forwarded so the support library can still pass the result on to fragments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
