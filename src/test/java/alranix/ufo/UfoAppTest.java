/*
 * Drives the app under Robolectric the way a user would: launch builds MainActivity from the
 * package's launch intent, click taps a view and returns the intent of the activity it started,
 * and open checks that intent's target and builds that screen. Each test then asserts on real
 * views, stored preferences, requested permissions, files in the recordings folder or the
 * VideoView shadow's state. images and drawables flatten a screen into its image views and their
 * resource ids, so screens built in code can be checked in order.
 */
package alranix.ufo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import alranix.ufo.privercy.FCWebActivity;
import alranix.ufo.privercy.SPUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import ufo.module.help.HelpActivity;
import ufo.module.setting.SettingActivity;

/** Each job of the app, started as a user starts it: from the launcher and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class UfoAppTest {

    /**
     * The Application object Robolectric creates is cast to App, so the manifest's application
     * class must be App.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        // getLaunchIntentForPackage gives the manifest's launcher intent, so the activity sees the
        // same action and category as when started from a launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private static Intent click(Activity activity, View view) {
        view.performClick();
        // Idling the main looper first lets clicks that post their work run before the started
        // activity is read; with no started activity the result is null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails early when the tapped button starts a different screen than expected, before
        // building that screen through setup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The image views of a screen, in order, and the drawables they show. */
    private static void images(View view, List<ImageView> views, List<Integer> drawables) {
        // An ImageView is recorded and not descended into; view groups are walked child by child,
        // so both lists follow layout order, depth first.
        if (view instanceof ImageView) {
            views.add((ImageView) view);
            // This relies on each image view having a drawable made from a resource id.
            drawables.add(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                images(((ViewGroup) view).getChildAt(i), views, drawables);
            }
        }
    }

    private static List<Integer> drawables(Activity activity, List<ImageView> views) {
        List<Integer> drawables = new ArrayList<>();
        // android.R.id.content holds what the activity passed to setContentView.
        images(activity.findViewById(android.R.id.content), views, drawables);
        return drawables;
    }

    private static Object onlyView(Activity activity) {
        // For screens that build a single view, the first child of the content frame is the view
        // given to setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launchShowsHomeAndEachButtonOpensItsScreen() {
        MainActivity home = launch();
        // The visible logo marks the home screen as shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_home_logo).getVisibility());

        // Each home button is checked only by the intent it starts; the target screens are not
        // built here.
        Intent help = click(home, home.findViewById(R.id.iv_home_help));
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertArrayEquals(new int[]{R.drawable.help_page0, R.drawable.help_page1, R.drawable.help_page2,
                R.drawable.help_page3}, help.getIntArrayExtra("images"));
        Intent setting = click(home, home.findViewById(R.id.iv_home_setting));
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        // The setting screen gets its switch images from the home screen's extras.
        assertEquals(R.drawable.switch_off, setting.getIntExtra("off", 0));
        assertEquals(VideoActivity.class.getName(),
                click(home, home.findViewById(R.id.iv_home_play)).getComponent().getClassName());
        assertEquals(FolderActivity.class.getName(),
                click(home, home.findViewById(R.id.iv_home_review)).getComponent().getClassName());
    }

    @Test
    public void storageFolderIsMadeOnlyWhenWriteStorageIsGranted() {
        MainActivity home = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;

        // Only the first result differs between the two calls: with it denied and the rest granted
        // no folder appears, with it granted and the rest denied the folder is made, so the folder
        // follows the write-storage answer alone.
        home.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{denied, granted, granted, granted});
        assertFalse(App.getVideoDir().exists());
        home.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{granted, denied, denied, denied});
        assertTrue(App.getVideoDir().isDirectory());
        // The folder sits at UFO/video under external storage, as App.getVideoDir builds it.
        assertTrue(App.getVideoDir().getPath().endsWith("/UFO/video"));
    }

    @Test
    public void storageAlreadyGrantedIsMadeAtLaunchAndNotAskedAgain() {
        // Granting before launch takes the path where no write-storage request is made.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = launch();
        assertTrue(App.getVideoDir().isDirectory());
        // The last request opens with RECORD_AUDIO, not write storage.
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void acceptingPrivacyIsSavedAndTheNextLaunchShowsNoDialog() {
        // Nothing has been agreed yet, so this first launch shows the privacy dialog.
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The positive button stores the agreement through SPUtil.
        assertTrue(SPUtil.getAgreePrivacy(app));

        assertFalse(launch().isFinishing());
        // The latest dialog is still the first one, so the second launch opened none.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void decliningPrivacyClosesTheHomeScreen() {
        MainActivity home = launch();
        // The negative button finishes the home screen and stores no agreement.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertFalse(SPUtil.getAgreePrivacy(app));
    }

    @Test
    public void policyAndTermsLinksOpenTheirAssetPages() throws Exception {
        // Pairs of link text shown in the privacy dialog and the asset page each link should open.
        String[][] links = {{"\u300a\u9690\u79c1\u653f\u7b56\u300b", "privacy.html"},
                {"\u300a\u7528\u6237\u534f\u8bae\u300b", "terms.html"}};
        for (String[] link : links) {
            // A new home screen per link gives a fresh dialog and a fresh queue of started
            // activities.
            MainActivity home = launch();
            ArrayList<View> found = new ArrayList<>();
            ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()
                    .findViewsWithText(found, link[0], View.FIND_VIEWS_WITH_TEXT);
            TextView content = (TextView) found.get(0);
            Spanned text = (Spanned) content.getText();
            // The span is looked up at the link's first character, so the click runs the
            // ClickableSpan covering that text.
            int at = text.toString().indexOf(link[0]);
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);

            // The span's click starts FCWebActivity from the home screen; open builds it so its
            // WebView loads.
            FCWebActivity page = open(FCWebActivity.class, shadowOf(home).getNextStartedActivity());
            String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
            assertEquals("file:////android_asset/" + link[1], url);
            // The asset named by the URL's last segment must exist and hold an h1; the \A
            // delimiter makes Scanner return the whole stream as one token.
            try (InputStream in = page.getAssets().open(Uri.parse(url).getLastPathSegment())) {
                assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("<h1>"));
            }
        }
    }

    @Test
    public void helpShowsEveryPageInOrderAndBackCloses() {
        MainActivity home = launch();
        HelpActivity help = open(HelpActivity.class, click(home, home.findViewById(R.id.iv_home_help)));
        List<ImageView> views = new ArrayList<>();
        // The back image comes first, then the pages in the order the home screen put them in the
        // images extra.
        assertEquals(java.util.Arrays.asList(R.drawable.btn_back, R.drawable.help_page0, R.drawable.help_page1,
                R.drawable.help_page2, R.drawable.help_page3), drawables(help, views));
        // views follows the same order, so index 0 is the back control.
        views.get(0).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void soundSwitchFlipsIsKeptAndBackCloses() {
        MainActivity home = launch();
        Intent intent = click(home, home.findViewById(R.id.iv_home_setting));
        SettingActivity setting = open(SettingActivity.class, intent);
        List<ImageView> views = new ArrayList<>();
        // With nothing stored the switch shows on, matching isSoundOn's default.
        assertEquals(java.util.Arrays.asList(R.drawable.btn_back, R.drawable.switch_on), drawables(setting, views));

        views.get(1).performClick();
        // One tap flips both the image and the stored value.
        assertEquals(R.drawable.switch_off, shadowOf(views.get(1).getDrawable()).getCreatedFromResId());
        assertFalse(SettingActivity.isSoundOn(app));
        // Reopening with the same intent shows off, so the choice outlives the screen; views keeps
        // growing, so index 0 below is still the first screen's back control.
        assertEquals(R.drawable.switch_off, (int) drawables(open(SettingActivity.class, intent), views).get(1));
        views.get(0).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void playWithoutUrlPlaysTheCameraStreamWithSound() {
        MainActivity home = launch();
        VideoActivity video = open(VideoActivity.class, click(home, home.findViewById(R.id.iv_home_play)));
        VideoView view = (VideoView) onlyView(video);
        assertEquals(video.getString(R.string.video_url), shadowOf(view).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        // The listener is fired by hand on a player set to full volume; with sound on by default
        // it leaves the volume as it was.
        MediaPlayer player = new MediaPlayer();
        player.setVolume(1, 1);
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
    }

    @Test
    public void soundSwitchedOffMutesTheVideo() {
        MainActivity home = launch();
        SettingActivity setting = open(SettingActivity.class, click(home, home.findViewById(R.id.iv_home_setting)));
        List<ImageView> views = new ArrayList<>();
        drawables(setting, views);
        // Index 1 is the sound switch; this tap stores sound off.
        views.get(1).performClick();

        // An explicit url extra takes the place of the string resource; the video screen is opened
        // directly, not from home.
        Intent play = new Intent(app, VideoActivity.class).putExtra("url", "rtsp://127.0.0.1:8554/live");
        VideoView view = (VideoView) onlyView(open(VideoActivity.class, play));
        assertEquals("rtsp://127.0.0.1:8554/live", shadowOf(view).getVideoURIString());
        MediaPlayer player = new MediaPlayer();
        player.setVolume(1, 1);
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        // The prepare listener sets both channels to zero.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(player).getRightVolume(), 0f);
    }

    @Test
    public void reviewListsRecordingsNewestFirstAndPlaysTheTappedOne() throws Exception {
        // The folder is made directly, so the test does not depend on the permission flow.
        app.initAppStoreage();
        File older = new File(App.getVideoDir(), "REC_20200609113558.avi");
        File newer = new File(App.getVideoDir(), "REC_20200610080000.avi");
        // createNewFile gives false for an existing file, so this also checks the folder held
        // neither name before.
        assertTrue(newer.createNewFile() && older.createNewFile());
        MainActivity home = launch();
        FolderActivity folder = open(FolderActivity.class, click(home, home.findViewById(R.id.iv_home_review)));
        ListView list = (ListView) onlyView(folder);
        assertEquals(2, list.getCount());
        // The later stamp sorts first under the reverse string order.
        assertEquals(newer.getName(), list.getItemAtPosition(0));
        assertEquals(older.getName(), list.getItemAtPosition(1));

        // Position 1 taps the older file.
        list.performItemClick(null, 1, 1);
        VideoActivity video = open(VideoActivity.class, shadowOf(folder).getNextStartedActivity());
        // The player receives the tapped file's file URI.
        assertEquals(Uri.fromFile(older).toString(), shadowOf((VideoView) onlyView(video)).getVideoURIString());
    }

    @Test
    public void reviewWithoutFolderIsEmpty() {
        // The test starts with no recordings folder, so FolderActivity's dir.list() returns null.
        assertFalse(App.getVideoDir().exists());
        // Built straight from Robolectric without an intent, not through the home screen.
        FolderActivity folder = Robolectric.buildActivity(FolderActivity.class).setup().get();
        assertEquals(0, ((ListView) onlyView(folder)).getCount());
        // No item was tapped, so nothing was started.
        assertNull(shadowOf(folder).getNextStartedActivity());
    }
}
