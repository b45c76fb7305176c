/*
 * Shows an action sheet with up to two wheel pickers. Each wheel lists strings given as lists, as
 * string arrays or as ints turned into decimal text. Callers set the lists, default indexes and
 * button titles before the sheet builds its view. onViewCreated then reads those fields to size
 * each wheel to its list, hide a wheel whose list is empty, and style the title and buttons. Done
 * reads both wheel positions, maps them back to strings and hands indexes and values to the
 * registered listener before dismissing; Cancel only dismisses.
 */
package io.edo.ui.pickers;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.shawnlin.numberpicker.NumberPicker;

import io.edo.edobase.R;
import io.edo.ui.utils.CustomActionSheetView;
import io.edo.ui.utils.ETheme;
import io.edo.ui.views.TextViews;
import io.edo.utils.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringsPicker extends CustomActionSheetView {

    /**
     * Receives each wheel's selected index and its string. A value is null when the index falls
     * outside that wheel's list.
     */
    public interface StringsPickerListener {
        void onStringsPicked(int i1, String v1, int i2, String v2);
    }

    private NumberPicker numberPicker1, numberPicker2;
    private TextView tvTitle;
    private Button btCancel, btDone;

    private String title;
    private String cancelButtonTitle;
    private String doneButtonTitle;
    /**
     * Backing lists for the two wheels; wheel positions 0..size-1 map one-to-one to the entries of
     * these lists.
     */
    private List<String> strings1, strings2;
    /**
     * Starting wheel positions; -1 skips setting the value so the wheel keeps its own start. They
     * are read only in onViewCreated, so set them before the view is built.
     */
    private int defaultIndex1 = 0, defaultIndex2 = 0;

    public StringsPicker(Activity ctx, String title, List<String> strings1, List<String> strings2) {
        super(ctx);
        this.title = title;
        this.strings1 = strings1;
        this.strings2 = strings2;
    }

    public StringsPicker(Activity ctx, String title, List<String> strings1, int[] strings2) {
        super(ctx);
        this.title = title;
        this.strings1 = strings1;
        setStrings2(strings2);
    }

    public StringsPicker(Activity ctx, String title, int[] strings1, List<String> strings2) {
        super(ctx);
        this.title = title;
        setStrings1(strings1);
        this.strings2 = strings2;
    }

    public StringsPicker(Activity ctx, String title, int[] strings1, int[] strings2) {
        super(ctx);
        this.title = title;
        setStrings1(strings1);
        setStrings2(strings2);
    }

    public StringsPicker(Activity ctx, String title, int[] strings1, String[] strings2) {
        super(ctx);
        this.title = title;
        setStrings1(strings1);
        setStrings2(strings2);
    }

    public StringsPicker(Activity ctx, String title, String[] strings1, int[] strings2) {
        super(ctx);

        this.title = title;
        setStrings1(strings1);
        setStrings2(strings2);
    }

    public StringsPicker(Activity ctx, String title, String[] strings1, String[] strings2) {
        super(ctx);
        this.title = title;
        setStrings1(strings1);
        setStrings2(strings2);
    }

    /**
     * Arrays.asList gives a fixed-size view backed by the array, so later writes into the array
     * change the labels the wheel shows.
     */
    public void setStrings1(String[] strings1) {
        this.strings1 = Arrays.asList(strings1);
    }

    public void setStrings2(String[] strings2) {
        this.strings2 = Arrays.asList(strings2);
    }

    /**
     * Turns each int into its decimal text, e.g. {5, 10} becomes ["5", "10"]. A null or empty
     * array leaves the current list untouched, so a constructor call leaves it null.
     */
    public void setStrings1(int[] strings1) {
        if (strings1 != null && strings1.length > 0) {
            this.strings1 = new ArrayList<String>();
            for (int i : strings1) {
                this.strings1.add(i + "");
            }
        }
    }

    public void setStrings2(int[] strings2) {
        if (strings2 != null && strings2.length > 0) {
            this.strings2 = new ArrayList<String>();
            for (int i : strings2) {
                this.strings2.add(i + "");
            }
        }
    }

    public void setDefaultIndex1(int defaultIndex1) {
        this.defaultIndex1 = defaultIndex1;
    }

    public void setDefaultIndex2(int defaultIndex2) {
        this.defaultIndex2 = defaultIndex2;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.strings_picker;
    }

    @Override
    public void onViewCreated(View mView) {

        mView.findViewById(R.id.ll_background).setBackgroundColor(ETheme.widgetBackgroundColor);

        tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        tvTitle.setTextColor(ETheme.tintColor);
        setTitle(title);

        btCancel = (Button) mView.findViewById(R.id.bt_cancel);
        btCancel.setTextColor(ETheme.tintColor);
        TextViews.setDefaultBoldTypeface(btCancel);
        setCancelButtonTitle(cancelButtonTitle);

        btDone = (Button) mView.findViewById(R.id.bt_done);
        btDone.setTextColor(ETheme.accentColor);
        TextViews.setDefaultBoldTypeface(btDone);
        setDoneButtonTitle(doneButtonTitle);

        numberPicker1 = (NumberPicker) mView.findViewById(R.id.numberPicker1);
        numberPicker1.setTextColor(ETheme.tintColor);
        numberPicker1.setSelectedTextColor(ETheme.tintColor);
        numberPicker1.setDividerColor(ETheme.dividerColor);

        // A list of size 0 hides this wheel instead of giving it a range; with strings1 = ["a",
        // "b", "c"] the range is 0..2.
        if (Lists.size(strings1) > 0) {
            numberPicker1.setMinValue(0);
            numberPicker1.setMaxValue(strings1.size() - 1);

            if (defaultIndex1 != -1) {
                numberPicker1.setValue(defaultIndex1);
            }
            // The wheel still works on int positions while the formatter shows strings1.get(i) as
            // each label, so position 1 reads "b" in the example above.
            numberPicker1.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int i) {
                    return strings1.get(i);
                }
            });
        } else {
            numberPicker1.setVisibility(View.GONE);
        }


        numberPicker2 = (NumberPicker) mView.findViewById(R.id.numberPicker2);
        numberPicker2.setTextColor(ETheme.tintColor);
        numberPicker2.setSelectedTextColor(ETheme.tintColor);
        numberPicker2.setDividerColor(ETheme.dividerColor);

        // Applies the same sizing, default and labelling as the first wheel, using strings2 and
        // defaultIndex2.
        if (Lists.size(strings2) > 0) {
            numberPicker2.setMinValue(0);
            numberPicker2.setMaxValue(strings2.size() - 1);
            if (defaultIndex2 != -1) {
                numberPicker2.setValue(defaultIndex2);
            }
            numberPicker2.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int i) {
                    return strings2.get(i);
                }
            });
        } else {
            numberPicker2.setVisibility(View.GONE);
        }

        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStringsPickerListener != null) {

                    // Positions are read at the moment Done is tapped. The size check turns a
                    // position outside the list into a null value, while the index is passed on
                    // unchanged.
                    int index1 = numberPicker1.getValue();
                    String value1 = (Lists.size(strings1) > index1) ? strings1.get(index1) : null;

                    int index2 = numberPicker2.getValue();
                    String value2 = (Lists.size(strings2) > index2) ? strings2.get(index2) : null;

                    mStringsPickerListener.onStringsPicked(index1, value1, index2, value2);
                }

                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * Stores the title so onViewCreated can reapply it once tvTitle exists.
     */
    public void setTitle(String title) {
        this.title = title;
        setTextViewText(tvTitle, title);
    }

    /**
     * Always stores the text, and applies it to the button only when the button exists and the
     * text is non-null. A null title leaves the button's current text, and a title set before the
     * view is built is applied in onViewCreated.
     */
    public void setCancelButtonTitle(String cancelButtonTitle) {
        this.cancelButtonTitle = cancelButtonTitle;
        if (btCancel != null && cancelButtonTitle != null) {
            btCancel.setText(cancelButtonTitle);
        }
    }

    public void setDoneButtonTitle(String doneButtonTitle) {
        this.doneButtonTitle = doneButtonTitle;
        if (btDone != null && doneButtonTitle != null) {
            btDone.setText(doneButtonTitle);
        }
    }

    /**
     * Read only inside the Done handler, so it can be set before or after the view is built.
     */
    StringsPickerListener mStringsPickerListener;

    public void setStringsPickerListener(StringsPickerListener stringsPickerListener) {
        mStringsPickerListener = stringsPickerListener;
    }

}
