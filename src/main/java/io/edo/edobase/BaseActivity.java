/*
 * Abstract base for the app's screens. It picks and applies a theme before the activity is
 * created, binds views after every setContentView, tracks pause state, keeps a lazily opened Realm
 * instance and shows a one-time offline banner driven by network callbacks. It also runs camera,
 * gallery, audio, document and place pickers through one flow: a pick method stores the caller's
 * listener and checks permissions with Dexter, then starts the picker. The result comes back
 * through onActivityResult or a picker callback, is turned into FileInfo objects (copied into a
 * file on a background executor when needed) and reaches the listener through onFilePicked.
 * Subclasses adjust behaviour by overriding hooks such as getActivityStyleType, forceLightTheme,
 * supportedOrientation and addResultsListeners.
 */
package io.edo.edobase;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.material.snackbar.Snackbar;
import com.jaeger.library.StatusBarUtil;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.kbeanie.multipicker.api.AudioPicker;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.CameraVideoPicker;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.MediaPicker;
import com.kbeanie.multipicker.api.callbacks.AudioPickerCallback;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.callbacks.MediaPickerCallback;
import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenAudio;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.api.entity.ChosenVideo;

import io.edo.api.edo.EAuthManager;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.edobase.camerascanner.ImageProcessingActivity;
import io.edo.ui.dialogs.EdoProgressDialog;
import io.edo.ui.dialogs.ImagePickersDialog;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.ui.utils.UIUtils;
import io.edo.ui.utils.Views;
import io.edo.ui.utils.eLog;
import io.edo.utils.AndroidOS;
import io.edo.utils.Colors;
import io.edo.utils.CompletionListener;
import io.edo.utils.DispatchQueue;
import io.edo.utils.ExternalApps;
import io.edo.utils.FileInfo;
import io.edo.utils.FileUtils;
import io.edo.utils.Lists;
import io.edo.utils.Locations;
import io.edo.utils.Preferences;
import io.edo.utils.Strings;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Implements the network callback so that NetworkStateListener, registered in onResume, can report
 * connectivity changes to this screen.
 */
public abstract class BaseActivity extends AppCompatActivity implements NetworkStateListener.NetworkStateReceiverListener {

    /**
     * Static, so one banner reference is shared by every activity; whichever activity sees the
     * connection come back dismisses a banner that another one showed.
     */
    static Snackbar noInternetBanner;
    /**
     * Request code for the document picker started by pickFiles; its result goes through
     * processUriData.
     */
    private static final int FILE_REQUEST_CODE = 65112;
    /**
     * A result under this code is parsed as a place by processLocation.
     */
    public static final int LOCATION_REQUEST_CODE = 65111;
    /**
     * A result under this code carries an "imagePath" extra that is forwarded to
     * ImageProcessingActivity.
     */
    public static final int PICK_PICTURE_FOR_SCAN = 1711;
    /**
     * A result under this code carries "imagePath" and "ocrEnabled"; the image is delivered to the
     * listener as a picked file.
     */
    public static final int PICK_PROCESSED_PICTURE = 1712;

    /**
     * One pool shared by all instances for UriProcessor tasks, with up to 100 worker threads, so
     * several URI conversions can run at once instead of queueing behind AsyncTask's default
     * serial executor.
     */
    private static Executor EXECUTOR = Executors.newFixedThreadPool(100);

    /**
     * Created in loadStyle during onCreate, so it exists before onResume, onPause and UriProcessor
     * use it; UriProcessor shows and dismisses it around its background work.
     */
    public EdoProgressDialog loading;
    public boolean mTwoPane = false;// If true -> multi-pane layout
    /**
     * Single slot: every pick method overwrites it, so a result always goes to the listener of the
     * most recent pick request.
     */
    private FilePickedListener mFilePickedListener;
    private LocationPickedListener mLocationPickedListener;
    private CameraImagePicker cameraImagePicker;
    private CameraVideoPicker cameraVideoPicker;
    private MediaPicker mediaPicker;
    private ImagePicker imagePicker;
    private FilePicker filePicker;
    private AudioPicker audioPicker;


    /**
     * Self-reference used inside anonymous classes and handed to libraries as the Context or
     * Activity; it is set first thing in onCreate, before any other step reads it.
     */
    public BaseActivity c;
    /**
     * Set to false in onResume before super and to true in onPause; read by isVisible.
     */
    public boolean isPaused;
    /**
     * Opened lazily by getDB and closed in onDestroy, but only when the activity is finishing.
     */
    private Realm db;
    /**
     * The timestamp suffix gives each instance its own registration key, so removeListener in
     * onPause drops only this activity's listener.
     */
    private String INTERNET_STATUS_TAG = "BaseTransitionActivity"+System.currentTimeMillis();


    /**
     * Order matters. Orientation and theme are applied before super.onCreate so the window is
     * built with that theme, and loadStyle also creates the loading dialog that onResume needs.
     * Pickers are built after super.onCreate, and the push-notification check runs last because it
     * may finish the activity at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        c = BaseActivity.this;
        setRequestedOrientation(supportedOrientation());
        loadStyle();
        super.onCreate(savedInstanceState);
        initPickers();
        processPushNotificationData();
    }

    /**
     * If the launching intent carries an "openUrl" extra that Strings.isWebUrl accepts, the link
     * is opened outside the app and this activity finishes; otherwise, including when there are no
     * extras, nothing happens.
     */
    public void processPushNotificationData() {
        Intent intent = getIntent();
        if(intent != null && intent.getExtras() != null) {
            String url = intent.getExtras().getString("openUrl");
            if(Strings.isWebUrl(url)) {
                ExternalApps.openWebLink(c, url);
                finish();
            }
        }
    }

    /**
     * Autorotation is allowed only on tablets; subclasses may override this.
     */
    public boolean isAutorotationEnabled() {
        return AndroidOS.isTablet(this);
    }

    /**
     * Tablets get SCREEN_ORIENTATION_UNSPECIFIED, which leaves the choice to the system; phones
     * are locked to portrait.
     */
    public int supportedOrientation() {
        return isAutorotationEnabled() ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void setRequestedOrientation (int requestedOrientation) {
        // On API 26 exactly, every orientation request is dropped and the activity keeps whatever
        // orientation the system gives it; every other API level forwards the request to the
        // platform.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Each setContentView overload runs ButterKnife.bind right after the views exist, so
     * subclasses' annotated fields are filled whichever overload they call.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the context only on Marshmallow and newer, so its inflation interception
        // applies there; older releases get the plain context.
        if (AndroidOS.hasMarshmallow())
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        else
            super.attachBaseContext(newBase);
    }

    /**
     * Registers for connectivity changes, resumes the loading dialog, shows the banner at once
     * from the current network state and lets subclasses attach result listeners. The
     * registration, the dialog state and the result listeners are undone in onPause.
     */
    @Override
    protected void onResume() {
        isPaused = false;
        super.onResume();
        NetworkStateListener.addListener(this, INTERNET_STATUS_TAG, this, true);
        loading.resume();
        showInternetBanner(AndroidOS.isInternetOn(this));
        addResultsListeners();
    }

    @Override
    protected void onPause() {
        isPaused = true;
        super.onPause();
        NetworkStateListener.removeListener(INTERNET_STATUS_TAG);
        loading.pause();
        removeResultsListeners();
    }

    /**
     * Empty hooks that subclasses override to subscribe in onResume and unsubscribe in onPause.
     */
    public void addResultsListeners() {}
    public void removeResultsListeners() {}

    /**
     * True until onPause has run; it is also true before the first onResume, because isPaused
     * starts false.
     */
    public boolean isVisible() {
        if(!isPaused)
            return true;
        else
            return false;
    }

    /**
     * Returns the cached Realm, fetching a new one from DBManager when none exists yet or the
     * cached one was closed, so a closed instance is replaced on the next call.
     */
    public Realm getDB() {
        if(db == null || db.isClosed()) {
            db = DBManager.getDBInstance();
        }

        return db;
    }

    /**
     * The refresh is posted to the UI thread so that it runs against the instance getDB returns on
     * that thread; Realm instances are tied to the thread that opened them.
     */
    public void refreshDB() {
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getDB().refresh();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the activity is destroyed only for recreation, the Realm instance is left open
        // here.
        if(c.isFinishing()) {
            if(db != null)
                db.close();
        }
    }

    /**
     * The same intent object is started again, so its extras, such as "openUrl", reach the new
     * instance too.
     */
    public void restartActivity() {
        Intent intent = getIntent();
        c.finish();
        startActivity(intent);
    }

    /**
     * Paints the window decor, the content root when Views finds one, and the navigation bar with
     * the same color.
     */
    public void setBackgroundColor(@ColorInt int color){
        getWindow().getDecorView().setBackgroundColor(color);
        View rootView = Views.getRootViewFrom(this);
        if(rootView != null) {
            rootView.setBackgroundColor(color);
        }

        setNavigationBarColor(color);
    }

    public void setStatusBarColor(@ColorInt int color) {
        // Below Oreo the status bar color is left unchanged.
        if(!AndroidOS.hasOreo())
            return;

        StatusBarUtil.setColor(c, color, 0);
    }

    /**
     * Below Oreo nothing changes. true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which makes the
     * system draw dark icons for a light bar, and false clears it. The other visibility flags are
     * kept by reading, masking and writing the value back.
     */
    public void setStatusBarLightMode(boolean lightIcons) {
        if(!AndroidOS.hasOreo())
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(lightIcons) {
                int flags = getWindow().getDecorView().getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flags);
            } else {
                int flags = getWindow().getDecorView().getSystemUiVisibility();
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }
    }

    /**
     * Chooses the bars' light mode from the color's brightness: a light background such as
     * Color.WHITE turns light mode on, and a dark one turns it off. Nothing happens below Oreo.
     */
    public void setBarsVisibleTintByBackgroundColor(@ColorInt int color) {
        if(!AndroidOS.hasOreo())
            return;

        UIUtils.setBarsLightMode(getWindow(), Colors.isLight(color));
    }

    /**
     * Lets content draw under the status bar and makes the bar itself transparent; nothing changes
     * below Oreo. setSystemUiVisibility replaces all visibility flags, so any light-mode flag set
     * earlier is lost; loadStyle calls setBarsVisibleTintByBackgroundColor after this method.
     */
    public void setTransparentStatusBarColorOnly() {
        if(!AndroidOS.hasOreo())
            return;

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        //make fully Android Transparent Status bar
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void setTransparentBarsColor() {
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, so content
        // shows behind the system bars. Unlike the other bar methods, this one has no version
        // check.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public void setNavigationBarColor(@ColorInt int color) {
        getWindow().setNavigationBarColor(color);
    }


    /**
     * Passes a null view; the view-and-resource overload resolves the string before the text
     * overload runs.
     */
    public void showSnackbar(@StringRes int stringRes, int snackbarDuration) {
        showSnackbar(null, stringRes, snackbarDuration);
    }

    public void showSnackbar(CharSequence text, int snackbarDuration) {
        // Uses the root of the decor view as the anchor.
        showSnackbar(getWindow().getDecorView().getRootView(), text, snackbarDuration);
    }

    public void showSnackbar(View rootView, @StringRes int stringRes, int snackbarDuration) {
        showSnackbar(rootView, getString(stringRes), snackbarDuration);
    }

    public void showSnackbar(View rootView, CharSequence text, int snackbarDuration) {
        showSnackbar(rootView, text.toString(), null, null, snackbarDuration);
    }


    /**
     * Maps Snackbar duration constants to Toasts durations: 0 (Snackbar.LENGTH_LONG) gives LONG,
     * LENGTH_INDEFINITE gives FOREVER, and anything else, such as LENGTH_SHORT, gives SHORT. The
     * display is posted to the UI thread, so any thread may call this. The optional button text
     * and Runnable are passed through for an action.
     */
    public void showSnackbar(View rootView, final String text, String snackbarButtonText, final Runnable r, int snackbarDuration) {
        final Toasts.Duration duration;

        if(snackbarDuration == 0)
            duration = Toasts.Duration.LONG;
        else if(snackbarDuration == Snackbar.LENGTH_INDEFINITE)
            duration = Toasts.Duration.FOREVER;
        else
            duration = Toasts.Duration.SHORT;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toasts.showSnackbar(c, text, duration, snackbarButtonText, r);
            }
        });
    }

    /*
      OVERRIDE NETWORK RECEIVER
    */

    @Override
    public void networkAvailable() {
        // Both network callbacks forward to showInternetBanner, which posts its own work to the UI
        // thread.
        showInternetBanner(true);
    }

    @Override
    public void networkUnavailable() {
        showInternetBanner(false);
    }


    /**
     * Offline: shows the warning only if the stored flag says it was never shown, then sets the
     * flag, so the banner appears once across activities and launches until resetInternetBanner
     * clears it. Online: dismisses whatever banner any activity showed and drops the reference,
     * but leaves the flag set.
     */
    public void showInternetBanner(final boolean isConnected) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isConnected && !isInternetBannerAlreadyShown()) {
                    noInternetBanner = Toasts.showSnackbar(c, Toasts.Theme.WARNING, Strings.get(R.string.noInternetConnectionMessage), Toasts.Duration.LONG, null, null);

                    setInternetBannerShown();

                } else if(isConnected) {
                    if(noInternetBanner != null)
                        noInternetBanner.dismiss();
                    noInternetBanner = null;

                }
            }
        });
    }

    /**
     * The three helpers share the preference key declared below, and each call creates a fresh
     * Preferences wrapper.
     */
    public static void resetInternetBanner() {
        Preferences defaultSharedPreferences = new Preferences();
        defaultSharedPreferences.put(PREF_KEY_NETWORK_UNAVAILABLE_ALREADY_SHOWN, false);
    }
    public static void setInternetBannerShown() {
        Preferences defaultSharedPreferences = new Preferences();
        defaultSharedPreferences.put(PREF_KEY_NETWORK_UNAVAILABLE_ALREADY_SHOWN, true);
    }
    public static final String PREF_KEY_NETWORK_UNAVAILABLE_ALREADY_SHOWN = "networkUnavailableAlreadyShown";
    public static boolean isInternetBannerAlreadyShown() {
        Preferences defaultSharedPreferences = new Preferences();
        return defaultSharedPreferences.getBoolean(PREF_KEY_NETWORK_UNAVAILABLE_ALREADY_SHOWN, false);
    }



    /**
     * FILE MULTIPICKER
     */

    String lastMediaOutputPath = null;

    /**
     * The camera output path is saved with the screen state so that, if the process is killed
     * while the camera app is open, the restored activity can still find the captured file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("picker_path", lastMediaOutputPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("picker_path")) {
                // Only the path is restored. The camera's result still arrives through
                // onActivityResult, which reads the file from this path and delivers it.
                lastMediaOutputPath = savedInstanceState.getString("picker_path");
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Builds six pickers bound to this activity, turning off thumbnail and metadata generation
     * where the code asks for it. The camera pickers and the gallery image picker reuse the
     * imagePickerCallback and videoPickerCallback fields; field initializers run before onCreate,
     * so those fields are already set here.
     */
    public void initPickers() {
        cameraImagePicker = new CameraImagePicker(BaseActivity.this);
        cameraImagePicker.setImagePickerCallback(imagePickerCallback);
        cameraImagePicker.shouldGenerateThumbnails(false);
        cameraImagePicker.shouldGenerateMetadata(false);

        cameraVideoPicker = new CameraVideoPicker(BaseActivity.this);
        cameraVideoPicker.setVideoPickerCallback(videoPickerCallback);
        cameraVideoPicker.shouldGenerateMetadata(false);

        mediaPicker = new MediaPicker(BaseActivity.this);
        mediaPicker.shouldGenerateThumbnails(false);
        mediaPicker.setMediaPickerCallback(new MediaPickerCallback() {
            @Override
            public void onMediaChosen(List<ChosenImage> list, List<ChosenVideo> list1) {
                ArrayList<FileInfo> files = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (ChosenImage chosenImage : list) {
                        FileInfo fileInfo = FileUtils.getFileInfo(App.getInstance(), Uri.parse(chosenImage.getOriginalPath()));
                        if (fileInfo != null)
                            files.add(fileInfo);
                    }
                }

                if (list1 != null && list1.size() > 0) {
                    for (ChosenVideo chosenVideo : list1) {
                        FileInfo fileInfo = FileUtils.getFileInfo(App.getInstance(), Uri.parse(chosenVideo.getOriginalPath()));
                        if (fileInfo != null)
                            files.add(fileInfo);
                    }
                }

                onFilePicked(files);
            }

            @Override
            public void onError(String s) {

            }
        });

        imagePicker = new ImagePicker(BaseActivity.this);
        imagePicker.shouldGenerateThumbnails(false);
        imagePicker.shouldGenerateMetadata(false);
        imagePicker.setImagePickerCallback(imagePickerCallback);

        audioPicker = new AudioPicker(BaseActivity.this);
        audioPicker.setAudioPickerCallback(new AudioPickerCallback() {
            @Override
            public void onAudiosChosen(List<ChosenAudio> list) {
                ArrayList<FileInfo> files = new ArrayList<>();
                for(ChosenAudio chosenAudio : list) {
                    FileInfo fileInfo = FileUtils.getFileInfo(App.getInstance(), Uri.parse(chosenAudio.getOriginalPath()));
                    if(fileInfo!=null)
                        files.add(fileInfo);
                }
                onFilePicked(files);
            }

            @Override
            public void onError(String s) {

            }
        });

        filePicker = new FilePicker(BaseActivity.this);
        filePicker.setFilePickerCallback(new FilePickerCallback() {
            @Override
            public void onFilesChosen(List<ChosenFile> list) {
                ArrayList<FileInfo> files = new ArrayList<>();
                for(ChosenFile chosenFile : list) {
                    FileInfo fileInfo = FileUtils.getFileInfo(App.getInstance(), Uri.parse(chosenFile.getOriginalPath()));
                    if(fileInfo != null)
                        files.add(fileInfo);
                }
                onFilePicked(files);
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * Only RESULT_OK is handled, so a cancelled or failed pick never reaches the listener. Camera
     * codes go back to the library pickers, URI-returning codes go through processUriData, the
     * scan codes pass an image path along, and LOCATION_REQUEST_CODE goes to processLocation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4222 || requestCode == 6444 || requestCode == 3111 || requestCode == FILE_REQUEST_CODE || requestCode == 7555 || requestCode == 9777 || requestCode == 10888 || requestCode == PICK_PICTURE_FOR_SCAN || requestCode == PICK_PROCESSED_PICTURE) {
                //on device
                if (requestCode == 4222) {
                    // Rebuilt if absent, then pointed at lastMediaOutputPath before submit, so the
                    // library reads the file the camera wrote even after recreation.
                    if (cameraImagePicker == null) {
                        cameraImagePicker = new CameraImagePicker(c);
                        cameraImagePicker.setImagePickerCallback(imagePickerCallback);
                    }
                    cameraImagePicker.reinitialize(lastMediaOutputPath);
                    cameraImagePicker.submit(data);

                } else if (requestCode == 6444) {
                    // Same rebuild-and-reinitialize step for the video capture.
                    if (cameraVideoPicker == null) {
                        cameraVideoPicker = new CameraVideoPicker(c);
                        cameraVideoPicker.setVideoPickerCallback(videoPickerCallback);
                    }
                    cameraVideoPicker.reinitialize(lastMediaOutputPath);
                    cameraVideoPicker.submit(data);

                } else if (requestCode == 3111)
                    processUriData(data);
                else if (requestCode == FILE_REQUEST_CODE)
                    processUriData(data);
                else if (requestCode == 7555)
                    processUriData(data);
                else if (requestCode == 9777)
                    processUriData(data);
                else if (requestCode == 10888)
                    processUriData(data);
                else if (requestCode == PICK_PICTURE_FOR_SCAN) {
                    // A missing "imagePath" extra ends the flow with no callback.
                    String imagePath = data.getStringExtra("imagePath");
                    if(imagePath != null)
                        ImageProcessingActivity.startActivityForResult(c, imagePath);
                }else if (requestCode == PICK_PROCESSED_PICTURE) {
                    String imagePath = data.getStringExtra("imagePath");
                    // ocrEnabled defaults to true when the extra is missing; true tags the file's
                    // analysis as "handwritten", and false leaves it null.
                    boolean ocrEnabled = data.getBooleanExtra("ocrEnabled", true);
                    if(imagePath != null) {
                        onFilePicked(imagePath, ocrEnabled ? "handwritten" : null);
                    }
                }
            } else if (requestCode == LOCATION_REQUEST_CODE) {
                processLocation(data);
            }
        }
    }

    /**
     * Reads only the single URI from data.getData(). An error toast appears only when a URI was
     * present but produced no FileInfo, and the listener is still called with the possibly empty
     * list. A null intent does nothing, and the intent is returned unchanged.
     */
    private Intent processUriData(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            processUris(Lists.newList(uri), new CompletionListener<List<FileInfo>>() {
                @Override
                public void onComplete(List<FileInfo> obj) {
                    if(uri != null && !Lists.isNotEmpty(obj))
                        Toasts.show(Strings.get(R.string.errorRetry), Toasts.Duration.SHORT);
                    onFilePicked(obj);
                }
            });
        }
        return data;
    }

    /**
     * Shared by the camera image picker and the gallery image picker; it converts each chosen
     * original path into FileInfo and drops the ones that cannot be resolved.
     */
    ImagePickerCallback imagePickerCallback = new ImagePickerCallback() {
        @Override
        public void onImagesChosen(List<ChosenImage> list) {
            ArrayList<FileInfo> files = new ArrayList<>();
            for (ChosenImage chosenImage : list) {
                FileInfo fileInfo = FileUtils.getFileInfo(App.getInstance(), Uri.parse(chosenImage.getOriginalPath()));
                if (fileInfo != null)
                    files.add(fileInfo);
            }

            onFilePicked(files);
        }

        @Override
        public void onError(String s) {

        }
    };

    /**
     * Used by the camera video picker, both at setup and when the picker is rebuilt in
     * onActivityResult.
     */
    VideoPickerCallback videoPickerCallback = new VideoPickerCallback() {
        @Override
        public void onVideosChosen(List<ChosenVideo> list) {
            ArrayList<FileInfo> files = new ArrayList<>();
            for (ChosenVideo chosenVideo : list) {
                FileInfo fileInfo = FileUtils.getFileInfo(App.getInstance(), Uri.parse(chosenVideo.getOriginalPath()));
                if (fileInfo != null)
                    files.add(fileInfo);
            }
            onFilePicked(files);
        }

        @Override
        public void onError(String s) {

        }
    };

    /**
     * Asks for storage read permission, then converts the URIs on the shared executor. The
     * conversion starts whether or not the permission was granted; only the rationale path cancels
     * the request and completes at once with an empty list.
     */
    void processUris(List<Uri> uris, final CompletionListener<List<FileInfo>> completionListener) {
        Dexter.withContext(c)
            .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE
            ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                new UriProcessor(c, uris, completionListener).executeOnExecutor(EXECUTOR);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.cancelPermissionRequest();
                if (completionListener != null) {
                    completionListener.onComplete(new ArrayList<FileInfo>());
                }
            }
        }).check();
    }

    /**
     * Static nested class, so it holds the activity only through its explicit field. The loading
     * dialog is shown before the background work and dismissed afterwards only if this task opened
     * it; a dialog that was already showing stays up for whoever opened it.
     */
    private static class UriProcessor extends AsyncTask<String, String, ArrayList<FileInfo>> {
        BaseActivity c;
        List<Uri> uris;
        boolean loadingAlreadyShowing = false;
        CompletionListener<List<FileInfo>> completionListener;

        public UriProcessor(BaseActivity c, List<Uri> uris, CompletionListener<List<FileInfo>> completionListener) {
            this.c = c;
            this.uris = uris;
            this.completionListener = completionListener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(!c.loading.isShowing())
                c.loading.show(R.string.loading, R.string.loading);
            else
                loadingAlreadyShowing = true;
        }

        @Override
        protected ArrayList<FileInfo> doInBackground(String... strings) {
            ArrayList<FileInfo> fileInfos = new ArrayList<>();
            if (uris != null && uris.size() > 0) {
                for (int i = 0; i < uris.size(); i++) {
                    FileInfo fileInfo = FileUtils.getFileInfo(c, uris.get(i));
                    if (fileInfo == null) {
                        String path = FileUtils.createFileFromUri(c, uris.get(i));
                        if (path != null)
                            fileInfo = FileUtils.getFileInfo(path);
                    }

                    if (fileInfo != null)
                        fileInfos.add(fileInfo);
                }
            }

            return fileInfos;
        }

        @Override
        protected void onPostExecute(ArrayList<FileInfo> fileInfos) {
            super.onPostExecute(fileInfos);

            if(!loadingAlreadyShowing)
                c.loading.dismiss();

            if (completionListener != null) {
                completionListener.onComplete(fileInfos);
            }
        }
    }









    /**
     * Receives every batch of picked files; the list may be empty when nothing could be resolved.
     */
    public interface FilePickedListener {
        void onFilePicked(List<FileInfo> fileInfos);
    }

    public void pickImageFromCameraOrDevice(FilePickedListener listener) {
        // Hands the camera-or-gallery choice to ImagePickersDialog along with the listener.
        new ImagePickersDialog(this, listener).show();
    }

    public void takePhoto(FilePickedListener listener) {
        // The stale path is cleared first so that an earlier capture's path is not kept and saved
        // with the screen when no new capture starts.
        lastMediaOutputPath = null;
        setFilePickedListener(listener);
        Dexter.withContext(c)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            // The library returns the path it will write to. It is stored so
                            // onActivityResult and onSaveInstanceState can use it; if permission
                            // is denied, the path stays null and nothing starts.
                            lastMediaOutputPath = cameraImagePicker.pickImage();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.cancelPermissionRequest();
                    }
                }).check();
    }

    /**
     * Same flow as takePhoto, but it asks only for the camera permission and keeps the returned
     * output path for the video branch of onActivityResult.
     */
    public void takeVideo(FilePickedListener listener) {
        lastMediaOutputPath = null;
        setFilePickedListener(listener);
        Dexter.withContext(c)
                .withPermissions(Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            lastMediaOutputPath = cameraVideoPicker.pickVideo();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.cancelPermissionRequest();
                    }
                }).check();
    }

    /**
     * Starts the gallery picker only when read permission is granted; on denial the listener stays
     * set but nothing is launched.
     */
    public void pickImageFromGallery(FilePickedListener listener) {
        setFilePickedListener(listener);
        Dexter.withContext(c)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            imagePicker.pickImage();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.cancelPermissionRequest();
                    }
                }).check();
    }

    /**
     * Like pickImageFromGallery, but the picker offers images and videos together.
     */
    public void pickMediaFromGallery(FilePickedListener listener) {
        setFilePickedListener(listener);
        Dexter.withContext(c)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            mediaPicker.pickMedia();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {

                    }
                }).check();
    }

    public void pickAudio(FilePickedListener listener) {
        // Audio version of the gallery flow: the picker starts only when read permission is
        // granted.
        setFilePickedListener(listener);
        Dexter.withContext(c)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            audioPicker.pickAudio();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.cancelPermissionRequest();
                    }
                }).check();
    }

    /**
     * toString yields the MIME type that pickFiles puts on the intent; PDF, for example, gives
     * "application/pdf".
     */
    public enum FileType {
        PDF("application/pdf"),
        ALL("*/*");


        String type;

        private FileType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    public void pickFiles(FilePickedListener listener) {
        pickFiles(FileType.ALL, listener);
    }

    /**
     * Opens the system document picker for the given MIME type, and the result comes back under
     * FILE_REQUEST_CODE. The intent is launched after the permission check whatever its outcome.
     */
    public void pickFiles(final FileType fileType, FilePickedListener listener) {
        setFilePickedListener(listener);
        Dexter.withContext(c)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType(fileType.toString());
                        startActivityForResult(intent, FILE_REQUEST_CODE);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.cancelPermissionRequest();
                    }
                }).check();
    }

    /**
     * Wraps one path as a one-item list carrying the given analysis tag; an unreadable path yields
     * an empty list, which is still delivered.
     */
    public void onFilePicked(String filePath, String analysis) {
        ArrayList<FileInfo> files = new ArrayList<>();
        FileInfo fileInfo = FileUtils.getFileInfo(filePath);
        if(fileInfo != null) {
            fileInfo.analysis = analysis;
            files.add(fileInfo);
        }

        onFilePicked(files);
    }

    /**
     * Central delivery point for every picker path; it does nothing when no listener has been set.
     * Subclasses may override it to intercept results.
     */
    public void onFilePicked(List<FileInfo> fileInfos) {
        if(mFilePickedListener != null)
            mFilePickedListener.onFilePicked(fileInfos);
    }

    /**
     * Call this method to set the delegate listener.
     *
     * @param filePickedListener : A class implementing {@link io.edo.edobase.BaseActivity.FilePickedListener} interface.
     */
    public void setFilePickedListener(FilePickedListener filePickedListener) {
        this.mFilePickedListener = filePickedListener;
    }


    /**
     * LOCATION PICKED
     */
    public void pickLocation(LocationPickedListener listener) {
        // The listener is stored first. If Play services is missing or needs repair, the exception
        // is only printed and the listener is never called.
        mLocationPickedListener = listener;
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            startActivityForResult(builder.build(this), LOCATION_REQUEST_CODE);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    public void processLocation(Intent data) {
        // Builds a Location from the place's coordinates and address and adds the name when there
        // is one; a null place produces no callback.
        final Place place = PlacePicker.getPlace(data, this);
        if(place != null) {
            eLog.i("PLACE PICKED", "NAME: "+place.getName());
            eLog.d("PLACE PICKED", "ADDRESS: "+place.getAddress());
            Locations.Location location = new Locations.Location(place.getLatLng().latitude, place.getLatLng().longitude, place.getAddress());
            if(place.getName() != null)
                location.setName(place.getName().toString());
            onLocationPicked(location);
        }
    }

    public void onLocationPicked(Locations.Location location) {
        if(mLocationPickedListener != null)
            mLocationPickedListener.onLocationPicked(location);
    }

    public interface LocationPickedListener {
        void onLocationPicked(Locations.Location location);
    }

    public void setLocationPickedListener(LocationPickedListener listener) {
        this.mLocationPickedListener = listener;
    }



    /**
     * Returns whether a user is authenticated. With redirectToLogin set, a failed check also opens
     * the login screen and finishes this one; false is returned either way.
     */
    public boolean isLogged(boolean redirectToLogin) {
        if(!CurrentUser.isAuthenticated()) {
            if(redirectToLogin) {
                App.getInstance().startLoginActivity();
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * If offline, EUIUtils shows its dialog with a retry that calls logout again with the same
     * pushId, and this call stops. Otherwise the loading dialog covers the logout on the global
     * queue: on success the activity finishes and login opens, and on failure only the dialog
     * closes and the user stays on this screen.
     */
    public void logout(final String pushId) {
        if(EUIUtils.isInternetOffDialog(this, new Runnable() {
            @Override
            public void run() {
                logout(pushId);
            }
        }, null)) {
            return;
        }

        loading.show(R.string.logout, R.string.loading);
        DispatchQueue.global().async(new Runnable() {
            @Override
            public void run() {
                if (EAuthManager.logout(c, pushId)) {
                    loading.dismiss();
                    finish();
                    App.getInstance().startLoginActivity();
                } else
                    loading.dismiss();
            }
        });
    }



    /**
     * Applies the current theme background to the window, the root view and the navigation bar.
     */
    public void loadUITheme() {
        setBackgroundColor(ETheme.backgroundColor);
    }

    /**
     * Hook for subclasses; by default the no-action-bar style is used.
     */
    public ActivityStyle getActivityStyleType() {
        return ActivityStyle.noActionBar;
    }

    /**
     * forceLightTheme is checked before forceDarkTheme, so if both return true the light variant
     * wins.
     */
    public boolean forceLightTheme() {
        return false;
    }

    public boolean forceDarkTheme() {
        return false;
    }

    public enum ActivityStyle { base, transparent, noActionBar, fullscreen, editor, editorStatusBar, gallery, activityDialog }
    /**
     * Starts from ETheme's light flag, applies the force overrides, then picks the style for the
     * subclass's ActivityStyle. Example: a dark ETheme with type editor gives
     * Base_Dark_Activity_Editor, and the same with forceLightTheme true gives
     * Base_Light_Activity_Editor. gallery always maps to the dark gallery style.
     */
    private int getActivityStyleResource() {
        boolean isLight = ETheme.isLight();

        if(forceLightTheme())
            isLight = true;
        else if(forceDarkTheme())
            isLight = false;

        int result = isLight ? R.style.Base_Light_Activity_NoActionBar : R.style.Base_Dark_Activity_NoActionBar;
        switch (getActivityStyleType()) {

            case base:
                result = isLight ? R.style.Base_Light : R.style.Base_Dark;
                break;

            case transparent:
                result = isLight ? R.style.Base_Light_Activity_Transparent : R.style.Base_Dark_Activity_Transparent;
                break;

            case noActionBar:
                result = isLight ? R.style.Base_Light_Activity_NoActionBar : R.style.Base_Dark_Activity_NoActionBar;
                break;

            case fullscreen:
                result = isLight ? R.style.Base_Light_Activity_FullScreen : R.style.Base_Dark_Activity_FullScreen;
                break;

            case editor:
                result = isLight ? R.style.Base_Light_Activity_Editor : R.style.Base_Dark_Activity_Editor;
                break;

            case editorStatusBar:
                result = isLight ? R.style.Base_Light_Activity_Editor_Statusbar : R.style.Base_Dark_Activity_Editor_Statusbar;
                break;

            case gallery:
                result = R.style.Base_Dark_Activity_Gallery;
                break;

            case activityDialog:
                result = isLight ? R.style.Base_Light_ActionSheet : R.style.Base_Dark_ActionSheet;
                break;
        }

        return result;
    }

    /**
     * Runs before super.onCreate. The color used to tint the bars follows the same override order:
     * forced light uses white, so Colors.isLight is true and the bars get light mode, while forced
     * dark uses black. The loading dialog that onResume relies on is also created here.
     */
    private void loadStyle() {
        setTheme(getActivityStyleResource());
        setTransparentStatusBarColorOnly();

        int bgColor = ETheme.backgroundColor;

        if(forceLightTheme())
            bgColor = Color.WHITE;
        else if(forceDarkTheme())
            bgColor = Color.BLACK;

        setBarsVisibleTintByBackgroundColor(bgColor);

        loading = new EdoProgressDialog(c, R.string.loading, R.string.loading);
    }



}
