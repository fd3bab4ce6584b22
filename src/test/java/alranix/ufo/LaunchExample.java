/*
 * Runs under Robolectric and prints, rather than asserts, what a user sees at start: it resolves
 * the package's launcher activity, builds it through setup, dumps the latest alert dialog's view
 * tree, presses its positive button, then dumps the activity's content view. print walks a view
 * tree depth first, one indented line per visible view.
 */
package alranix.ufo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's start, not a test: Robolectric stands in for the phone. Launches the manifest's
 * launcher activity as a phone's launcher does, prints the privacy dialog, accepts it and prints
 * the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // Limiting the MAIN/LAUNCHER intent to this package makes resolveActivity return this
        // app's entry from the manifest.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo;
        // Setting the component gives the activity the same explicit intent a launcher would
        // deliver.
        launcher.setClassName(info.packageName, info.name);
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(info.name), launcher).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("== " + info.name + " shows a dialog:");
        print(dialog.getWindow().getDecorView(), "  ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the click, such as dismissing the dialog,
        // before its state is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== accepted; dialog showing: " + dialog.isShowing() + "; the screen:");
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = view.getClass().getSimpleName();
        // Only positive ids have entry names; View.NO_ID is -1.
        if (view.getId() > 0) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            // A drawable not created from a resource has no positive id and prints as "?".
            line += " image=" + (image > 0 ? view.getResources().getResourceEntryName(image) : "?");
        }
        System.out.println(indent + line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
