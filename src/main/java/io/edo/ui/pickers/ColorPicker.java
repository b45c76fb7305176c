/*
 * Builds and drives a color selection panel. load inflates or reuses a view, sizes it from the
 * smaller screen dimension and hands it to ColorPickerViewLoader, which shows the items in a
 * six-column grid. setupColors fills one shared item list with five preset colors, a remove item
 * and up to five user colors from CurrentUser preferences, adding an add item while fewer than
 * five are stored. A tap sets selectedColor, reports it through ColorPickerListener and then calls
 * ColorPickerDismissListener. User-color taps first pass a Runnable to customColorClick and do
 * nothing unless the listener runs it. Edit mode shows only user colors, with an edit overlay, and
 * a tap on one opens CustomColorPickerActivity.
 */
package io.edo.ui.pickers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import io.edo.db.support.CurrentUser;
import io.edo.edobase.CustomColorPickerActivity;
import io.edo.edobase.R;
import io.edo.ui.icons.Icons;
import io.edo.ui.pickers.ColorPickerViewLoader.ColorsAdapter;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.utils.AndroidOS;
import io.edo.utils.Colors;
import io.edo.utils.Dimensions;
import io.edo.utils.ImageUtils;
import io.edo.utils.Images;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorPicker {

    /**
     * getDefaultColorItem indexes this list with 0 to 4, so the five preset calls in setupColors
     * must match its length.
     */
    public static final List<String> COLORS = Arrays.asList("#fffcb8", "#d8ead2", "#c9daf8", "#f4cccc", "#d8d1e3");

    Activity activity;

    /**
     * A null value means no color, and onColorSelected turns it into clearButtonClick instead of
     * saveButtonClick.
     */
    protected Integer selectedColor;

    ColorPickerViewLoader colorPickerViewLoader;

    public boolean isEditMode = false;

    ColorPickerListener mColorPickerListener;

    ColorPickerDismissListener mColorPickerDismissListener;


    /**
     * Pixel diameter of every circle drawn by getColorIcon; load recomputes it, so 50 applies only
     * to icons built before load.
     */
    int colorDiamenter = 50;

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    public View load() {
        return load(null);
    }

    public View load(View view) {

        if (view == null) view = activity.getLayoutInflater().inflate(R.layout.layout_color_picker, null);

        // Example: on a 1080x1920 screen the width is 1080. If Dimensions.toPx(30) gives 90, the
        // frame is 1080 - 180 = 900 wide and each circle is 900 / 6 = 150, or 75 on a tablet.
        int contentWidth = Math.min(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
        int padding = (int) Dimensions.toPx(30);
        Views.setFrame(view, contentWidth - padding * 2, ViewGroup.LayoutParams.WRAP_CONTENT);

        colorDiamenter = (contentWidth - padding * 2) / 6;
        colorDiamenter /= AndroidOS.isTablet(activity) ? 2 : 1;

        // setup has to come after the diameter is set, because setupColors draws all icons at
        // colorDiamenter.
        setup(view);

        return view;
    }

    public void setDefaultColor(Integer color) {
        selectedColor = color;
    }

    List<ColorsAdapter.Item> items = new ArrayList<>();
    String[] customColors;

    /**
     * Six columns let the five presets plus the remove item fill the first row, so user colors
     * start on the second row.
     */
    public void setup(final View view) {

        setupColors();

        colorPickerViewLoader = new ColorPickerViewLoader(view);
        // The adapter keeps this same list instance, and setupColors clears and refills it in
        // place before each reloadItems.
        colorPickerViewLoader.loadItems(items, 6);
        colorPickerViewLoader.setColorPickerViewListener(new ColorPickerViewLoader.ColorPickerViewListener() {
            @Override
            public void onEditClick() {
                // Flips the mode, sets the title and the button icon (the edit icon while
                // selecting, the palette icon while editing), then rebuilds the grid.
                isEditMode = !isEditMode;

                colorPickerViewLoader.tvTitleSmall.setText(isEditMode ? R.string.edit : R.string.select);
                colorPickerViewLoader.editButton.setImageDrawable(!isEditMode ? Icons.Toolbar.edit(ETheme.valueColor, 23) : Icons.Toolbar.palette(ETheme.valueColor, 23));

                setupColors();
                colorPickerViewLoader.reloadItems(items);
            }

            @Override
            public void onDoneClick() {
                // Done and close only dismiss the panel; no color is reported to
                // ColorPickerListener.
                if (mColorPickerDismissListener != null)
                    mColorPickerDismissListener.onDismiss();
            }

            @Override
            public void onCloseClick() {
                if (mColorPickerDismissListener != null)
                    mColorPickerDismissListener.onDismiss();
            }
        });

    }

    /**
     * The order of adds fixes each item's position in the grid. In edit mode only the user colors
     * and the add item remain.
     */
    public void setupColors() {

        items.clear();

        if (isEditMode == false) {

            int i = 0;
            items.add(getDefaultColorItem(i++));
            items.add(getDefaultColorItem(i++));
            items.add(getDefaultColorItem(i++));
            items.add(getDefaultColorItem(i++));
            items.add(getDefaultColorItem(i++));
            // Sets selectedColor to null, so onColorSelected reports a clear.
            items.add(new ColorsAdapter.Item(getColorIcon(ETheme.itemBackgroundColor, IconType.REMOVE), new Runnable() {
                @Override
                public void run() {
                    selectedColor = null;
                    onColorSelected();
                }
            }));

        }

        setupCustomColors();

    }

    /**
     * i is final so the click Runnable selects the same preset index that drew the icon.
     */
    public ColorsAdapter.Item getDefaultColorItem(final int i) {
        return new ColorsAdapter.Item(getColorIcon(Colors.fromHex(COLORS.get(i)), IconType.COLOR), new Runnable() {
            @Override
            public void run() {
                selectColorIndex(i);
            }
        });
    }

    /**
     * User colors are read again on every rebuild, and only indices 0 to 4 are shown. Example:
     * with three stored colors, items 0, 1 and 2 are added, then the add item, which opens slot 3
     * when clicked.
     */
    public void setupCustomColors() {

        customColors = CurrentUser.getPreferences().getUserColors();
        IconType iconType = isEditMode ? IconType.EDIT : IconType.COLOR;


        if (customColors.length > 0)
            items.add(getCustomColorItem(0, iconType));
        if (customColors.length > 1) items.add(getCustomColorItem(1, iconType));
        if (customColors.length > 2) items.add(getCustomColorItem(2, iconType));
        if (customColors.length > 3) items.add(getCustomColorItem(3, iconType));

        if (customColors.length > 4) {
            items.add(getCustomColorItem(4, iconType));
        } else {
            items.add(new ColorsAdapter.Item(getColorIcon(ETheme.itemBackgroundColor, IconType.ADD), new Runnable() {
                @Override
                public void run() {
                    // The length is read when the item is clicked. That index has no stored color
                    // yet, so selectedCustomColorIndex falls through to startColorPalette for a
                    // new slot.
                    selectedCustomColorIndex(customColors.length);
                }
            }));
        }
    }

    /**
     * In edit mode a tap opens the palette for slot i; otherwise it selects the stored color.
     */
    public ColorsAdapter.Item getCustomColorItem(final int i, IconType iconType) {
        return new ColorsAdapter.Item(getColorIcon(Colors.fromHex(customColors[i]), iconType), new Runnable() {
            @Override
            public void run() {
                if (isEditMode)
                    startColorPalette(i);
                else
                    selectedCustomColorIndex(i);
            }
        });
    }


    private void selectColorIndex(int position) {
        selectedColor = Colors.fromHex(COLORS.get(position));
        onColorSelected();
    }

    /**
     * Reports a save or a clear, then dismisses. Dismissal still happens when no
     * ColorPickerListener is set.
     */
    private void onColorSelected() {

        if (mColorPickerListener != null) {
            if (selectedColor != null) mColorPickerListener.saveButtonClick(selectedColor);
            else mColorPickerListener.clearButtonClick();
        }

        if (mColorPickerDismissListener != null)
            mColorPickerDismissListener.onDismiss();

    }

    /**
     * Nothing happens without a ColorPickerListener. The index is checked against customColors
     * only when the listener runs the Runnable, so a missing slot leads to the palette.
     */
    private void selectedCustomColorIndex(final int i) {

        if (mColorPickerListener != null) {
            mColorPickerListener.customColorClick(() -> {
                if (customColors.length > i) {
                    selectedColor = Colors.fromHex(customColors[i]);
                    onColorSelected();

                } else {
                    startColorPalette(i);
                }

            });
        }
    }

    /**
     * Passes the slot index and its stored hex, or null for a new slot. The hex returned by
     * onNewColor becomes selectedColor and is reported as a save.
     */
    private void startColorPalette(final int i) {

        if (mColorPickerListener != null) {
            mColorPickerListener.customColorClick(() -> {
                String color = customColors.length > i ? customColors[i] : null;
                CustomColorPickerActivity.start(activity, i, color, new CustomColorPickerActivity.Listener() {
                    @Override
                    public void onNewColor(String hex) {
                        selectedColor = Colors.fromHex(hex);
                        onColorSelected();
                    }
                });

            });
        }
    }


    /**
     * Draws a filled circle at colorDiamenter. EDIT, ADD and REMOVE overlay an icon sized from the
     * diameter passed through Dimensions.toDp: a quarter for edit, half for add, and divided by
     * 2.5 for remove. COLOR adds no overlay.
     */
    public Drawable getColorIcon(int color, IconType iconType) {
        Bitmap bitmap = Images.getCircularColoredBitmap(colorDiamenter, color, -1, -1, -1, -1);

        if (iconType == IconType.EDIT) {
            // The edit icon uses a contrast color so it shows on the circle's own color.
            Bitmap icon = Images.toBitmap(Icons.Toolbar.edit(Colors.getContrastColor(color), (int) Dimensions.toDp(colorDiamenter) / 4));
            bitmap = ImageUtils.overlay(bitmap, icon);

        } else if (iconType == IconType.ADD) {
            Bitmap icon = Images.toBitmap(Icons.add(ETheme.valueColor, (int) (Dimensions.toDp(colorDiamenter) / 2f)));
            bitmap = ImageUtils.overlay(bitmap, icon);

        } else if (iconType == IconType.REMOVE) {
            Bitmap icon = Images.toBitmap(Icons.close(ETheme.valueColor, (int) (Dimensions.toDp(colorDiamenter) / 2.5f)));
            bitmap = ImageUtils.overlay(bitmap, icon);

        }
        return Images.toDrawable(bitmap);
    }

    public void setColorPickerListener(ColorPickerListener mColorPickerListener) {
        this.mColorPickerListener = mColorPickerListener;
    }

    public void setColorPickerDismissListener(ColorPickerDismissListener colorPickerDismissListener) {
        this.mColorPickerDismissListener = colorPickerDismissListener;
    }

    public interface ColorPickerListener {
        void saveButtonClick(int color);

        void clearButtonClick();

        /**
         * The Runnable carries out the user-color selection or opens the palette; an
         * implementation that never runs it blocks both.
         */
        void customColorClick(Runnable onColorsLoaded);
    }

    public interface ColorPickerDismissListener {
        void onDismiss();
    }

    /**
     * Chooses which overlay, if any, getColorIcon draws on the circle.
     */
    enum IconType {
        COLOR,
        EDIT,
        ADD,
        REMOVE
    }

}
