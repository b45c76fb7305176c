/*
 * Shows the history of one habit as a scrolling list, plus a month calendar held by the parent
 * activity in which each day cell is marked by what was recorded that day. onCreate looks up the
 * habit from the habitId argument and closes the activity if the habit is deleted. reloadUI then
 * rebuilds the blank sheet, toolbar, calendar, adapter and FAB in that order. A tap on a calendar
 * day or on the FAB ends in onDatePicked or in a view holder's left action for a page date.
 * Adapter list changes trigger a debounced refresh that re-queries the history contents and
 * redraws the calendar, whose bind step reads the shared historyContents, oldestContent and
 * newestContent fields.
 */
package com.galdazo.journey.app.content_editors.habits;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.galdazo.journey.R;
import com.galdazo.journey.app.ScrollingBaseFragment;
import com.galdazo.journey.ui.adapters.ContentsAdapter;
import com.galdazo.journey.ui.adapters.habits.HabitHistoryAdapter;
import com.galdazo.journey.ui.cells.habit.HabitBaseViewHolder;
import com.galdazo.journey.ui.content_menu.ContentMenu;
import com.galdazo.journey.ui.utils.PremiumUtils;
import com.galdazo.journey.ui.utils.habits.HabitColorsManager;
import com.galdazo.journey.ui.utils.habits.HabitDayPreviewActionSheetView;

import io.edo.db.EContainer;
import io.edo.db.EContainerDAO;
import io.edo.db.EHabits;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBChangesManager;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Toasts;
import io.edo.ui.utils.Views;
import io.edo.ui.views.TitleViewHolder;
import io.edo.ui.views.circular.RoundTextView;
import io.edo.utils.Cast;
import io.edo.utils.Colors;
import io.edo.utils.Debouncer;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HabitHistoryFragment extends ScrollingBaseFragment<HabitHistoryActivity, HabitHistoryAdapter> implements ContentMenu.OnCompletedListener, ContentsAdapter.ReorderModeStateListener{

    /**
     * Bundle key read in onCreate; newInstance leaves it unset, so without it habit stays null.
     */
    public static final String ARG_HABIT_ID = "habitId";
    EResource habit;
    public TitleViewHolder titleViewMng;

    /**
     * True when the loaded habit is a shared preview; it hides the calendar, the menu button and
     * the FAB, and swaps the subtitle for the preview notice.
     */
    boolean isSharedPreview = false;
    /**
     * When true, reloadUI makes the list invisible and canShowFab hides the FAB.
     */
    boolean canBeUndefined = false;


    /**
     * Watches the habit record so that its deletion finishes the hosting activity.
     */
    DBChangesManager changesManager = new DBChangesManager();
    private boolean resume = false;
    public ContentMenu contentMenu;

    /**
     * Collapses bursts of adapter list-change callbacks into a single calendar refresh.
     */
    Debouncer refreshCalendarDebouncer = new Debouncer(100);

    //  calendar
    LinearLayout customCalendarLayout;
    TextView tvCalendarDte;
    LinearLayout legendLayout;
    /**
     * First and last entries of historyContents in the order EHabits.getHistoryContents returns
     * them; setDayMark uses them to bound the range of marked days.
     */
    EResource oldestContent,newestContent;
    RealmResults<EResource> historyContents;
    /**
     * These defaults are replaced in loadCalendar before any day cell is bound.
     */
    int doneColor = ETheme.accentColor;
    int dayWithContentColor = ETheme.itemBackgroundColor;
    int todayColor = ETheme.accentColor;
    CalendarView calendarView;
    /**
     * Sunday-first order; daysOfWeekFromLocale reorders a copy when the week starts on Monday.
     */
    String[] daysNamesShort = {
            Strings.get(R.string.sun),
            Strings.get(R.string.mon),
            Strings.get(R.string.tue),
            Strings.get(R.string.wed),
            Strings.get(R.string.thu),
            Strings.get(R.string.fri),
            Strings.get(R.string.sat),
    };

    /**
     * The bundle is empty, so the caller must still add ARG_HABIT_ID before onCreate reads it.
     */
    public static HabitHistoryFragment newInstance() {
        HabitHistoryFragment fragment = new HabitHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String habitId = getArguments().getString(ARG_HABIT_ID);
        if(habitId != null){
            habit = new EResourceDAO().find(getDB(), habitId);

            if(habit != null){
                isSharedPreview = habit.isSharedPreview();

                // Only a valid record gets the listener; onChanged is empty, so edits to the habit
                // trigger no reload here.
                if(habit.isValid()){
                    changesManager.setListener(habit, new DBChangesManager.ChangesListener() {
                        @Override
                        public void onDeleted() {
                            c.finish();
                        }
                        @Override
                        public void onChanged(RealmModel listChanged) {
                        }
                    });
                }
            }
        }
        // Also runs when habitId was missing or not found, so EHabits.canBeUndefined can receive
        // null.
        canBeUndefined = EHabits.canBeUndefined(habit);
    }



    @Override
    public View onCreateView(View V, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(V, container, savedInstanceState);
        // reloadUI uses views created by super.onCreateView, such as mRecyclerView and
        // llBlankSheet, so it must run after it; null means no initial scroll target.
        reloadUI(null);
        loadUITheme(view);
        return view;
    }

    @Override
    public void onDayChanged() {
        // Rebuilds the whole UI so that today's page date, the FAB state and the calendar's today
        // highlight move to the new day.
        Toasts.show(Toasts.Theme.SUCCESS, Strings.get(R.string.newDayOnHabits), Toasts.Duration.LONG);
        reloadUI(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!resume){
            resume = true;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the current adapter release what it holds when the fragment is destroyed.
        if(mAdapter!=null) mAdapter.onDestroyView();
    }

    /**
     * The subtitle is the preview notice for shared previews, the attendee count with an optional
     * reminder for a shared parent, and otherwise the readable recurrence rule or the history
     * label. Example: a shared parent with 3 attendees and rule text R shows 3, the members
     * string, then ", R".
     */
    public void setToolbar(){
        titleViewMng = getTitleView();
        if(titleViewMng != null){

            String title;
            title = habit != null ? habit.getTitle() : null;
            // A habit with no title gets an empty title instead of failing on toUpperCase.
            if(title == null){ title = ""; }

            titleViewMng.setTitle(title.toUpperCase());
            setToolbarButtons();

            if(isSharedPreview){
                titleViewMng.setSubtitle(Strings.get(R.string.thisIsAPreview));
            }
            else{
                if(habit != null && habit.isValid()){
                    String recurrenceRule = EHabits.getFirstRecurrenceRuleReadable(habit);
                    if(habit.isSharedParent()){
                        String reminder = recurrenceRule != null ? ", "+recurrenceRule : "";
                        titleViewMng.setSubtitle(Lists.size(habit.getAttendees())+" "+Strings.get(R.string.members)+reminder);
                    }
                    else{
                        if(recurrenceRule != null){
                            titleViewMng.setSubtitle(recurrenceRule);
                        }
                        else{
                            titleViewMng.setSubtitle(Strings.get(R.string.history));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFabClick(View view){
        // Performs the left action for today's page date, the same action a tap on today's row
        // performs, then scrolls the list to today.
        long todayPageDate = EResource.getTodayPageDate();

        HabitBaseViewHolder habitViewHolder = HabitBaseViewHolder.getViewHolderForPageDate(c, habit, todayPageDate);
        habitViewHolder.leftAction();

        mAdapter.scrollToPageDate(todayPageDate);
    }

    /**
     * A day that already has content opens the preview sheet; an empty day runs the view holder's
     * left action for that page date.
     */
    public void onDatePicked(Date date){
        /* Stop here if the premium lock is shown */
        if (PremiumUtils.showPremiumLock(c)) return;
        // Turns local millis into the page-date key that EHabits and the view holders use.
        long pageDate = EResource.convertToPageDate(date.getTime());
        if(!EHabits.isEmptyAtPageDate(habit, pageDate)){
            HabitDayPreviewActionSheetView dayPreviwSheetView = new HabitDayPreviewActionSheetView(c, pageDate, habit);
            dayPreviwSheetView.show();
        }
        else{
            HabitBaseViewHolder habitViewHolder = HabitBaseViewHolder.getViewHolderForPageDate(c, habit, pageDate);
            habitViewHolder.leftAction();
        }
    }

    /**
     * Order matters: observers are removed before the new adapter replaces mAdapter, and
     * onListStateChanged and addObservers then work on the new adapter. scrollToDate is passed to
     * the adapter unchanged.
     */
    public void reloadUI(Long scrollToDate){
        setupBlankSheet();

        setToolbar();
        loadCalendarIfNeeded();
        getMainActivity().showSharedPreview(habit);

        removeObservers();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new HabitHistoryAdapter(c, mSwipeRefreshLayout, mRecyclerView, habit, scrollToDate != null ? scrollToDate : null);

        mAdapter.setOnListStateChangedListener(this);
        mAdapter.setReorderModeStateListener(this);
        mRecyclerView.setAdapter(mAdapter.getAdvancedAdapter(mLayoutManager));

        mAdapter.setOnListChangedListener(new Runnable() {
            @Override
            public void run() {
                // Any list change can change the day marks, so the calendar is redrawn through the
                // debouncer.
                refreshCalendarWithDebouncer();
            }
        });

        // INVISIBLE hides the list for habits that can be undefined but keeps its layout space.
        mRecyclerView.setVisibility(canBeUndefined ? View.INVISIBLE : View.VISIBLE);

        // Sets the blank-sheet state for the new adapter right away from its current item count.
        onListStateChanged(mAdapter.getItemCount());
        addObservers(false);
        loadFabImage();
    }

    @Override
    public boolean observeDayChange() {
        return true;
    }

    public boolean canShowFab(){
        return !canBeUndefined && !isSharedPreview;
    }

    public void loadFabImage(){
        FloatingActionButton fab = Cast.object(getFabButton(), FloatingActionButton.class);
        if(fab != null){
            fab.setVisibility(canShowFab() ? View.VISIBLE : View.GONE);
            if(!canShowFab()) return;

            // The color is computed for today, and the icon comes from today's view holder, so the
            // FAB matches today's entry.
            int tintedColor = getFabBackgroundColor(habit, EResource.getTodayPageDate());

            HabitBaseViewHolder habitViewHolder = HabitBaseViewHolder.getViewHolderForPageDate(c, habit, EResource.getTodayPageDate());
            if(habitViewHolder != null && habitViewHolder.getLeftActionIcon() != null) fab.setImageDrawable(habitViewHolder.getLeftActionIcon());
            Views.setTintColor(fab, Colors.getContrastColor(tintedColor));
            fab.setBackgroundTintList(Colors.getColorStateListFrom(tintedColor));
        }
    }

    /**
     * Undefined mode gives the neutral item background. Otherwise the selected element's color is
     * used, then the habit's UI color with the habits section color as its fallback. A null or
     * invalid habit gets the section color. undefinedMode is computed before the null check, so
     * EHabits.isUndefinedUIForDate can receive null.
     */
    public static int getFabBackgroundColor(EResource habit, long pageDate){
        int tintedColor;
        boolean undefinedMode = EHabits.isUndefinedUIForDate(habit , pageDate);
        if(habit != null && habit.isValid()){
            if(undefinedMode){
                tintedColor = ETheme.itemBackgroundColor;
            }
            else{
                EResource selectedContent = EHabits.getSelectedContentElement(habit, pageDate);
                Integer selectedContentColor = selectedContent != null ? HabitColorsManager.getColorForElement(selectedContent) : null;
                if(selectedContentColor != null){
                    tintedColor = selectedContentColor;
                }
                else{
                    tintedColor = habit.getUIColor(Colors.get(R.color.section_habits));
                }
            }
        }
        else{
            tintedColor = Colors.get(R.color.section_habits);
        }
        return tintedColor;
    }

    public EContainer getContainer(){
        // Returns the first home container, or null when the query finds none.
        return new EContainerDAO().homeQuery(getDB()).findFirst();
    }

    @Override
    public void reloadRecycleView() { }

    @Override
    public void onListStateChanged(int itemCount) {
        // Toggles the blank sheet only when its visibility must change. Example: a count of 0 with
        // the sheet hidden shows it; a count of 5 with the sheet visible hides it.
        boolean blankSheetActive = (itemCount == 0);

        if(blankSheetActive && llBlankSheet.getVisibility() != View.VISIBLE){
            showBlanksheet(blankSheetActive);
        }
        else if(!blankSheetActive && llBlankSheet.getVisibility() == View.VISIBLE){
            showBlanksheet(blankSheetActive);
        }
    }

    @Override
    public HabitHistoryAdapter getAdapter(Realm _db) {
        // Returns null; reloadUI creates the HabitHistoryAdapter directly.
        return null;
    }

    public void setToolbarButtons(){
        // Clears the existing buttons so that each rebuild starts from an empty set before
        // setupMenu adds its button.
        titleViewMng.resetMenuButtons();
        setupMenu();
    }

    @Override
    public void onCompleted(ContentMenu.Actions action, String reference) {

    }

    public void setupMenu(){
        // Shared previews get no menu button.
        if(!isSharedPreview){
            titleViewMng.setDefaultToolbarMenuButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuButtonAction(v);
                }
            });
        }
    }

    public void menuButtonAction(View view){
        // Creates a fresh menu on each tap, bound to this habit; its completion callback is the
        // empty onCompleted above.
        contentMenu = new ContentMenu(c, null, habit);
        contentMenu.setCompletedListener(this);
        showMenu(view);
    }

    public void showMenu(View view){
        // The menu acts on today's page date and is anchored at the tapped view.
        contentMenu.showForHabit(EResource.getTodayPageDate(), true, null, null, view);
    }

    public void setEditMode(boolean status){
        mAdapter.setReorderMode(status);
    }

    private void doneButtonAction() {
        mAdapter.setReorderMode(false);
    }

    @Override
    public void onReorderStateChanged(boolean enabled) {
        titleViewMng.resetMenuButtons();

        if(enabled){
            titleViewMng.setDefaultToolbarDoneButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doneButtonAction();
                }
            });
            KeyboardUtils.closeKeyboard(c);
        }
        else{
            setToolbar();
        }
    }


    public void setupBlankSheet(){
        // loadUITheme later overrides this background when called from onCreateView.
        llBlankSheet.setBackgroundColor(getContext().getResources().getColor(R.color.list_editor_background));
        tvBlankMessage.setText(R.string.habitHistoryBlank);
        if(mSwipeRefreshLayout != null) mSwipeRefreshLayout.setEnabled(true);
    }

    public void loadCalendarIfNeeded(){
        // Shared previews have no calendar, so the activity is told to hide it.
        if(!isSharedPreview){
            loadCalendar();
        }
        else{
            getMainActivity().showCalendar(false);
        }
    }

    public void loadCalendar(){
        // Contents are loaded before the binder is set, so the first binds already have data for
        // setDayMark.
        reloadContentsForCalendar();
        // The calendar is driven by java.time types, available from API 26; older devices hide the
        // calendar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            // The calendar widgets belong to the hosting activity; the fragment only keeps
            // references to them.
            customCalendarLayout = getMainActivity().customCalendarLayout;
            tvCalendarDte = getMainActivity().tvCalendarDte;
            legendLayout = getMainActivity().legendLayout;


            final CalendarView calendarView = getMainActivity().calendarView;
            this.calendarView = calendarView;
            final HabitHistoryFragment fragment = this;

            updateCalendarTitle(null, null);

            calendarView.setBackgroundColor(ETheme.backgroundColor);
            doneColor = Colors.get(R.color.section_habits);
            dayWithContentColor = ETheme.itemBackgroundColor;
            // Today's highlight is the section color at 0.3 alpha; setDayMark applies a further
            // 0.3 for today's active background.
            todayColor = Colors.adjustAlpha(doneColor,0.3f);

            List<String> daysOfWeek = daysOfWeekFromLocale();
            // Labels are filled in child order; legend children beyond the available names are
            // left unchanged.
            for (int i=0; i< legendLayout.getChildCount();i++){
                TextView tv = Cast.object(legendLayout.getChildAt(i), TextView.class);
                if(tv != null && daysOfWeek.size()>i){
                    tv.setText(daysOfWeek.get(i).toUpperCase());
                    tv.setTextColor(ETheme.tintColor);
                }
            }

            // The calendar spans 21 months, ten before and ten after the current one. Example:
            // from June it runs from the August of the previous year to the April of the next.
            YearMonth currentMonth = YearMonth.now();
            YearMonth firstMonth = currentMonth.minusMonths(10);
            YearMonth lastMonth = currentMonth.plusMonths(10);
            // Uses the same preference as daysOfWeekFromLocale, so the legend and the grid columns
            // start on the same day.
            DayOfWeek firstDayOfWeek = CurrentUser.getPreferences().doesWeekStartsOnMonday() ? DayOfWeek.MONDAY : DayOfWeek.SUNDAY;

            calendarView.setup(firstMonth, lastMonth, firstDayOfWeek);
            calendarView.scrollToMonth(currentMonth);
            calendarView.setDayBinder(new DayBinder<DayViewContainer>() {
                @Override
                public DayViewContainer create(View view) {
                    return new DayViewContainer(fragment, view, calendarView);
                }
                @Override
                public void bind(DayViewContainer viewContainer, CalendarDay day) {
                    viewContainer.day = day;
                    RoundTextView textView = viewContainer.textView;
                    // Colors are reset on every bind because cells are reused. Days belonging to
                    // neighbouring months use the muted value color, and setDayMark then draws
                    // habit marks on top.
                    textView.setText(""+day.getDate().getDayOfMonth());
                    if(day.getOwner() == DayOwner.THIS_MONTH){
                        if(isToday(day.getDate())){
                            textView.setTextColor(Colors.getContrastColor(todayColor));
                            textView.setRoundedBackgroundColor(todayColor);
                        }
                        else{
                            textView.setTextColor(ETheme.tintColor);
                            textView.setRoundedBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                    else{
                        textView.setTextColor(ETheme.valueColor);
                        textView.setRoundedBackgroundColor(Color.TRANSPARENT);
                    }
                    // Converts to a local-midnight Date so it compares with the page-date range in
                    // setDayMark.
                    setDayMark(toDate(day.getDate()), textView);
                }
            });

            calendarView.setMonthScrollListener(new Function1<CalendarMonth, Unit>() {
                @Override
                public Unit invoke(CalendarMonth calendarMonth) {
                    updateCalendarTitle(calendarMonth.getMonth(), calendarMonth.getYear());
                    return Unit.INSTANCE;
                }
            });
        }
        else{
            getMainActivity().showCalendar(false);
        }
    }

    public boolean isToday(LocalDate date){
        return (LocalDate.now().getDayOfMonth() == date.getDayOfMonth()) && (LocalDate.now().getMonth() == date.getMonth()) && (LocalDate.now().getYear() == date.getYear());
    }

    /**
     * With both arguments null it shows the current month and year; loadCalendar calls it that way
     * before any scroll event.
     */
    public void updateCalendarTitle(Integer month, Integer year){
        MSDate msCalendarDate = new MSDate();
        if(month!=null){
            msCalendarDate = msCalendarDate.withMonthOfYear(month-1);
        }
        if(year!=null){
            msCalendarDate = msCalendarDate.withYear(year);
        }

        tvCalendarDte.setText(msCalendarDate.toString("MMMM yyyy"));
    }

    /**
     * The order follows the user's week-start preference: when the week starts on Monday, the
     * first name is moved after the others.
     */
    public List<String> daysOfWeekFromLocale() {
        List<String> daysOfWeek = new ArrayList<>(Arrays.asList(daysNamesShort));

        if(CurrentUser.getPreferences().doesWeekStartsOnMonday()){
            List<String> lastDays = Lists.slice(daysOfWeek,1, daysOfWeek.size()-1);
            List<String> firstDay = Lists.slice(daysOfWeek,0, 0);
            lastDays.addAll(firstDay);
            daysOfWeek = lastDays;
        }
        return daysOfWeek;
    }

    /**
     * Builds a local-midnight Date in the default time zone. The time fields are cleared because
     * Calendar.getInstance starts at the current moment. Example: a LocalDate with month value 3
     * sets Calendar.MONTH to 2, because Calendar months start at 0.
     */
    public Date toDate(LocalDate localDate){
        Calendar result = Calendar.getInstance();
        result.set(Calendar.DAY_OF_MONTH, localDate.getDayOfMonth());
        result.set(Calendar.MONTH, localDate.getMonthValue() - 1);
        result.set(Calendar.YEAR, localDate.getYear());
        result.set(Calendar.HOUR_OF_DAY, 0);
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return new Date(result.getTimeInMillis());
    }

    public void refreshCalendarWithDebouncer(){
        // The Realm refresh and the calendar redraw are posted to the activity's UI thread from
        // the debouncer callback.
        refreshCalendarDebouncer.asyncCall(new Runnable() {
            @Override
            public void run() {
                c.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Refreshes the Realm first so that the re-query in notifyCalendarChanged
                        // sees recent writes.
                        c.getDB().refresh();
                        notifyCalendarChanged();
                    }
                });
            }
        });
    }


    public void reloadContentsForCalendar(){
        if(habit != null && habit.isValid()){
            // When the habit is null or invalid the fields keep their previous values, so
            // setDayMark uses older results or returns early.
            historyContents = EHabits.getHistoryContents(habit, true);
            oldestContent = Lists.first(historyContents);
            newestContent = Lists.last(historyContents);
        }
    }

    public void notifyCalendarChanged(){
        reloadContentsForCalendar();
        if(calendarView != null){
            // calendarView stays null until loadCalendar runs on API 26 or later, so earlier calls
            // only reload the data.
            calendarView.notifyCalendarChanged();
        }
    }

    /**
     * Marks only days from the oldest content's date to the later of today and the newest
     * content's date; other days keep their styling from bind. Example: oldest on the 3rd, newest
     * on the 10th, today the 15th: the 2nd stays plain, and the 12th is checked but gets a mark
     * only if it has entries.
     */
    public void setDayMark(Date date, RoundTextView textView){

        if(oldestContent == null || !oldestContent.isValid() || oldestContent.getPageDate() == null) return;
        if(newestContent == null || !newestContent.isValid() || newestContent.getPageDate() == null) return;

        MSDate today = new MSDate();
        // Start of today is used so that today's local-midnight Date still falls inside the range.
        today = today.withTimeAtStartOfDay();    //  ensure that start of current day is taken in account

        MSDate newest = MSDate.fromUTC(newestContent.getPageDate());
        MSDate latestDate = (today.toMillis() > newest.toMillis()) ? today : newest;

        // Page dates are stored as UTC and converted to local time here to match the
        // local-midnight date.
        if((date.getTime() >= MSDate.convertUTCDateToLocalDate(oldestContent.getPageDate())) &&
                (date.getTime() <= latestDate.toMillis())){

            // Entries whose page date equals this day's page date.
            RealmResults<EResource> dayHabits = EResourceDAO.filterByPageDate(historyContents, EResource.convertToPageDate(date.getTime()));
            int activeDayColor = ETheme.itemBackgroundColor;
            if(MSDate.isToday(date.getTime())){
                activeDayColor = Colors.adjustAlpha(todayColor, 0.3f);
            }

            if(Lists.size(dayHabits)>0){
                textView.setRoundedBackgroundColor(activeDayColor);
            }
            // The habit type picks the ring: choice habits use the first entry's element color,
            // action habits need every entry done, and others need a non-empty entry.
            if(EHabits.isChoice(habit)){
                setChoiceMark(dayHabits, activeDayColor, textView);
            }
            else if(EHabits.isAction(habit)){
                setActionMark(dayHabits, activeDayColor, textView);
            }
            else{
                setLogMark(dayHabits, activeDayColor, textView);
            }
        }
    }

    /**
     * Draws a ring of width 2 in doneColor when EHabits.isEmpty reports the day's entries as not
     * empty, and returns whether it drew one.
     */
    public boolean setLogMark(RealmResults<EResource> dayHabits, int activeDayColor, RoundTextView textView){
        boolean isEmpty = EHabits.isEmpty(dayHabits);
        if(!isEmpty){
            textView.setRoundedBackgroundColor(activeDayColor, 2, doneColor);
            return true;
        }
        return false;
    }

    /**
     * Needs at least one entry and none with done false. Example: 3 entries with 1 pending draw no
     * ring and return false.
     */
    public boolean setActionMark(RealmResults<EResource> dayHabits, int activeDayColor, RoundTextView textView){
        boolean isCompleted = false;
        if(Lists.isNotEmpty(dayHabits)){
            RealmResults<EResource> pending = EResourceDAO.filterByDone(dayHabits, false);
            if(Lists.size(pending) == 0){
                textView.setRoundedBackgroundColor(activeDayColor, 2, doneColor);
                isCompleted = true;
            }
        }
        return isCompleted;
    }

    /**
     * Only the first entry counts; no ring is drawn when there is no entry or its element has no
     * color.
     */
    public boolean setChoiceMark(RealmResults<EResource> dayHabits, int activeDayColor, RoundTextView textView){
        boolean isFilled = false;
        EResource choice = Lists.first(dayHabits);
        if(choice != null){
            Integer selectedContentColor = HabitColorsManager.getColorForElement(choice);
            if(selectedContentColor != null){
                textView.setRoundedBackgroundColor(activeDayColor, 2, selectedContentColor);
                isFilled = true;
            }
        }
        return isFilled;
    }

    @Override
    public void loadUITheme(View view) {
        view.setBackgroundColor(ETheme.backgroundColor);
        mRecyclerView.setBackgroundColor(ETheme.backgroundColor);

        llBlankSheet.setBackgroundColor(ETheme.backgroundColor);
        tvBlankMessage.setTextColor(ETheme.barItemTintColor);
    }


    @Override
    public int getLayoutRes(){
        return R.layout.fragment_main_habits;
    }

    @Override
    public int getSwipeRefreshLayoutId(){
        return R.id.swipeRefreshLayout;
    }

    @Override
    public int getListId() {
        return R.id.my_recycler_view;
    }
}
