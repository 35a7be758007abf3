package landevik.net;

import android.app.Activity;

/**
 * Makes a screen's SOAP call on a worker thread, so that a slow or unreachable service can't
 * freeze the screen, then runs show() on the main thread, where response() gives back what the
 * call returned or throws what it threw.
 */
abstract class SoapLoad extends Thread {
    private final Activity screen;
    private Object response;
    private Exception failure;

    SoapLoad(Activity screen) {
        this.screen = screen;
    }

    /** Runs on the worker thread: makes the call and returns the envelope's response. */
    abstract Object call() throws Exception;

    /** Runs on the main thread once the call is over. */
    abstract void show();

    Object response() throws Exception {
        if (failure != null) {
            throw failure;
        }
        return response;
    }

    @Override
    public void run() {
        try {
            response = call();
        } catch (Exception e) {
            failure = e;
        }
        screen.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }
}
