/*
 * Application singleton that loads shared file-type, color and theme data at startup, installs a
 * default-font interceptor on Marshmallow and later, and keeps the main socket service open for an
 * authenticated user. The socket is requested at creation, after login completes and each time the
 * app returns to the foreground, each time gated on CurrentUser.isAuthenticated. The static
 * helpers reach resources through the stored instance, so they work only after onCreate has run.
 */
package io.edo.edobase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.multidex.MultiDexApplication;

import io.edo.db.support.CurrentUser;
import io.edo.ui.support.DrawerUtils;
import io.edo.ui.utils.ETheme;
import io.edo.utils.AndroidOS;
import io.edo.utils.Colors;
import io.edo.utils.FileInfo;
import io.edo.utils.Foreground;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

/**
 * App's singleton
 */
public class App extends MultiDexApplication implements Foreground.Listener {

    private static App _this;

    public static App getInstance() {
        return _this;
    }

    public static Resources getRes() {

        return getInstance().getResources();
    }

    /**
     * Looks up a resource id by name and resource type (reference) in this app's package;
     * getIdentifier returns 0 when no such resource exists.
     */
    public static int findResourceId(String reference, String name) {

        return getInstance().getResources().getIdentifier(name, reference, getInstance().getPackageName());
    }

    @Override
    public void onCreate() {
        // Stored before super.onCreate and the loaders below, so any of them that call getInstance
        // or getRes already see this instance.
        _this = this;
        super.onCreate();
        Foreground.init(this);
        // Registering as listener routes foreground transitions to onBecameForeground, which
        // reopens the socket.
        Foreground.get().addListener(this);

        FileInfo.loadFileTypes();
        Colors.load();
        ETheme.loadTheme();
        // The font interceptor is installed only on Marshmallow or later; older systems keep their
        // default fonts.
        if (AndroidOS.hasMarshmallow()) {
            ViewPump.init(ViewPump.builder()
                    .addInterceptor(new CalligraphyInterceptor(
                            new CalligraphyConfig.Builder()
                                    .setDefaultFontPath("fonts/OpenSans-Regular.ttf")
                                    .setFontAttrId(R.attr.fontPath)
                                    .build()))
                    .build());
        }

        DrawerUtils.initDrawer();
        openSocket();

    }

    public static String getApplicationName() {

        Context context = App.getInstance();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the label was given as a literal string, so nonLocalizedLabel is
        // used instead of a string resource.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    public void onLoginComplete() {

        if (CurrentUser.isAuthenticated())
            openSocket();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onBecameBackground() {

    }

    @Override
    public void onBecameForeground() {
        openSocket();
    }

    public String getDefaultNotificationsChannelId() {
        return "Default";
    }

    public String getGoogleServerClientId() {

        return "YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com";
    }

    public void startLoginActivity() {

    }

    public int getNotificationIconResource() {

        return R.mipmap.ic_launcher;
    }

    public void openSocket() {

        // MainSocketService is asked to open only while a user is authenticated; otherwise the
        // call does nothing.
        if (CurrentUser.isAuthenticated())
            MainSocketService.openSocket(this);
    }

    public void onSocketEndWork() {
    }

    public void sendCustomError(int level, String tag, String msg, String details, String note, String docs) {
    }


}
