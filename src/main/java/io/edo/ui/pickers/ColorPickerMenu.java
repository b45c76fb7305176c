/*
 * A popup menu that inflates one color button row in its constructor and puts it at the top of the
 * items every time it is shown.
 */
package io.edo.ui.pickers;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.edo.edobase.R;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.CustomPopupMenu;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.utils.KeyboardUtils;

import java.util.List;

public class ColorPickerMenu extends CustomPopupMenu {

    ImageView ivImage;
    TextView tvText;

    View colorButton;

    public ColorPickerMenu(Activity activity) {
        super();
        colorButton = Views.get(activity, R.layout.list_item_color_button);
        ivImage = (ImageView) colorButton.findViewById(R.id.imageView);
        tvText = (TextView) colorButton.findViewById(R.id.textView);

        tvText.setTextColor(ETheme.tintColor);
    }


    @Override
    public void show(Activity activity, View anchorView, List<Item> items) {
        // Closes the soft keyboard before the popup opens.
        KeyboardUtils.closeKeyboard(activity);

        // The button is inserted at index 0 of the caller's own list, so that list must support
        // add.
        items.add(0, new Item(colorButton));
        super.show(activity, anchorView, items);
    }

    /**
     * Returns this so the call can be chained with show.
     */
    public ColorPickerMenu setDefaultColor(Integer color) {
        ivImage.setImageDrawable(Icons.colorOptionIcon(color));
        return this;
    }

    /**
     * The popup is dismissed before the caller's listener runs.
     */
    public void setColorMenuItemClickListener(View.OnClickListener clickListener) {
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.onClick(v);
            }
        });
    }
}
