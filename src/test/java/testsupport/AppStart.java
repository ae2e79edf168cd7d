/*
 * Runs one first launch from the launcher with no prior setup, acting as a first-time user, and
 * prints the class name and texts of every screen it passes. GameLaunch.run follows the screens
 * the app starts and calls onScreen once for each, which taps agree and grants requested
 * permissions before moving on.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drameVio.ProtocolDialogActivity;
import com.selnoVio.EvtevelStartActivity;
import com.selnoVio.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): runs the app from its launcher to the game screen as a first-time
 * user, tapping "agree" and granting the permissions, and prints each screen's name and texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Unlike GameLaunch.start, nothing is preset: no stored agreement, no granted permissions
        // and no freshProcess.
        Activity launcher = Robolectric.buildActivity(EvtevelStartActivity.class).setup().get();
        GameLaunch.run(launcher, AppStart::onScreen);
        // Prints true when CoreNative logged init within the five seconds run waits for it.
        System.out.println("== game screen up, CoreNative.init run: " + GameLaunch.logged("CoreNative", "init"));
    }

    private static void onScreen(Activity activity) {
        System.out.println("== screen " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        if (activity instanceof ProtocolDialogActivity) {
            System.out.println("== tap agree");
            activity.findViewById(com.drameVio.R.id.protocol_ok).performClick();
        } else if (activity instanceof PermissionActivity && shadowOf(activity).getLastRequestedPermission() != null) {
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            System.out.println("== grant " + String.join(", ", asked));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            // The zero-filled array reports every permission as granted, matching the grant just
            // made.
            activity.onRequestPermissionsResult(PermissionActivity.MY_PERMISSIONS_REQUEST_CODE, asked, new int[asked.length]);
        }
    }

    private static void printTexts(View view) {
        // An invisible view hides its whole subtree, so nothing below it is printed; visible views
        // are walked depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
