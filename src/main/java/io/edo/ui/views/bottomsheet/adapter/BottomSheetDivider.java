/*
 * A bottom-sheet entry with an empty title and a background colour chosen by the caller.
 */
package io.edo.ui.views.bottomsheet.adapter;

@SuppressWarnings("unused")
public class BottomSheetDivider extends BottomSheetItem {

	public BottomSheetDivider(int backgroundColor) {
		super(Style.default_);
		this.setBackgroundColor(backgroundColor);
	}

	@Override
	public String getTitle() {
		return "";
	}
}
