package webservice;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import landevik.net.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test: starts the stand-in web service on its data (or the file
 * given as the first argument), points the app at it with http.proxyHost and http.proxyPort, opens
 * MainActivity in the host, Robolectric, and prints what its screen shows. It asserts nothing.
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        SoapService service = new SoapService(args.length > 0 ? args[0] : SoapService.DATA, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.port()));
        System.out.println("Stand-in web service on 127.0.0.1:" + service.port());
        Result result = JUnitCore.runClasses(Screen.class);
        service.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs inside Robolectric, which only a JUnit runner starts. */
    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void show() {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            if (view instanceof Button) {
                System.out.println("  [" + ((Button) view).getText() + "]");
            } else if (view instanceof TextView) {
                System.out.println("  " + ((TextView) view).getText());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
