/*
 * Holds the data for one bottom-sheet row: title, icon, click callback, text, tint and background
 * colours, visibility, style and nested rows. Every constructor leads to the Style constructor,
 * which sets the three colours from the theme before the title, icon and listener are stored.
 * Later setters or setColors replace those defaults. from converts an Android MenuItem and
 * recurses into its sub-menu to build the nested list.
 */
package io.edo.ui.views.bottomsheet.adapter;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import io.edo.ui.utils.ETheme;
import io.edo.utils.Colors;
import io.edo.utils.Images;
import io.edo.utils.Lists;
import io.edo.utils.Strings;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class BottomSheetItem {

	public enum Style {
		default_, ok, cancel, destructive
	}


	private String title;
	private Drawable icon;
	private ClickListener clickListener;
	private int mTextColor;
	private int mTintColor;
	private int mBackground;
	private boolean isVisible = true;
	/**
	 * Starts as an empty list, so getSubMenu returns null only after setSubMenu is given null.
	 */
	private List<BottomSheetItem> subMenu = new ArrayList<>();
	private Style style;

	/**
	 * Only the text colour depends on the style. ok and destructive take the theme accent and red
	 * colours, and every other value takes the theme tint colour at 0.8 alpha. The style field is
	 * not assigned here; a null style throws NullPointerException at the switch.
	 */
	public BottomSheetItem(Style style) {
		switch (style) {
			case ok:
				this.mTextColor = ETheme.accentColor; break;
			case destructive:
				this.mTextColor = ETheme.redColor; break;
			case default_:
			case cancel:
			default:
				this.mTextColor = Colors.adjustAlpha(ETheme.tintColor, 0.8f); break;
		}
		this.mTintColor = ETheme.listIconColor;
		this.mBackground = ETheme.widgetBackgroundColor;
	}

	public BottomSheetItem(int titleResId, int iconResId, ClickListener clickListener) {
		// The resource-id overloads pass their ids through Strings.get and Images.getDrawable,
		// then pass the results to the String and Drawable form.
		this(Strings.get(titleResId), Images.getDrawable(iconResId), clickListener);
	}

	public BottomSheetItem(int titleResId, Drawable icon, ClickListener clickListener) {
		this(Strings.get(titleResId), icon, clickListener);
	}

	public BottomSheetItem(String title, int iconResId, ClickListener clickListener) {
		this(title, Images.getDrawable(iconResId), clickListener);
	}

	public BottomSheetItem(String title, Drawable icon, ClickListener clickListener) {
		this(title, icon, Style.default_, clickListener);
	}

	/**
	 * this(style) must run first so the theme colours exist before the other fields are filled.
	 */
	public BottomSheetItem(String title, Drawable icon, Style style, ClickListener clickListener) {
		this(style);
		this.title = title;
		this.icon = icon;
		this.style = style;
		this.clickListener = clickListener;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public ClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public int getTextColor() {
		return mTextColor;
	}

	public void setTextColor(int textColor) {
		this.mTextColor = textColor;
	}

	public int getTintColor() {
		return mTintColor;
	}

	public void setTintColor(int tintColor) {
		this.mTintColor = tintColor;
	}

	public int getBackgroundColor() {
		return mBackground;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.mBackground = backgroundColor;
	}

	public void setColors(int textColor, int tintColor, int backgroundColor) {
		this.mTextColor = textColor;
		this.mTintColor = tintColor;
		this.mBackground = backgroundColor;
	}

	public boolean hasSubMenu() { return Lists.isNotEmpty(subMenu); }

	public List<BottomSheetItem> getSubMenu() {
		return subMenu;
	}

	public void setSubMenu(List<BottomSheetItem> subMenu) {
		this.subMenu = subMenu;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setVisible(boolean visible) {
		isVisible = visible;
	}

	public Style getStyle() {
		return style;
	}

	/**
	 * Returns this so calls can be chained. The text colour chosen at construction is not
	 * recomputed.
	 */
	public BottomSheetItem setStyle(Style style) {
		this.style = style;
		return this;
	}
	/**
	 * Copies the icon, the title text and the visibility into a default-style item and leaves the
	 * click listener null. Only visible sub-menu entries are converted, each by a recursive call
	 * to from, so nesting is kept at any depth.
	 */
	public static BottomSheetItem from(MenuItem item) {
		BottomSheetItem res = new BottomSheetItem(Style.default_);
		res.icon = item.getIcon();
		res.title = item.getTitle().toString();
		res.isVisible = item.isVisible();
		if (item.hasSubMenu()) {
			List<BottomSheetItem> subList = new ArrayList<>();
			SubMenu subMenu = item.getSubMenu();
			for (int i = 0; i < subMenu.size(); i++) {
				MenuItem item1 = subMenu.getItem(i);
				if (item1.isVisible()) {
					subList.add(BottomSheetItem.from(item1));
				}
			}
			res.setSubMenu(subList);
		}
		return res;
	}

	public interface ClickListener {
		void onClick(View view, BottomSheetItem item);
	}
}
