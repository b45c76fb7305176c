/*
 * Opens the content menu for a page, anchored to the given view, unless the premium lock is shown;
 * only the activity, page and view arguments are used.
 */
package com.galdazo.journey.app.content_editors;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.ui.content_menu.ContentMenu;
import com.galdazo.journey.ui.utils.PremiumUtils;

import io.edo.db.EResource;

class TaskQuickEditorActivity {

    public static void start(Activity c, RecyclerView rv, RecyclerView.ViewHolder vh, View view, View view2, EResource taskResource, EResource pageResource, EResource collectionResource){
        // When showPremiumLock returns true, no menu opens.
        if (PremiumUtils.showPremiumLock(c)) return;
        ContentMenu.open(c, pageResource, view);
    }
}
