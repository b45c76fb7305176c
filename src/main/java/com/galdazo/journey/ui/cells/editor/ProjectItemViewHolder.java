/*
 * Card for a project item: the background comes from the item's color, then the title, a preview
 * of its contents drawn by DayViewHolder, and footer chips. The chips appear in a fixed order:
 * pinned, tags, then the attachment count. They are colored against the card's background through
 * setInfos, so a colored project keeps readable chips.
 */
package com.galdazo.journey.ui.cells.editor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.cells.day.DayViewHolder;
import com.galdazo.journey.ui.utils.AgendaIcons;
import com.galdazo.journey.utils.AppPreferences;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.ETheme;
import io.edo.ui.views.SmallInfosContainer;
import io.edo.ui.views.UIFont;
import io.edo.utils.Lists;

import java.util.ArrayList;
import java.util.List;

public class ProjectItemViewHolder extends BaseEditorViewHolder {

    public CardView cardView;
    public TextView tvTitle;
    public LinearLayout llContentsContainer;
    public int MAX_TASKS_SHOWN = 5;

    public ProjectItemViewHolder(BaseActivity mActivity, View itemView) {
        super(mActivity, itemView);
        cardView = itemView.findViewById(R.id.card_view);
        tvTitle = itemView.findViewById(R.id.tv_out_title);
        if (tvTitle != null)
            UIFont.setRowTitle(tvTitle);
        llContentsContainer = itemView.findViewById(R.id.ll_contentsContainer);
    }

    @Override
    public void setContent(int _position, EResource page, EResource item, EResource reference, int indentation) {
        contentParent = page;
        content = item;

        List<SmallInfosContainer.Item> infos = new ArrayList<>();

        // The item's color, with the theme item background passed as the default, drives both the
        // card and the chip colors.
        int backgroundColor = item.getUIColor(ETheme.itemBackgroundColor);
        cardView.setCardBackgroundColor(backgroundColor);
        tvTitle.setText(item.getName());

        // Cleared first so a rebind does not stack a second preview under the first.
        llContentsContainer.removeAllViews();
        // Whether completed tasks appear in the preview follows the user preference.
        DayViewHolder.setPreview(mActivity, null, item, null, AppPreferences.hideProjectsCompletedTasks(), llContentsContainer);

        // Example: a pinned item with no tags and 3 attachments gets two chips, the pin and "3".
        if (item.isPinned()) {
            infos.add(new SmallInfosContainer.Item(AgendaIcons.pinnedFilled()));
        }
        if (Lists.isNotEmpty(item.getTags())) {
            infos.add(new SmallInfosContainer.Item(AgendaIcons.tag(), item.getTagNamesString()));
        }
        int attachmentsCount = Lists.size(item.getAttachments());
        if (attachmentsCount > 0) {
            infos.add(new SmallInfosContainer.Item(AgendaIcons.attach(), attachmentsCount + ""));
        }
        tvTitle.setTextColor(ETheme.tintColor);
        // An empty list hides the footer entirely.
        setInfos(infos, backgroundColor);
    }
}
