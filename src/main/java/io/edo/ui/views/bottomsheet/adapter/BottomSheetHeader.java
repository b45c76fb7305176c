/*
 * A bottom-sheet entry that carries only a title string and keeps the colours the default style
 * takes from the theme.
 */
package io.edo.ui.views.bottomsheet.adapter;

@SuppressWarnings("unused")
public class BottomSheetHeader extends BottomSheetItem {


	private String mTitle;

	public BottomSheetHeader(String title, int ColorThemeAttribute) {
		super(BottomSheetItem.Style.default_);
		mTitle = title;
	}

	@Override
	public String getTitle() {
		return mTitle;
	}
}
