package com.galdazo.journey.ui.cells.editor;

import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.utils.AgendaIcons;
import com.galdazo.journey.ui.utils.AgendaUI;

import io.edo.db.EContentDAO;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.ui.views.SmallInfosContainer;
import io.edo.utils.Colors;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class TaskItemViewHolder extends BaseEditorViewHolder {

    public CardView cardView;
    public View colorView;
    public ImageView ivCheck;
    public View btCheck;
    public TextView tvText;

    /**
     * Starts as the theme tint and is replaced on each bind by a colour picked to stay visible on
     * the card background.
     */
    int _tintColor = ETheme.tintColor;

    /**
     * True when the content has a parent of kind "edo#page". In that case the page's date replaces
     * the task's own date and the parent chip is hidden.
     */
    boolean hasPageParent = false;
    EResource contentReference;
    boolean isReference = false;
    boolean showParentInfo = true;

    public TaskItemViewHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);

        cardView = itemView.findViewById(R.id.card_view);
        colorView = itemView.findViewById(R.id.colorView);

        ivCheck = itemView.findViewById(R.id.iv_check);
        btCheck = itemView.findViewById(R.id.bt_check);

        tvText = itemView.findViewById(R.id.tv_desc);

        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Views.performActionAvoidingLinkClick(tvText, new Runnable() {
                    @Override
                    public void run() {
                        itemView.performClick();
                    }
                });
            }
        });

        tvText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return Views.performActionAvoidingLinkClick(tvText, new Runnable() {
                    @Override
                    public void run() {
                        itemView.performLongClick();
                    }
                });
            }
        });
    }

    @Override
    public void setContent(int pos, EResource parent, EResource content, EResource contentReference, int _tintColor) {
        if(!content.isValid()) return;

        this.contentParent = parent;
        this.content = content;
        this.contentReference = contentReference;

        hasPageParent = this.content.hasParentWithKind("edo#page");
        isReference = contentReference != null;

        // Parent info is shown when no parent was given or when the task is shown through a
        // reference. A reference that points at the original itself still hides it.
        showParentInfo = contentParent == null || isReference;
        if(isReference && this.content.isOriginal()) {
            showParentInfo = false;
        }

        //Retrieve parent from DB if there's not one and if it's necessary
        if(contentParent == null && showParentInfo && this.content.getRealm() != null) {
            EResourceDAO rdao = new EResourceDAO();
            // Without this lookup, the parent chip and the page-date fallback in getPageDate would
            // have nothing to read.
            this.contentParent = rdao.findParent(this.content.getRealm(), this.content).parent;
        }

        this.setLeftActionIcon(getLeftActionIcon());
        // Must run after the flags above are set, because getPageDate depends on all three of
        // them.
        Long date = getPageDate(content, false);
        List<SmallInfosContainer.Item> infos = new ArrayList<SmallInfosContainer.Item>();
        List<SmallInfosContainer.Item> bottomInfos = new ArrayList<SmallInfosContainer.Item>();


        // The theme background is passed as the fallback, so any different result means the
        // content has its own colour. Only then does colorView get a darker stripe of that colour.
        int backgroundColor = content.getUIColor(ETheme.itemBackgroundColor);

        if(backgroundColor != ETheme.itemBackgroundColor) {
            cardView.setCardBackgroundColor(backgroundColor);
            colorView.setBackgroundColor(Colors.darker(backgroundColor));

        } else {
            backgroundColor = ETheme.itemBackgroundColor;
            cardView.setCardBackgroundColor(ETheme.itemBackgroundColor);
            colorView.setBackgroundColor(ETheme.itemBackgroundColor);
        }
        // Overwrites the tint parameter with the primary or secondary tint, whichever
        // Colors.getVisibleColor picks for this background. The field keeps it for later use.
        _tintColor = Colors.getVisibleColor(backgroundColor , Colors.get(R.color.tintColorPrimary), Colors.get(R.color.tintColorSecondary));
        this._tintColor = _tintColor;

        // Originals hide the check image, while the task button below is still configured.
        showCheck(!this.content.isOriginal());
        AgendaUI.Tasks.setTaskButton(_tintColor, ivCheck, btCheck, content.getId(), content.isDone(), null);
        setStatus(this.content.isDone(), date, false);

        if(content.isRecurrent()) {
            bottomInfos.add(new SmallInfosContainer.Item(AgendaIcons.recurrence()));
        }

        // Example: with start S, end E and date text D the label is "D, S - E". Without an end
        // time it is "D, S", and without a date it is just "S - E".
        String time = getStartTimeText(this.content);
        if(time != null) {
            String time2 = getEndTimeText(this.content);
            String finalTime = time2 !=null ? time + " - " + time2 : time;

            String dateText = getDateText(date);
            if(dateText != null) {
                finalTime = dateText + ", " + finalTime;
            }

            // A bell icon replaces the clock when the task has alarms.
            infos.add(new SmallInfosContainer.Item(
                            (this.content.hasAlarms()) ? AgendaIcons.bell(): AgendaIcons.time(),
                            finalTime));
        } else {
            // With no start time, only the date is shown, and nothing at all if there is no date.
            String d = getDateText(date);
            if(d != null) {
                infos.add(new SmallInfosContainer.Item(d));
            }
        }


        // The description marker goes into bottomInfos, so it ends up after every other chip.
        if(Strings.isNotEmpty(content.getDescription())) {
            bottomInfos.add(new SmallInfosContainer.Item(Icons.quote(), null));
        }

        // The parent chip is skipped under a page parent, whose date is already shown instead. Its
        // title is cut with Strings.substring(title, 0, 20), and a 10-size colour dot appears only
        // when the parent has its own colour.
        if(showParentInfo && contentParent != null && !hasPageParent) {
            Integer col = contentParent.getUIColor(null);
            String title = contentParent.getName();
            if(title != null) {
                title = Strings.substring(title, 0, 20);
            }
            infos.add(new SmallInfosContainer.Item(
                    (col != null) ? Icons.circleFilled(col, 10): null,
                    title));
        }

        if(Lists.isNotEmpty(this.content.getTags())) {
            infos.add(new SmallInfosContainer.Item(AgendaIcons.tag(), this.content.getTagNamesString()));
        }

        int attachs = Lists.size(content.getAttachments());
        if(attachs > 0) {
            infos.add(new SmallInfosContainer.Item(AgendaIcons.attach(), attachs + ""));
        }

        // Empty text shows the content's placeholder in the placeholder colour, or the "writeHere"
        // string when it has none.
        if(Strings.isNotEmpty(this.content.getText())) {
            Views.setTintColor(tvText, _tintColor);
            tvText.setText(this.content.getText());
        } else {
            Views.setTintColor(tvText, ETheme.placeholderColor);
            String p = this.content.getPlaceholder();
            if(p==null) p = Strings.get(R.string.writeHere);
            tvText.setText(p);
        }

        // Set on every bind so links in the text can be clicked. This is also why the click
        // listeners above forward taps to itemView.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());

        // Recurrence and description markers are appended last, after time, parent, tags and
        // attachments.
        infos.addAll(bottomInfos);

        this.setInfos(infos, backgroundColor);
    }


    public void setStatus(final boolean done, final Long activityDate, boolean animate) {
        AgendaUI.Tasks.setContainerStatus(itemView, done, activityDate, animate, null);
    }


    @Override
    public void leftAction() {
        if(content != null && content.isValid()) {
            final String id = content.getId();
            final boolean done = content.isDone();
            DBManager.writeAsync(new DBManager.Transaction() {
                @Override
                public void execute(Realm r) {
                    EContentDAO dao = new EContentDAO();
                    dao.updateStatus(r, id, done ? "todo" : "done", null);
                }
            });
        }
    }

    @Override
    public Drawable getLeftActionIcon() {
        if(content != null && content.isDone()) {
            return Icons.todo(ETheme.tintColor, 23);
        } else {
            return Icons.done(ETheme.tintColor, 23);
        }
    }

    void showCheck(boolean show) {
        // GONE also frees the image's layout space, not only hides it.
        ivCheck.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getFocusId() {
        if(contentReference != null && contentReference.isValid()) {
            return contentReference.getId();

        } else if(content != null && content.isValid()) {
            return content.getId();

        } else {
            return null;
        }
    }

    public String getDateText(Long date) {
        // A null date gives null, and callers then leave out the date text.
        if(date == null) return null;

        MSDate d = MSDate.fromUTC(date);
        return d.toSocialString();
    }

    public Long getPageDate(EResource content, boolean force) {
        // The task's own date is skipped for references, children of a page and virtual content,
        // unless force is true. After that, the parent page's date is used only under a page
        // parent, e.g. a dateless task inside a dated page shows the page's date.
        Long date = null;
        boolean skipOwnDate = isReference || this.hasPageParent || content.isVirtual();
        if((!skipOwnDate || force) && content.hasDate()) {
            date = content.getPageDate();
        }

        if(date == null && (showParentInfo || force)) {
            if(hasPageParent && contentParent != null && contentParent.getPageDate() != null) {
                date = contentParent.getPageDate();
            }
        }

        return date;
    }

    public String getStartTimeText(EResource content) {
        String str = null;
        Long d = content.getLocalStartDate();
        // Null when the content has no local start date.
        if(d != null) {
            MSDate localDate = new MSDate(d);
            str = localDate.getTimeString();
        }
        return str;
    }

    public String getEndTimeText(EResource r) {
        String str = null;
        Long startDate = r.getLocalStartDate();
        // No start time means no end time either, so a lone end date never produces a range.
        if(startDate == null) return null;
        Long endDate = r.getLocalEndDate();
        if(endDate != null) {
            MSDate localDate = new MSDate(endDate);
            str = localDate.getTimeString();
        }
        return str;
    }
}
