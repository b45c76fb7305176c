/*
 * Renders one day row of a journal list: a day number and weekday label colored for today,
 * weekends or weekdays, an optional month or week banner, and below them a preview of that day's
 * images, events, tasks and page contents. setPage and setPageFromContent both call setDate for
 * the labels first and then fill llContainer. setPage does this through the static setPreview, and
 * setPageFromContent adds a single row for one content item. setPreview is static so any
 * LinearLayout can receive the same preview; it clears the container and appends rows built by the
 * image, event, content and text row holders in a fixed order. Theme colors are resolved once in
 * the constructor and reused on every bind.
 */
package com.galdazo.journey.ui.cells.day;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.JournalAdapter;
import com.galdazo.journey.utils.AppPreferences;

import io.edo.db.EEvents;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.ETasks;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.ETheme;
import io.edo.ui.views.TextViews;
import io.edo.utils.Colors;
import io.edo.utils.Dimensions;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DayViewHolder extends RecyclerView.ViewHolder {
    public TextView tvDay, tvDayName;
    public View separator;
    public LinearLayout llContainer;
    public LinearLayout llDayContainer;
    /**
     * These initial colors are overwritten in the constructor from the theme and resources, so the
     * themed values are what setDate and setPage use.
     */
    int todayColor = Color.RED;
    int weekendColor = Color.LTGRAY;
    int standardTextColor = Color.BLACK;
    int standardTextLightColor = Color.DKGRAY;
    int standardLineColor = Color.GRAY;
    int selectedBackgroundColor = Color.LTGRAY;
    public FrameLayout llBigSpearator;
    public TextView tvMonthsSeparator, tvWeekSeparator, tvWeekNumber;

    BaseActivity mActivity;

    /**
     * Row cap for page contents in setPreview when the page has no date or its date is more than
     * seven days old; other pages allow up to 50 rows.
     */
    public final static int MAX_CONTENTS = 5;

    /**
     * Looks up every child view by id and resolves theme colors. The activity is kept for the
     * setPreview call in setPage.
     */
    public DayViewHolder(BaseActivity activity, View itemView) {
        super(itemView);
        mActivity = activity;
        llContainer = (LinearLayout) itemView.findViewById(R.id.layout_container);
        llDayContainer = (LinearLayout) itemView.findViewById(R.id.ll_day_container);
        tvDayName = (TextView) itemView.findViewById(R.id.tv_day_name);
        TextViews.setDefaultLightTypeface(tvDayName);

        tvDay = (TextView) itemView.findViewById(R.id.tv_day);
        separator = itemView.findViewById(R.id.separator);

        todayColor = Colors.get(R.color.section_planner);
        weekendColor = ETheme.valueColor;
        standardTextColor = ETheme.tintColor;
        standardTextLightColor = ETheme.valueColor;
        standardLineColor = ETheme.dividerColor;
        selectedBackgroundColor = itemView.getContext().getResources().getColor(R.color.edo_gray_very_light);

        // Starting divider color only; setDate replaces it on each bind depending on whether the
        // date is today.
        separator.setBackgroundColor(standardLineColor);

        llBigSpearator = (FrameLayout) itemView.findViewById(R.id.ll_big_separator);
        tvMonthsSeparator = (TextView) itemView.findViewById(R.id.tv_months_separator);
        tvWeekSeparator = (TextView) itemView.findViewById(R.id.tv_week_separator);
        tvWeekNumber = (TextView) itemView.findViewById(R.id.tv_week_num);
    }


    /**
     * Binds a calendar day with month and week banners enabled, then previews the page and events
     * for that date, hiding completed tasks when the user preference asks for it.
     */
    public void setPage(long date, EResource page, List<EResource> events, boolean isDateInMonth) {
        setDate(date, true);
        setPreview(mActivity, EResource.convertToPageDate(date), page, events, AppPreferences.hideDayPagesCompletedTasks(), llContainer);

        // The background changes only in a two-pane BaseActivity; otherwise it is left as an
        // earlier bind set it.
        if (itemView.getContext() instanceof BaseActivity) {
            BaseActivity activity = ((BaseActivity) itemView.getContext());
            if (activity.mTwoPane) {
                // Days outside the shown month get a transparent background, and days inside it
                // get the light selected background.
                if (!isDateInMonth) {
                    itemView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    itemView.setBackgroundColor(selectedBackgroundColor);
                }
            }
        }
    }

    /**
     * Binds a single content item instead of a whole day, with date labels but no period banners.
     */
    public void setPageFromContent(Realm database, EResource content) {
        // A no longer valid Realm object clears the container and the day labels, then returns.
        llContainer.removeAllViews();
        if (!content.isValid()) {
            tvDay.setText(null);
            tvDayName.setText(null);
            llBigSpearator.setVisibility(View.GONE);
            return;
        }
        // An event is dated by its local start and goes through setPreview as a one-item event
        // list with no page.
        if (content.isEvent()) {
            setDate(content.getLocalStartDate(), false);
            setPreview(mActivity, EResource.convertToPageDate(content.getLocalStartDate()), null, Arrays.asList(content), false, llContainer);

        } else {
            // Other content is dated by its parent page. If the parent is missing or has no page
            // date, the container stays empty and the day labels keep whatever an earlier bind
            // set.
            EResource page = JournalAdapter.getParentFrom(database, content);
            if (page != null && page.getPageDate() != null) {
                // Page dates are stored in UTC and converted to local time before the labels are
                // formatted.
                setDate(MSDate.convertUTCDateToLocalDate(page.getPageDate()), false);
                if (content.isTextContent()) {
                    // Text content becomes one text row colored from the page, and files become an
                    // image row built from the page's files.
                    TextRowViewHolder.set(llContainer, content.getText(), content.isTitle(), TextRowViewHolder.getTextColorByParent(page));
                } else if (content.isFile()) {
                    ImagesRowViewHolder.set(page, content, llContainer, false);
                } else {
                    ContentRowViewHolder.set(page.getUIColor(), content, llContainer, false, false);
                }
            }
        }
    }


    /**
     * Shows the day of month with a leading zero and the capitalized short weekday name. Today's
     * color takes priority over the weekend color. With showPeriodSeparator, the first of a month
     * shows a "Month Year" banner and a first day of week shows a range and week number. Example:
     * a week starting on 28 January gives "28 Jan - 3 Feb", and one starting on 6 January gives "6
     * - 12 Jan".
     */
    public void setDate(long date, boolean showPeriodSeparator) {

        MSDate msDate = new MSDate(date);

        tvDay.setText(msDate.getDayOfMonthWithZero());
        tvDayName.setText(Strings.capitalizingFirstLetter(msDate.toString("EEE")));

        if (msDate.isToday()) {
            tvDay.setTextColor(todayColor);
            tvDayName.setTextColor(todayColor);
            separator.setBackgroundColor(todayColor);
        } else {
            if (msDate.isSaturday() || msDate.isSunday()) {
                tvDay.setTextColor(weekendColor);
                tvDayName.setTextColor(weekendColor);
                separator.setBackgroundColor(ETheme.dividerColor);
            } else {
                tvDay.setTextColor(standardTextColor);
                tvDayName.setTextColor(standardTextColor);
                separator.setBackgroundColor(ETheme.dividerColor);
            }
        }

        // Any path that leaves isPeriodDay false hides the banner, including every call with
        // showPeriodSeparator off.
        boolean isPeriodDay = false;
        if (showPeriodSeparator) {
            tvMonthsSeparator.setTextColor(standardTextColor);
            tvWeekSeparator.setTextColor(standardTextColor);
            tvWeekNumber.setTextColor(standardTextColor);

            int rowNum = msDate.get(Calendar.DAY_OF_MONTH);

            // FIRST DAY OF MONTH
            if (rowNum == 1) {
                isPeriodDay = true;
                llBigSpearator.setVisibility(View.VISIBLE);
                tvMonthsSeparator.setText(Strings.capitalizingFirstLetter(msDate.toString("MMM")) + " " + msDate.get(Calendar.YEAR));
                tvWeekSeparator.setText(null);
                tvWeekNumber.setText(null);
            } else {
                tvMonthsSeparator.setText(null);

                // FIRST DAY OF WEEK
                if (msDate.isFirstDayOfWeek()) {
                    isPeriodDay = true;
                    llBigSpearator.setVisibility(View.VISIBLE);
                    // Holds the date six days after date, which is the last day of the week that
                    // starts on date.
                    MSDate prevWeekDay = new MSDate(date).add(Calendar.DAY_OF_YEAR, 6);

                    // The start month is repeated after the start day only when the week ends in a
                    // different month.
                    String firstSep = msDate.toString("MMM").equals(prevWeekDay.toString("MMM")) ? "" : " "+msDate.toString("MMM");

                    String title = msDate.get(Calendar.DAY_OF_MONTH) + firstSep + " - "
                            + prevWeekDay.get(Calendar.DAY_OF_MONTH) + " "+prevWeekDay.toString("MMM");

                    tvWeekSeparator.setText(title);
                    // The week number comes from WEEK_OF_YEAR of the starting day.
                    tvWeekNumber.setText(Strings.get(R.string.week) + " " + msDate.get(Calendar.WEEK_OF_YEAR));
                } else {
                    tvWeekSeparator.setText(null);
                    tvWeekNumber.setText(null);
                }
            }

        }
        if (!isPeriodDay) {
            llBigSpearator.setVisibility(View.GONE);
        }


    }


    /**
     * Convenience overload: no blank placeholder, and rows forward taps to their parent instead of
     * opening content.
     */
    public static void setPreview(BaseActivity activity, Long date, EResource page, List<EResource> events, boolean hideCompletedTasks, LinearLayout llEventsContainer) {
        setPreview(activity, date, page, events, hideCompletedTasks, llEventsContainer, false, false, false);
    }

    /**
     * Appends in this order: the image row with a 20dp spacer, then events in sorted order, then
     * tasks, then page contents up to a cap with a "more items" line, and finally an optional
     * blank placeholder. emptyPage stays true only when there are no images, no events and no
     * non-file contents. An archived page also shows archived tasks and contents.
     */
    public static void setPreview(BaseActivity activity, Long date, EResource page, List<EResource> events, boolean hideCompletedTasks, LinearLayout llEventsContainer, boolean showBlankPlaceholder, boolean ignored, boolean clickToOpenContents) {
        boolean emptyPage = true;
        boolean isArchived = page != null && page.isArchived();

        // The container is cleared first so that rebinding does not stack rows from an earlier
        // call.
        llEventsContainer.removeAllViews();

        int images = 0;
        if (page != null) {
            RealmResults<EResource> files = page.getFiles();
            images = Lists.size(files);
            if (images > 0) {
                emptyPage = false;
                // Because page is not null here, the image row loads all of page.getFiles(); the
                // last file passed here is only stored.
                ImagesRowViewHolder.set(page, files.get(images - 1), llEventsContainer, clickToOpenContents);

                View viewSpace = new View(llEventsContainer.getContext());
                viewSpace.setMinimumWidth(1);
                // Invisible spacer, at least 1px wide and 20dp tall, that separates the images
                // from the rows below.
                viewSpace.setMinimumHeight((int) Dimensions.toPx(20));
                llEventsContainer.addView(viewSpace);
            }
        }

        if (Lists.isNotEmpty(events)) {
            emptyPage = false;

            // Sorts the caller's list in place, so the caller sees the new order.
            sortEvents(events);

            List<EResource> tasks = new ArrayList<>();
            // Events are added as they are met, while tasks are collected and added after the
            // loop, so every task follows every event. A task is skipped when it is archived and
            // the page is not, or when ETasks reports it as already present in the page.
            for (EResource row : events) {
                if (row.isTask()) {
                    if (!isArchived && row.isArchived()) continue;
                    if (ETasks.isAlreadyPresent(row, page)) continue;
                    tasks.add(row);
                } else {
                    // With no date, 0 is passed as the day; otherwise the UTC page date is
                    // converted to millis.
                    EventRowViewHolder.set(date == null ? 0 : MSDate.fromUTC(date).toMillis(), row, llEventsContainer, clickToOpenContents);
                }
            }

            for (EResource row : tasks) {
                ContentRowViewHolder.set(page != null ? page.getUIColor() : null, row, llEventsContainer, false, clickToOpenContents);
            }
        }


        // Contents are filtered in stages: a project-specific filter or a plain conversion, then
        // by page date only when a date is given and the page is not a plain page, then by done
        // state and by archived state.
        if (page != null) {
            RealmResults<EResource> contents = null;
            if (page.isProject()) {
                contents = EResourceDAO.filterForProjectsUI(page.getContents());
            } else {
                contents = DBManager.toRealmResults(page.getContents());
            }
            if (date != null && !page.isPage()) {
                contents = EResourceDAO.filterByPageDate(contents, date);
            }
            if (hideCompletedTasks) {
                contents = EResourceDAO.filterByDone(contents, false);
            }
            if (!isArchived) {
                contents = EResourceDAO.filterByArchived(contents, false);
            }
            // allTasks still counts files, and subtracting images removes those already shown in
            // the image row. Example: 8 contents including 2 files leaves 6 candidate rows. When
            // every content is a file, no rows are drawn.
            int allTasks = contents.size();
            if (allTasks - images > 0) {
                // pages older than a week (or without a date) show fewer rows
                int maxContents = 50;
                // The week is 24*7*60*60*1000 = 604,800,000 ms, which still fits in an int.
                if (page.getPageDate() == null || page.getPageDate() < System.currentTimeMillis() - (24 * 7 * 60 * 60 * 1000))
                    maxContents = MAX_CONTENTS;

                emptyPage = false;
                if (contents.size() > 0) {

                    List<EResource> contentsList = new ArrayList<>();
                    contentsList.addAll(contents);
                    int addedRows = 0;
                    boolean maxLimitReached = false;
                    for (EResource content : contentsList) {

                        // Files are skipped here because the image row already shows them, and
                        // they do not count toward addedRows. A text item with blank text adds no
                        // view but still counts.
                        if (!content.isFile()) {
                            if (content.isReference())
                                setReferenceUI(activity, page, content, llEventsContainer);
                            else if (content.isTextContent()) {
                                if (Strings.isNotBlank(content.getText()))
                                    TextRowViewHolder.set(llEventsContainer, content.getText(), content.isTitle(), TextRowViewHolder.getTextColorByParent(page));
                            } else {
                                ContentRowViewHolder.set(page.getUIColor(), content, llEventsContainer, false, clickToOpenContents);
                            }

                            addedRows++;

                            if (addedRows >= maxContents) {
                                maxLimitReached = true;
                                break;
                            }
                        }
                    }

                    // Example: allTasks 12, images 2 and a cap of 5 give 5 rows, followed by "...
                    // 5" and the more-items text. The line appears only when the cap stopped the
                    // loop.
                    int remainigRows = allTasks - images - addedRows;
                    if (maxLimitReached && remainigRows > 0) {
                        TextRowViewHolder.set(llEventsContainer, "... " + remainigRows + " " + Strings.get(R.string.moreItems), false, TextRowViewHolder.getTextColorByParent(page));
                    }
                }

            }
        }


        // The placeholder is added only when nothing above cleared emptyPage and the caller asked
        // for it.
        if (emptyPage && showBlankPlaceholder) {

            TextRowViewHolder.set(llEventsContainer, Strings.get(R.string.dayPageBlank), false, ETheme.placeholderColor);
        }
    }

    /**
     * A reference is compared by its first content, so it sorts next to the item it points at.
     */
    public static void sortReminders(List<EResource> reminders) {
        Collections.sort(reminders, new Comparator<EResource>() {
            @Override
            public int compare(EResource row1, EResource row2) {
                row1 = row1.isReference() ? row1.getFirstContent() : row1;
                row2 = row2.isReference() ? row2.getFirstContent() : row2;
                return ETasks.compareReminders(row1, row2);
            }

        });
    }

    public static void sortTasks(List<EResource> rows) {
        Collections.sort(rows, new Comparator<EResource>() {
            @Override
            public int compare(EResource row1, EResource row2) {
                return ETasks.compareSimpleTask(row1, row2);
            }

        });
    }

    /**
     * Orders events and tasks together by EEvents.compareWithTasks, sorting the list in place.
     */
    public static void sortEvents(List<EResource> rows) {
        Collections.sort(rows, new Comparator<EResource>() {
            @Override
            public int compare(EResource row1, EResource row2) {
                return EEvents.compareWithTasks(row1, row2);
            }

        });
    }

    /**
     * Draws the item a reference points to with the page's color, or with a null color when there
     * is no page. Nothing is added when the reference has no first content. The row never opens
     * content on tap.
     */
    public static void setReferenceUI(BaseActivity activity, EResource datePage, EResource content, LinearLayout llContainer) {
        EResource res = content.getFirstContent();
        if (res != null) {
            ContentRowViewHolder.set(datePage != null ? datePage.getUIColor() : null, res, llContainer, true, false);
        }
    }

}
