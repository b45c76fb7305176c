/*
 * Binds a title bar found in an inflated layout and exposes setters for its back button, title,
 * subtitle and three button slots. loadFrom looks up each view by id, resets every part to empty
 * through the same setters callers use later, and paints the container background. Each slot holds
 * a text Button and an ImageButton, and its setter shows at most one of the pair. Each slot setter
 * then calls fixStackView, which keeps the right text button as an invisible placeholder whenever
 * no text button is visible. All state lives in the views themselves, including whether the title
 * is editable.
 */
package io.edo.ui.views;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import io.edo.edobase.R;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.utils.Strings;

public class TitleViewHolder {
    LinearLayout llContainer;
    ImageButton backButton;
    Button leftButton, centerButton, rightButton;
    ImageButton leftImageButton, centerImageButton, rightImageButton;
    /**
     * Any of these views may be null when the layout lacks its id. Most setters check their own
     * view and return early.
     */
    private TextView titleLabel, subtitleLabel;
    private AppCompatEditText titleInput;

    public static TitleViewHolder loadFrom(Activity parent) {
        return loadFrom(Views.getRootViewFrom(parent));
    }

    /**
     * The layout must contain ll_container, because its background is set without a null check.
     * The other ids may be missing, since findViewById then gives null and the setters skip null
     * views.
     */
    public static TitleViewHolder loadFrom(View view) {
        TitleViewHolder holder = new TitleViewHolder();
        holder.llContainer = view.findViewById(R.id.ll_container);
        holder.backButton = view.findViewById(R.id.ib_back);
        holder.titleLabel = view.findViewById(R.id.tv_title);
        holder.titleInput = view.findViewById(R.id.et_title);
        holder.subtitleLabel = view.findViewById(R.id.tv_subtitle);
        holder.leftButton = view.findViewById(R.id.bt_left_button);
        holder.centerButton = view.findViewById(R.id.bt_center_button);
        holder.rightButton = view.findViewById(R.id.bt_right_button);
        holder.leftImageButton = view.findViewById(R.id.ib_left_button);
        holder.centerImageButton = view.findViewById(R.id.ib_center_button);
        holder.rightImageButton = view.findViewById(R.id.ib_right_button);
        // These calls reset every part: the back button is invisible and disabled, the title is
        // blank and invisible, and the subtitle is gone. The slots are emptied, which leaves the
        // right text button as the alpha 0 placeholder.
        holder.setBackButton(null);
        holder.setTitle(null, false, null);
        holder.setSubtitle(null);
        holder.setLeftButton(null, null);
        holder.setCenterButton(null, null);
        holder.setRightButton(null, null);
        holder.llContainer.setBackgroundColor(ETheme.backgroundColor);
        return holder;
    }

    public void setBackButton(View.OnClickListener onClickListener) {   // 2 Types: Back Arrow, Menu Button
        setBackButton(Icons.Title.back(), ETheme.barItemTintColor, onClickListener);
    }

    /**
     * A null listener hides the button with INVISIBLE rather than GONE, so it keeps its space in
     * the layout. The icon and tint are applied in both cases.
     */
    public void setBackButton(Drawable icon, int tintColor, View.OnClickListener onClickListener) {   // 2 Types: Back Arrow, Menu Button
        if (backButton == null) return;
        if (onClickListener != null) {
            backButton.setOnClickListener(onClickListener);
            backButton.setVisibility(View.VISIBLE);
            backButton.setEnabled(true);
        } else {
            backButton.setVisibility(View.INVISIBLE);
            backButton.setEnabled(false);
        }
        backButton.setImageDrawable(icon);
        Views.setTintColor(backButton, tintColor);
    }

    /**
     * This uses the same view as the back button, only with the drawer menu icon, so calling one
     * replaces the other.
     */
    public void setDefaultDrawerMenuToggleButton(View.OnClickListener onClickListener) {
        setBackButton(Icons.Title.drawerMenu(), ETheme.barItemTintColor, onClickListener);
    }



    public void setTitle(String title) {
        setTitle(title, false, "");
    }

    /**
     * The editable path shows the input with text class, sentence capitalisation, a single line
     * and a Done return key, and the placeholder becomes the hint. A read-only title is shown
     * upper-cased, for example "Notes" as "NOTES". A null title clears the label and makes it
     * INVISIBLE, so it keeps its space.
     */
    public void setTitle(String title,  boolean isEditable, String placeholder) {
        if (titleLabel == null) return;
        if (isEditable) {
            titleLabel.setVisibility(View.GONE);
            titleInput.setVisibility(View.VISIBLE);
            TextViews.setInputEnabled(titleInput, false, true, true, false);
            TextViews.setKeyboardReturnDone(titleInput, true);
            TextViews.setAutoResize(titleInput, false);
            titleInput.setText(title);
            titleInput.setHint(placeholder);
            titleInput.setHintTextColor(ETheme.valueColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                titleInput.setTextCursorDrawable(null); // cursor takes the text color
        } else {
            if (title != null) {
                titleInput.setVisibility(View.GONE);
                titleLabel.setVisibility(View.VISIBLE);
                titleLabel.setText(title.toUpperCase());
            } else {
                titleLabel.setText("");
                titleLabel.setVisibility(View.INVISIBLE);
                titleInput.setVisibility(View.GONE);
            }
        }
        // Both the label and the input are restyled on every call, whichever one is visible, so a
        // later switch between them needs no extra styling.
        UIFont.setMainTitle(titleLabel);
        titleLabel.setTextColor(ETheme.tintColor);
        UIFont.setMainTitle(titleInput);
        titleInput.setTextColor(ETheme.tintColor);
    }

    /**
     * Editability is read back from the input's visibility rather than kept in a flag. Changing
     * that visibility elsewhere changes what this returns.
     */
    public boolean isEditable() {
        return titleInput.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the input's current text whether or not the title is editable.
     */
    public String getEditableText() {
        if (titleInput.getText() != null) return titleInput.getText().toString(); else return null;
    }

    public void setSubtitle(String subtitle) {
        setSubtitle(subtitle, null);
    }

    /**
     * Unlike the title, a null subtitle is GONE, so it gives up its space. setOnClickListener
     * makes a view clickable even for a null listener, so clickable is then set from whether a
     * listener was given.
     */
    public void setSubtitle(String subtitle, View.OnClickListener onClickListener) {
        if (subtitleLabel == null) return;
        if (subtitle != null) {
            subtitleLabel.setText(subtitle);
            subtitleLabel.setVisibility(View.VISIBLE);
        } else {
            subtitleLabel.setText("");
            subtitleLabel.setVisibility(View.GONE);
        }
        subtitleLabel.setOnClickListener(onClickListener);
        subtitleLabel.setClickable(onClickListener != null);
        loadSubtitleStyle();
    }

    /**
     * This runs again on every setSubtitle call, so the font and color match the ETheme values at
     * the time of that call.
     */
    public void loadSubtitleStyle() {
        if (subtitleLabel == null) return;
        UIFont.setMainSubTitle(subtitleLabel);
        subtitleLabel.setTextColor(ETheme.valueColor);
    }



    public void setLeftButton(Drawable icon, View.OnClickListener onClickListener) {
        setLeftButton(icon,"", ETheme.barItemTintColor, onClickListener);
    }

    /**
     * The arguments choose one of three states. An empty label with an icon shows the image
     * button; any non-empty label shows the text button and ignores the icon; otherwise both views
     * are GONE. Example: (icon, "Edit", null, l) shows an "Edit" text button, since on the text
     * path a null tint falls back to ETheme.barItemTintColor.
     */
    public void setLeftButton(Drawable icon, String buttonLabel, Integer tintColor, View.OnClickListener onClickListener) {
        if (leftImageButton == null) return;
        if (leftButton == null) return;
        if (Strings.isEmpty(buttonLabel) && icon != null) {
            leftImageButton.setImageDrawable(icon);
            Views.setTintColor(leftImageButton,tintColor);
            leftImageButton.setOnClickListener(onClickListener);
            leftImageButton.setVisibility(View.VISIBLE);
            leftImageButton.setClickable(true);
            leftButton.setVisibility(View.GONE);
            leftButton.setClickable(false);
        } else if (Strings.isNotEmpty(buttonLabel)) {
            leftButton.setText(buttonLabel);
            UIFont.setRowBold(leftButton);
            leftButton.setTextColor(tintColor != null ? tintColor : ETheme.barItemTintColor);
            leftButton.setOnClickListener(onClickListener);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setClickable(true);
            leftImageButton.setVisibility(View.GONE);
            leftImageButton.setClickable(false);
        } else {
            leftButton.setVisibility(View.GONE);
            leftImageButton.setVisibility(View.GONE);
        }
        fixStackView();
    }

    public void setCenterButton(Drawable icon, View.OnClickListener onClickListener) {
        setCenterButton(icon,"", ETheme.barItemTintColor, onClickListener);
    }

    /**
     * Makes the same three-way choice as setLeftButton, applied to the center pair.
     */
    public void setCenterButton(Drawable icon, String buttonLabel, Integer tintColor, View.OnClickListener onClickListener) {
        if (centerImageButton == null) return;
        if (centerButton == null) return;
        if (Strings.isEmpty(buttonLabel) && icon != null) {
            centerImageButton.setImageDrawable(icon);
            Views.setTintColor(centerImageButton,tintColor);
            centerImageButton.setOnClickListener(onClickListener);
            centerImageButton.setVisibility(View.VISIBLE);
            centerImageButton.setClickable(true);
            centerButton.setVisibility(View.GONE);
            centerButton.setClickable(false);
        } else if (Strings.isNotEmpty(buttonLabel)) {
            centerButton.setText(buttonLabel);
            UIFont.setRowBold(centerButton);
            centerButton.setTextColor(tintColor != null ? tintColor : ETheme.barItemTintColor);
            centerButton.setOnClickListener(onClickListener);
            centerButton.setVisibility(View.VISIBLE);
            centerButton.setClickable(true);
            centerImageButton.setVisibility(View.GONE);
            centerImageButton.setClickable(false);

        } else {
            centerButton.setVisibility(View.GONE);
            centerImageButton.setVisibility(View.GONE);
        }
        fixStackView();
    }

    public void setRightButton(Drawable icon, View.OnClickListener onClickListener) {
        setRightButton(icon, "", ETheme.barItemTintColor,onClickListener);
    }

    /**
     * Makes the same choice as setLeftButton, except that the empty case also clears the text
     * button's listener and clickable flag.
     */
    public void setRightButton(Drawable icon, String buttonLabel, Integer tintColor, View.OnClickListener onClickListener) {
        if (rightImageButton == null) return;
        if (rightButton == null) return;
        if (Strings.isEmpty(buttonLabel) && icon != null) {
            rightImageButton.setImageDrawable(icon);
            Views.setTintColor(rightImageButton,tintColor);
            rightImageButton.setOnClickListener(onClickListener);
            rightImageButton.setVisibility(View.VISIBLE);
            rightImageButton.setClickable(true);
            rightButton.setVisibility(View.GONE);
            rightButton.setClickable(false);
        } else if (Strings.isNotEmpty(buttonLabel)) {
            rightButton.setText(buttonLabel);
            UIFont.setRowBold(rightButton);
            rightButton.setTextColor(tintColor != null ? tintColor : ETheme.barItemTintColor);
            rightButton.setOnClickListener(onClickListener);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setClickable(true);
            rightImageButton.setVisibility(View.GONE);
            rightImageButton.setClickable(false);
        } else {
            rightButton.setVisibility(View.GONE);
            rightButton.setOnClickListener(null);
            rightButton.setClickable(false);
            rightImageButton.setVisibility(View.GONE);
        }
        fixStackView();
    }

    public enum TitleViewPosition {
        left, center, right
    }

    public void setButton(TitleViewPosition titleViewPosition, Drawable icon, View.OnClickListener onClickListener) {
        setButton(titleViewPosition, icon, "", ETheme.barItemTintColor, onClickListener);
    }

    public void setButton(TitleViewPosition titleViewPosition, Drawable icon, Integer tintColor, View.OnClickListener onClickListener) {
        setButton(titleViewPosition, icon, "", tintColor,onClickListener);
    }

    /**
     * Dispatches to the slot setter; the default case covers right, the enum's only other value.
     */
    public void setButton(TitleViewPosition titleViewPosition, Drawable icon, String buttonLabel, Integer tintColor, View.OnClickListener onClickListener) {
        switch (titleViewPosition) {
            case left: setLeftButton(icon, buttonLabel, tintColor, onClickListener); break;
            case center: setCenterButton(icon, buttonLabel, tintColor, onClickListener); break;
            default: setRightButton(icon, buttonLabel, tintColor, onClickListener);
        }
    }

    public void setDefaultToolbarAddButton(TitleViewPosition titleViewPosition, View.OnClickListener onClickListener) {
        setButton(titleViewPosition, Icons.Title.add(),  onClickListener);
    }

    public void setDefaultToolbarMenuButton(View.OnClickListener onClickListener) {
        setButton(TitleViewPosition.right, Icons.Title.more(), onClickListener);
    }

    public void setDefaultToolbarMenuButton(TitleViewPosition titleViewPosition, View.OnClickListener onClickListener) {
        setButton(titleViewPosition, Icons.Title.more(), onClickListener);
    }

    public void setDefaultToolbarDoneButton(View.OnClickListener onClickListener) {
        // Text-only button: the null icon plus a label send the slot setter down its text path,
        // tinted with the accent color.
        setButton(TitleViewPosition.right, null, Strings.get(R.string.done),  ETheme.accentColor, onClickListener);
    }

    public void setDefaultToolbarDoneButton(TitleViewPosition titleViewPosition, View.OnClickListener onClickListener) {
        setButton(titleViewPosition, null, Strings.get(R.string.done),  ETheme.accentColor, onClickListener);
    }

    public void setDefaultToolbarSaveButton(View.OnClickListener onClickListener) {
        setDefaultToolbarSaveButton(TitleViewPosition.right, onClickListener);
    }

    public void setDefaultToolbarSaveButton(TitleViewPosition titleViewPosition, View.OnClickListener onClickListener) {
        setButton(titleViewPosition, null, Strings.get(R.string.save),  ETheme.accentColor, onClickListener);
    }

    /**
     * Shows the same done label and accent color as setDefaultToolbarDoneButton, always on the
     * right.
     */
    public void setDefaultToolbarApplyButton(View.OnClickListener onClickListener) {
        setButton(TitleViewPosition.right, null, Strings.get(R.string.done),  ETheme.accentColor, onClickListener);
    }

    /**
     * Each setter runs fixStackView, so the last call leaves the right text button as the
     * invisible placeholder.
     */
    public void resetMenuButtons() {
        setLeftButton(null, null);
        setCenterButton(null, null);
        setRightButton(null, null);
    }

    /**
     * Only the text buttons are checked. When none is visible, the right text button is made
     * VISIBLE with alpha 0, so it still takes up layout space but shows nothing. This also happens
     * when only image buttons are showing. Its alpha is restored to 1 as soon as any text button
     * is visible, and the placeholder itself is hidden again at that point.
     */
    public void fixStackView() {

        if (leftButton == null || rightButton == null || centerButton == null) return;
        // Visibility alone cannot tell a real right button from the placeholder, which is also
        // VISIBLE. Only the text path of setRightButton makes it clickable, and the other paths of
        // that setter clear the flag.
        boolean rightShown = rightButton.getVisibility() == View.VISIBLE && rightButton.isClickable();
        if (leftButton.getVisibility() == View.VISIBLE || centerButton.getVisibility() == View.VISIBLE || rightShown) {
            // Another text button is showing, so a leftover placeholder is removed, while a real
            // right button is left VISIBLE.
            if (!rightShown) rightButton.setVisibility(View.GONE);
            rightButton.setAlpha(1.0f);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setAlpha(0.0f);
        }
        fixMarginLeft();
    }

    public void fixMarginLeft() {
    }
}
