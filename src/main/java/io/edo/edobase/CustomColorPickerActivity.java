/*
 * Shows a color wheel paired with a hex text field that mirror each other. On confirm, it stores
 * the chosen color for one slot of the current user and reports it to a listener supplied by the
 * caller. The static start method keeps the listener in a static field and launches the activity
 * with the slot index and the previous color as extras. onCreate reads those extras back, wires
 * the two-way sync and seeds the picker. Two flags stop each side's programmatic update from
 * echoing back into the other side.
 */
package io.edo.edobase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.rarepebble.colorpicker.ColorObserver;
import com.rarepebble.colorpicker.ColorPickerView;
import com.rarepebble.colorpicker.ObservableColor;

import io.edo.db.EUserDAO;
import io.edo.utils.Colors;
import io.edo.utils.Strings;

public class CustomColorPickerActivity extends BaseActivity {

    public static final String DEFAULT_COLOR_HEX = "#688cff";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_OLDCOLOR = "oldColor";
    /**
     * Static, so the listener passed to start reaches the new instance; each start call replaces
     * the previous listener.
     */
    private static Listener mListener;

    @BindView(R.id.colorPicker)
    ColorPickerView colorPicker;
    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.bt_done)
    ImageButton btDone;

    /**
     * Slot index read from EXTRA_INDEX, 0 when the extra is missing, and passed to setCustomColor
     * on confirm.
     */
    int index = 0;
    String oldColorHex = null;
    /**
     * Set just before the picker writes into the text field, so the next onTextChanged is ignored;
     * because it starts true, the very first text change is ignored as well.
     */
    boolean isFromColor = true;
    /**
     * Set just before the text field pushes a color into the picker, so the picker's next observer
     * callback does not rewrite the text.
     */
    boolean isFromText = false;

    public static void start(Context c, int index, String oldColorHex, Listener listener) {
        mListener = listener;

        Intent intent = new Intent(c, CustomColorPickerActivity.class);
        // NEW_TASK lets start be called with a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_OLDCOLOR, oldColorHex);

        c.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_color_picker);

        if (getIntent() != null && getIntent().getExtras() != null) {
            index = getIntent().getExtras().getInt(EXTRA_INDEX, 0);
            oldColorHex = getIntent().getExtras().getString(EXTRA_OLDCOLOR);
        }

        etColor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Consumes the flag so only the one echo caused by the picker is skipped; later
                // typing is handled normally.
                if (isFromColor) {
                    isFromColor = false;
                    return;
                }
                if (etColor.getText() != null) {
                    // The field holds the hex digits without a leading '#', because the observer
                    // strips it, so it is put back before parsing; input 1a2b3c is parsed as
                    // "#1a2b3c".
                    String text = "#" + etColor.getText().toString();
                    int color = Colors.fromHex(text);
                    // Text that parses to 0 leaves the picker unchanged.
                    if (color != 0) {
                        c.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isFromText = true;
                                colorPicker.setCurrentColor(color);
                            }
                        });
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        colorPicker.addColorObserver(new ColorObserver() {
            @Override
            public void updateColor(ObservableColor observableColor) {
                final int color = observableColor.getColor();

                if (isFromText) {
                    isFromText = false;
                    return;
                }

                final String hex = Colors.toHex(color);
                c.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag must be set before setText, because setText fires onTextChanged
                        // right away and that handler checks the flag.
                        isFromColor = true;
                        etColor.setText(hex.replace("#", ""));
                    }
                });
            }
        });

        // The picker's own alpha slider and hex field are hidden; the EditText plays the hex role
        // instead.
        colorPicker.showAlpha(false);
        colorPicker.showHex(false);

        // Seeding runs after both listeners are attached, so any observer notification it causes
        // goes through the sync above; with no old color, DEFAULT_COLOR_HEX is used.
        if (oldColorHex != null) {
            int color = Colors.fromHex(oldColorHex);
            colorPicker.setCurrentColor(color);
        } else {
            int color = Colors.fromHex(DEFAULT_COLOR_HEX);
            colorPicker.setCurrentColor(color);
        }

        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converted with Colors.toHex, the same form the observer shows in the field minus
                // its '#'.
                int color = colorPicker.getColor();
                String hex = Colors.toHex(color);
                onColorSelected(hex);
            }
        });
    }

    public void onColorSelected(String colorHex) {
        // An empty hex skips both the save and the listener, but the activity still finishes.
        if (Strings.isNotEmpty(colorHex)) {
            // Persists the color under the slot index; the listener is then given the same hex
            // string.
            new EUserDAO().setCustomColor(getDB(), index, colorHex, null);
            if (mListener != null) {
                mListener.onNewColor(colorHex);
            }
        }
        finish();
    }

    @Override
    public ActivityStyle getActivityStyleType() {
        return ActivityStyle.gallery;
    }

    @Override
    public boolean forceDarkTheme() {
        return true;
    }

    @Override
    public void setTransparentStatusBarColorOnly() {
    }

    public interface Listener {
        void onNewColor(String color);
    }
}
