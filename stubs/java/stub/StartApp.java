/*
 * The README's start command: starts the stand-in server (PpobServer), points the app at it, opens
 * the app's LAUNCHER activity under Robolectric, follows the screens it opens and prints the one it
 * reaches with its visible texts. With -Dpassword=... it then logs in there (with the number the
 * login screen fills in, or -Dusername=...) and prints the screen that follows.
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.SELRERIA.ppob.Connection.Constants;
import com.SELRERIA.ppob.Login.LoginActivity_;
import com.SELRERIA.ppob.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        PpobServer server = new PpobServer();
        try {
            Constants.BASE_URL = server.url();
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = follow(open(launch));

            String password = System.getProperty("password");
            if (password != null && activity instanceof LoginActivity_) {
                print(activity);
                if (System.getProperty("username") != null) {
                    ((EditText) activity.findViewById(R.id.et_username)).setText(System.getProperty("username"));
                }
                ((EditText) activity.findViewById(R.id.et_password)).setText(password);
                activity.findViewById(R.id.btn_masuk).performClick();
                settle();
                if (ShadowToast.getTextOfLatestToast() != null) {
                    System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
                }
                activity = follow(activity);
            }
            print(activity);
        } finally {
            server.stop();
        }
    }

    /** Lets the activity answer, then opens each activity it starts in turn. */
    private static Activity follow(Activity activity) throws Exception {
        settle();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = open(next);
            settle();
        }
        return activity;
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper for two seconds of its clock while the answers of the server come in. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                System.out.println("  " + textView.getText());
            } else if (textView.getHint() != null) {
                System.out.println("  [" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
