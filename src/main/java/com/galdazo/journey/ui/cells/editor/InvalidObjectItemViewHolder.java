/*
 * Row that only records its page and item, so the inherited drag, menu and edit-permission logic
 * has them, and draws nothing else.
 */
package com.galdazo.journey.ui.cells.editor;

import android.view.View;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;

public class InvalidObjectItemViewHolder extends BaseEditorViewHolder {

    public InvalidObjectItemViewHolder(BaseActivity mActivity, View itemView) {
        super(mActivity, itemView);
    }

    @Override
    public void setContent(int _position, EResource page, EResource item, EResource reference, int indentation) {
        contentParent = page;
        content = item;
    }

}
