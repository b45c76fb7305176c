/*
 * Binds a task list into a card with its bold title and a preview of its tasks. The tasks are
 * copied, sorted with ETasks.compareFull and drawn as rows into llTasksContainer, up to
 * MAX_TASKS_SHOWN of them. A "... N more" row follows when some are cut off. Pinned, tag and
 * attachment chips are then passed to setInfos.
 */
package com.galdazo.journey.ui.cells.editor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.cells.day.ContentRowViewHolder;
import com.galdazo.journey.ui.cells.day.TextRowViewHolder;
import com.galdazo.journey.ui.utils.AgendaIcons;

import io.edo.db.EResource;
import io.edo.db.ETasks;
import io.edo.edobase.BaseActivity;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.views.SmallInfosContainer;
import io.edo.ui.views.TextViews;
import io.edo.utils.Colors;
import io.edo.utils.Lists;
import io.edo.utils.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TaskListItemViewHolder extends BaseEditorViewHolder {


    public CardView cardView;
    public TextView tvTitle;
    public LinearLayout llTasksContainer;


    /**
     * Example: 8 tasks with a cap of 5 give 5 task rows plus one "... 3" more-items row.
     */
    public int MAX_TASKS_SHOWN = 5;

    public TaskListItemViewHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        cardView = itemView.findViewById(R.id.card_view);
        tvTitle = itemView.findViewById(R.id.tv_title);

        llTasksContainer = itemView.findViewById(R.id.ll_tasksContainer);

    }

    @Override
    public void setContent(int pos, EResource parent, EResource content, EResource contentReference, int _tintColor) {
        this.contentParent = parent;
        this.content = content;

        List<SmallInfosContainer.Item> infos = new ArrayList<SmallInfosContainer.Item>();

        int backgroundColor = content.getUIColor(ETheme.itemBackgroundColor);

        cardView.setCardBackgroundColor(backgroundColor);
        // Replaces the tint parameter with the colour that stays visible on this card's
        // background. It is used for the title and the overflow row.
        _tintColor = Colors.getVisibleColor(backgroundColor , Colors.tintColorPrimary, Colors.tintColorSecondary);

        tvTitle.setText(content.getName());
        TextViews.setDefaultBoldTypeface(tvTitle);

        // The holder is reused, so old rows must be removed or they would pile up with each bind.
        llTasksContainer.removeAllViews();
        // Sorting a copy leaves the content's own task list in its original order.
        ArrayList<EResource> tasks = new ArrayList<EResource>(content.getTasks());
        int tasksSize = tasks.size();
        if(tasksSize > 0) {
            int tasksShown = 0;
            int maxTasksShown = MAX_TASKS_SHOWN;

            Collections.sort(tasks, new Comparator<EResource>() {
                @Override
                public int compare(EResource a1, EResource a2) {
                    return ETasks.compareFull(a1, a2);
                }
            });

            // The check comes after the row is added, so at least one row is drawn even when the
            // cap is zero or less.
            for (EResource ch : tasks) {
                ContentRowViewHolder.set(content.getUIColor(), ch, llTasksContainer, false, false);
                tasksShown++;
                if (tasksShown >= maxTasksShown) break;
            }

            int more = tasksSize - tasksShown;
            if(more > 0) {
                String str = "... " + more + " " + Strings.get(R.string.moreItems);
                TextRowViewHolder.set(llTasksContainer, str, false, _tintColor);
            }
        }


        if(content.isPinned()) {
            infos.add(new SmallInfosContainer.Item(AgendaIcons.pinnedFilled()));
        }

        int tagsSize = Lists.size(content.getTags());
        // One tag shows its name, while several show a count, e.g. three tags give "+3".
        if(tagsSize > 0) {
            infos.add(new SmallInfosContainer.Item(
                    Icons.Toolbar.tag(), tagsSize == 1 ? content.getTags().get(0).getName() : "+" + tagsSize));
        }

        int attachs = Lists.size(content.getAttachments());
        if(attachs > 0) {
            infos.add(new SmallInfosContainer.Item(Icons.attach(), attachs + ""));
        }

        tvTitle.setTextColor(_tintColor);

        this.setInfos(infos, backgroundColor);
    }

}
