/*
 * Shows an action sheet with two themed cards, one for the camera and one for the photo gallery.
 * Tapping either card closes the sheet first and then passes the stored listener to the activity's
 * takePhoto or pickImageFromGallery. That listener, given at construction, is the one that
 * receives the picked file.
 */
package io.edo.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import io.edo.edobase.BaseActivity;
import io.edo.edobase.R;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.CustomActionSheetView;
import io.edo.ui.utils.ETheme;

public class ImagePickersDialog extends CustomActionSheetView {

    /**
     * Passed on unchanged to whichever picker the user taps.
     */
    BaseActivity.FilePickedListener filePickedListener;
    private BaseActivity mActivity;


    public ImagePickersDialog(BaseActivity activity, BaseActivity.FilePickedListener pickedListener) {
        super(activity);
        mActivity = activity;
        filePickedListener = pickedListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_image_picker;
    }

    @Override
    public void onViewCreated(View view) {

        // Light themes use the item background colour, other themes the widget background colour.
        view.findViewById(R.id.ll_container).setBackgroundColor(ETheme.isLight() ? ETheme.itemBackgroundColor : ETheme.widgetBackgroundColor);
        // take photo button
        View bt1 = view.findViewById(R.id.bt_1);
        // Each card's views are looked up inside their own button, and the second card uses
        // separate IDs (card_view2, tv_title2, iv_icon2).
        CardView cardView = (CardView) bt1.findViewById(R.id.card_view);
        cardView.setCardBackgroundColor(ETheme.backgroundColor);
        TextView tv = (TextView) bt1.findViewById(R.id.tv_title);
        tv.setTextColor(ETheme.valueColor);
        ImageView iv = ((ImageView) bt1.findViewById(R.id.iv_icon));
        iv.setImageDrawable(Icons.camera(ETheme.tintColor, null));

        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the picker starts, so it is gone when control
                // passes to the activity.
                dismiss();
                mActivity.takePhoto(filePickedListener);
            }
        });


        //from gallery button
        View bt2 = view.findViewById(R.id.bt_2);
        CardView cardView2 = (CardView) bt2.findViewById(R.id.card_view2);
        cardView2.setCardBackgroundColor(ETheme.backgroundColor);
        TextView tv2 = (TextView) bt2.findViewById(R.id.tv_title2);
        tv2.setTextColor(ETheme.valueColor);
        ImageView iv2 = ((ImageView) bt2.findViewById(R.id.iv_icon2));
        iv2.setImageDrawable(Icons.gallery(ETheme.tintColor, null));

        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mActivity.pickImageFromGallery(filePickedListener);
            }
        });
    }
}
