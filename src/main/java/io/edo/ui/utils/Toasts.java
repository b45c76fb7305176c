package io.edo.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import io.edo.edobase.App;
import io.edo.edobase.BaseActivity;

/**
 * Short messages for the user. Toasts may be asked for from any thread: they are shown on the
 * main thread. Snackbars sit on the activity's content view, coloured by their theme.
 */
public class Toasts {

    public enum Duration {
        SHORT, LONG, FOREVER
    }

    public enum Theme {
        INFO, SUCCESS, WARNING, ERROR
    }

    public static void show(String text, Duration duration) {
        show(Theme.INFO, text, duration);
    }

    /**
     * A toast has no FOREVER length, so FOREVER shows as LONG. Nothing is shown before the App
     * exists or for a null text.
     */
    public static void show(Theme theme, final String text, final Duration duration) {
        final Context context = App.getInstance();
        if (context == null || text == null)
            return;

        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration == Duration.SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
            }
        });
    }

    public static Snackbar showSnackbar(BaseActivity activity, String text, Duration duration, String buttonText, Runnable action) {
        return showSnackbar(activity, Theme.INFO, text, duration, buttonText, action);
    }

    /**
     * Must run on the UI thread. The button is added only with a text; tapping it runs the action
     * (if any) and closes the snackbar. INFO keeps the default colours.
     */
    public static Snackbar showSnackbar(BaseActivity activity, Theme theme, String text, Duration duration, String buttonText, final Runnable action) {
        View root = activity.findViewById(android.R.id.content);
        if (root == null || text == null)
            return null;

        int length = duration == Duration.FOREVER ? Snackbar.LENGTH_INDEFINITE
                : (duration == Duration.LONG ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
        Snackbar snackbar = Snackbar.make(root, text, length);

        if (theme == Theme.SUCCESS)
            snackbar.getView().setBackgroundColor(ETheme.greenColor);
        else if (theme == Theme.WARNING)
            snackbar.getView().setBackgroundColor(Color.rgb(0xF5, 0x7C, 0x00));
        else if (theme == Theme.ERROR)
            snackbar.getView().setBackgroundColor(ETheme.redColor);

        if (buttonText != null) {
            snackbar.setAction(buttonText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null)
                        action.run();
                }
            });
        }
        snackbar.show();
        return snackbar;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper())
            runnable.run();
        else
            new Handler(Looper.getMainLooper()).post(runnable);
    }
}
