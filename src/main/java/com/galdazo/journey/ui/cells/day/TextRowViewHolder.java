/*
 * Adds a single text line to a LinearLayout: set inflates row_text, sets the text and color,
 * applies a bold font for titles or a regular one otherwise, and appends the row.
 * getTextColorByParent supplies a readable color based on the parent page.
 */
package com.galdazo.journey.ui.cells.day;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;

import io.edo.db.EResource;
import io.edo.ui.views.UIFont;
import io.edo.utils.Colors;

public class TextRowViewHolder extends RecyclerView.ViewHolder {

    TextView tvDesc;


    public TextRowViewHolder(View itemView) {
        super(itemView);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
    }

    public void setContent(String content) {
        tvDesc.setText(content);
    }

    /**
     * A null or no longer valid parent gives a base color of 0. Colors.getVisibleColor then
     * chooses between the primary and secondary tint for that base.
     */
    public static int getTextColorByParent(EResource parent) {
        return Colors.getVisibleColor(parent != null && parent.isValid() ? parent.getUIColor(0) : 0, Colors.tintColorPrimary, Colors.tintColorSecondary);
    }

    public static void set(LinearLayout llParent, String content, boolean asTitle, int textColor) {
        LayoutInflater inflater = LayoutInflater.from(llParent.getContext());
        TextRowViewHolder graphicRow = new TextRowViewHolder(inflater.inflate(R.layout.row_text, llParent, false));
        graphicRow.setContent(content);
        graphicRow.tvDesc.setTextColor(textColor);
        if (!asTitle) {
            UIFont.setRowRegular(graphicRow.tvDesc);
        } else {
            UIFont.setRowBold(graphicRow.tvDesc);
        }

        llParent.addView(graphicRow.itemView);
    }


}
