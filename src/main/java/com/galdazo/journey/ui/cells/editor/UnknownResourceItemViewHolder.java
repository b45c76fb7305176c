/*
 * A holder for resources without a dedicated layout. It finds the card and text views but only
 * records parent and content on bind, so the views keep their layout defaults.
 */
package com.galdazo.journey.ui.cells.editor;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galdazo.journey.R;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;

public class UnknownResourceItemViewHolder extends BaseEditorViewHolder {

    public CardView cardView;
    TextView textView;

    public UnknownResourceItemViewHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        cardView = itemView.findViewById(R.id.card_view);
        textView = itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public void setContent(int pos, EResource parent, EResource content, EResource contentReference, int _tintColor) {
        this.contentParent = parent;
        this.content = content;
    }



}
