/*
 * Edits an existing task or creates a new one: its text, done state, day, start and end time,
 * alarms, recurrence, color, description, tags, attachments and links to its parent. reloadUI
 * works out parent flags from content and contentParent and builds an EContentUIDAO. It then runs
 * the setup methods, which seed the m* fields from the task, and setupList, whose reloadList asks
 * each load method to copy field state into an option row. Every picker callback updates a field,
 * calls thereAreChanges and rebuilds the list. save builds a fresh task resource from those fields
 * and hands it to the DAO. The DAO reports back through contentUIResourceSaved, contentUIError or
 * endWithoutSave, and each of these closes the screen unless a pending after-save action runs
 * instead.
 */
package com.galdazo.journey.app.content_editors;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.app.tour.onboarding.OnboardingUIManager;
import com.galdazo.journey.db.EContentUIDAO;
import com.galdazo.journey.ui.adapters.OptionsAdapter;
import com.galdazo.journey.ui.content_menu.ContentMenu;
import com.galdazo.journey.ui.utils.AgendaIcons;
import com.galdazo.journey.ui.utils.AgendaUI;
import com.galdazo.journey.ui.utils.ERecurrenceUIUtils;
import com.galdazo.journey.ui.utils.PremiumUtils;
import com.galdazo.journey.ui.views.CustomRecurrenceDialog;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EEventDAO;
import io.edo.db.EPosition;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.ETagDAO;
import io.edo.db.ETags;
import io.edo.db.ETasks;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.edobase.InputActivity;
import io.edo.ui.dialogs.AlarmsPickerDialog;
import io.edo.ui.dialogs.ColorPickerDialog;
import io.edo.ui.dialogs.DatePickerDialog;
import io.edo.ui.dialogs.TimePickerDialog;
import io.edo.ui.icons.Icons;
import io.edo.ui.pickers.ColorPicker;
import io.edo.ui.utils.Activities;
import io.edo.ui.utils.DateUIUtils;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.ui.utils.Views;
import io.edo.ui.utils.eLog;
import io.edo.ui.views.TextViews;
import io.edo.ui.views.TitleViewHolder;
import io.edo.ui.views.tags.UITag;
import io.edo.ui.views.tags.UITagsManager;
import io.edo.ui.views.tags.UITagsPickerActionSheet;
import io.edo.utils.Colors;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Lists;
import io.edo.utils.RRule;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Editor screen for one task; it also acts as the EContentUIDAO listener, so save results return
 * to this activity.
 */
public class TaskEditorActivity extends ContentEditorActivity implements EContentUIDAO.EContentUIDListener {

    /**
     * Size passed to every Icons and AgendaIcons factory call for the option rows.
     */
    public static final int iconSize = 18;

    /**
     * Placement flags set in reloadUI; canShowRepeatRule reads hasDayPageParent, hasProjectParent
     * and isFloating.
     */
    boolean hasDayPageParent = false;
    boolean hasProjectParent = false;
    boolean isFloating = false;
    /**
     * True when the loaded task sits under a task list, project or habit parent.
     */
    boolean referenceToPageDate = false;

    /**
     * Becomes true on the first edit and stays true; it decides whether edit mode shows a save
     * button and whether closing asks to save.
     */
    boolean areChanges = false;
    /**
     * Sticky flag, set only by a recurrence change (thereAreChanges(true)).
     */
    boolean needsInternetConnection = false;
    /**
     * Time of the last accepted save tap, used to debounce saveAction.
     */
    Long lastSaveActionClick = 0L;

    /**
     * A single list instance that reloadList clears and refills, and that the adapter shares.
     */
    public ArrayList<OptionsAdapter.OptionItem> items = new ArrayList<>();
    public TitleViewHolder titleViewMng;
    LinearLayout llTextBg;
    public ImageView ivCheck;
    public EditText etText;
    RecyclerView recyclerView;
    public OptionsAdapter adapter;

    /**
     * Puts the page date, parent id, task id and the caller's class name into the intent.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen. When a view is given,
     * the screen reveals from that view with a clip animation.
     */
    public static void start(Context c, String contentParentId, String contentId, Long pageDate, View v) {
        Intent i = new Intent(c, TaskEditorActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("PAGE_DATE", pageDate);
        i.putExtra("CONTENT_PARENT_ID", contentParentId);
        i.putExtra("CONTENT_ID", contentId);
        i.putExtra("PARENT_ACTIVITY_CLASS_NAME", c.getClass().getName());
        if(v != null){
            Activities.startActivityWithClipRevealTransition(c, i, v);
        }
        else{
            c.startActivity(i);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up before loadUITheme, so the theme reaches them. When the user is not
        // logged in, onCreate returns before reloadUI, so no task state or DAO is built.
        super.onCreate(savedInstanceState);


        titleViewMng = TitleViewHolder.loadFrom(this);
        llTextBg = findViewById(R.id.ll_text_bg);
        ivCheck = findViewById(R.id.iv_check);
        etText = findViewById(R.id.et_text);
        recyclerView = findViewById(R.id.my_recycler_view);

        loadUITheme();

        if(!isLogged(true)) return;
        reloadUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Input is enabled again on each resume, and the premium check is evaluated fresh each
        // time.
        TextViews.setInputEnabled(etText, true, PremiumUtils.canRunPremiumFeature(), true, false);
        TextViews.setKeyboardReturnDone(etText, true);
    }

    /**
     * Edit mode means an existing task resource is loaded. New tasks have content null until the
     * first save callback sets it.
     */
    public boolean isEditMode(){
        return content != null;
    }

    /**
     * Only the first change redraws the toolbar, and only in edit mode, where the save button
     * appears on that first change. The redraw is posted to the UI thread.
     */
    public void thereAreChanges(boolean needsConnection){
        if(!areChanges){
            areChanges = true;
            // the save button appears in edit mode only once something has changed
            if(isEditMode()) {
                c.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateToolbar();
                    }
                });
            }
        }
        else{
            areChanges = true;
        }
        // The connection flag only ever goes from false to true.
        if(needsConnection) needsInternetConnection = true;
    }

    /**
     * Rebuilds all state and rows from content and contentParent. If either resource is no longer
     * valid, it is cleared and the method restarts, so the screen falls back to a new task or a
     * task with no parent. The setup calls come before setupList because reloadList reads the rows
     * and fields they prepare.
     */
    public void reloadUI(){
        updateToolbar();
        loadMenu();
        if(content != null){
            if(!content.isValid()) {
                content = null;
                reloadUI();
                return;
            }
            if(content.isOriginal()){
                hideCheck();
            }
            addListenerToContent();
            hasDayPageParent = content.hasParentWithKind("edo#page");
            hasProjectParent = content.hasParentWithKind("edo#project");
            isFloating = content.isFloating();
            // Any of these three parent kinds counts.
            referenceToPageDate = content.hasParentWithKind("edo#taskList") || content.hasParentWithKind("edo#project") || content.hasParentWithKind("edo#habit");
        }
        else {
            contentMenu = new ContentMenu(this, null, null);
        }

        // Flags from the parent override the ones just read from the task.
        if(contentParent != null){
            if(!contentParent.isValid()) {
                contentParent = null;
                reloadUI();
                return;
            }
            hasDayPageParent = contentParent.isPage();
            hasProjectParent = contentParent.isProject();
        }
        else{
            // With no parent, the task is treated as floating, whatever the content said.
            isFloating = true;
        }

        // A page date, whether passed in or already held, always counts as a day parent.
        if(mPageDate != null){
            hasDayPageParent = true;
        }

        // Rebuilt on every reloadUI so the DAO sees the current parent, page date and task; this
        // activity receives its callbacks.
        contentUIDAO = new EContentUIDAO(c, contentParent, mPageDate, content, this);

        setupDescription();
        setupColor();

        setupCheck();
        setupText();
        setupDate();
        setupTime();
        setupEndTime();
        setupAlarms();
        setupRecurrence();
        setupTags();
        setupList();

        // Added after setupText has filled in the task's existing text, so loading that text does
        // not count as an edit. Every later keystroke marks the task changed.
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                thereAreChanges(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through closeAction, so unsaved edits bring up the save prompt.
        closeAction(null);
    }

    @Override
    public void menuAction(View v) {
        contentMenu.showForTask(v, null, true);
    }

    /**
     * Clears the toolbar and then adds the back and save buttons again. A new task always gets a
     * save button; an existing one gets it only once areChanges is true.
     */
    public void updateToolbar(){

        titleViewMng.resetMenuButtons();
        titleViewMng.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAction(view);
            }
        });

        if (!isEditMode()) {
            titleViewMng.setDefaultToolbarSaveButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveAction(view);
                }
            });
        }
        else {
            if (areChanges) {
                titleViewMng.setDefaultToolbarSaveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveAction(view);
                    }
                });
            }
        }
    }

    /**
     * With unsaved changes, the dialog offers save (saveAction) or discard (finish). Without
     * changes, the screen closes at once.
     */
    void closeAction(View v){
        if(areChanges) {
            EUIUtils.saveChangesDialog(c, new Runnable() {
                @Override
                public void run() {
                    saveAction(v);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Example of the debounce: a tap at t is accepted and a tap at t+1500 ms is ignored. The
     * timestamp is stored before save runs, so a save that stops on blank text still blocks a
     * retry for two seconds. Observers are removed before the save starts.
     */
    void saveAction(View v){
        // ignore repeated taps within two seconds
        if(System.currentTimeMillis()-lastSaveActionClick <= 2000) return;
        lastSaveActionClick = System.currentTimeMillis();
        KeyboardUtils.closeKeyboard(this);
        removeObservers();
        save(v);
    }

    /**
     * Called from reloadUI when the task is an original.
     */
    public void hideCheck(){
        ivCheck.setVisibility(View.GONE);
    }

    @Override
    public void onCompleted(ContentMenu.Actions action, String tag) {
        if(action == ContentMenu.Actions.moveToDay
                || action == ContentMenu.Actions.moveToFloatingTasks){
            finish();
        }
        else{
            super.onCompleted(action, tag);
        }
    }

    /**
     * Binds the adapter to the shared items list and fills it for the first time.
     */
    public void setupList(){
        adapter = new OptionsAdapter(recyclerView, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        reloadList();
    }

    /**
     * Fixed row order: day, time, end time, color, alarms, recurrence, tags, description,
     * attachments, parent links, more options, delete. The recurrence row is left out when
     * canShowRepeatRule is false, and more options is left out during onboarding. Tags,
     * description, day and delete are always added.
     */
    public void reloadList(){
        items.clear();

        items.add(loadDay());

        OptionsAdapter.OptionItem timeItem = loadTime();

        if(timeItem != null) items.add(timeItem);

        OptionsAdapter.OptionItem endTimeItem = loadEndTime();

        if(endTimeItem != null) items.add(endTimeItem);

        OptionsAdapter.OptionItem colorItem = loadColor();

        if(colorItem != null) items.add(colorItem);

        OptionsAdapter.OptionItem alarmsItem = loadAlarms();

        if(alarmsItem != null) items.add(alarmsItem);

        OptionsAdapter.OptionItem repeatItem = loadRecurrence();

        if(repeatItem != null) items.add(repeatItem);

        items.add(loadTags());

        items.add(loadDescription());

        OptionsAdapter.OptionItem attachmentItem = loadAttachmentsItem();
        if(attachmentItem != null) items.add(attachmentItem);

        List<OptionsAdapter.OptionItem> parentItems = loadParentItems();
        if(parentItems.size() > 0){
            items.addAll(parentItems);
        }

        OptionsAdapter.OptionItem moreItem = loadMoreOptions();
        if(moreItem != null) items.add(moreItem);

        OptionsAdapter.OptionItem deleteItem = loadDelete();
        if(deleteItem != null) items.add(deleteItem);

        adapter.setItems(items, true);
    }


    /**
     * Description being edited; it is written into the saved task as it stands.
     */
    public String mDescription = null;

    /**
     * Copies the description from the task if there is one, and creates the row. reloadList runs
     * after this and needs the row to exist.
     */
    public void setupDescription(){
        if(content != null) mDescription = content.getDescription();
        descriptionItem = new OptionsAdapter.OptionItem(Icons.quote(ETheme.listIconColor, iconSize), Strings.get(R.string.description), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertDescription();
            }
        });
    }

    public OptionsAdapter.OptionItem descriptionItem;
    /**
     * An empty description shows the "description" label as placeholder text in place of a value.
     */
    public OptionsAdapter.OptionItem loadDescription(){
        if(Strings.isNotEmpty(mDescription)){
            descriptionItem.longDescription = mDescription;
        }
        else{
            descriptionItem.longDescription = Strings.get(R.string.description);
        }
        return descriptionItem;
    }

    /**
     * Opens the text input with the current description. The result comes back through
     * newDescription.
     */
    public void insertDescription(){
        if(PremiumUtils.showPremiumLock(c)) return;
        InputActivity.start(c, mDescription, null, new InputActivity.NewTextListener() {
            @Override
            public void onNewText(String newText) {
                newDescription(newText);
            }
        });
    }

    /**
     * Stores the new text, marks the row as touched and the task as changed, then redraws the
     * list.
     */
    public void newDescription(String text){
        mDescription = text;
        descriptionItem.isSelected = true;
        thereAreChanges(false);
        reloadList();
    }

    /**
     * Seeds the color from the task's UI color, so an unchanged color round-trips through save.
     */
    public void setupColor(){
        if(content != null) mSelectedColor = content.getUIColor();
        colorItem = new OptionsAdapter.OptionItem(Icons.Toolbar.palette(ETheme.listIconColor, iconSize), Strings.get(R.string.selectColor), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectColor(view);
            }
        });
    }

    /**
     * Null means no color. save then writes an empty hex string.
     */
    public Integer mSelectedColor = null;
    public OptionsAdapter.OptionItem colorItem;
    /**
     * With no color, the row shows "none" on a white swatch and the header color view is cleared.
     * With a color, the row has no text and uses that color for both. The row is disabled while
     * onboarding is in progress.
     */
    public OptionsAdapter.OptionItem loadColor(){
        if(mSelectedColor == null){
            colorItem.value = Strings.get(R.string.none);
            colorItem.color = Color.WHITE;
            setColorViewColor(null);
        }
        else{
            colorItem.value = "";
            colorItem.color = mSelectedColor;
            setColorViewColor(colorItem.color);
        }
        colorItem.isEnabled = !OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS;
        return colorItem;
    }

    ColorPickerDialog colorPickerDialog;
    @Override
    public void selectColor(View v) {
        if(PremiumUtils.showPremiumLock(c)) return;
        colorPickerDialog = new ColorPickerDialog(c);
        colorPickerDialog.setColorPickerListener(new ColorPicker.ColorPickerListener() {
            @Override
            public void saveButtonClick(int selectedColor) {
                newColorSelected(selectedColor);
            }

            @Override
            public void clearButtonClick() {
                newColorSelected(null);
            }

            @Override
            public void customColorClick(Runnable normalAction) {
                PremiumUtils.runPremiumFeature(c, new Runnable() {
                    @Override
                    public void run() {
                       normalAction.run();
                    }
                });
            }
        });
        colorPickerDialog.show();
    }

    /**
     * Every color change, clearing included, goes through here: the field is set, the change is
     * marked and the list is redrawn.
     */
    public void newColorSelected(Integer newColor){
        mSelectedColor = newColor;
        colorItem.isSelected = true;
        thereAreChanges(false);
        reloadList();
    }

    /**
     * Sets the tag again after setChecked, because setChecked returns at the premium lock without
     * setting it. isChecked unboxes that tag and needs a Boolean to be there.
     */
    public void setupCheck(){
        boolean checked = content != null && content.isDone();
        setChecked(checked);
        ivCheck.setTag(checked);
    }

    /**
     * The checked state lives in the check view's tag. Each toggle calls setChecked again with the
     * new state, which redraws the button and binds the listener again, and then marks the task
     * changed.
     */
    public void setChecked(boolean checked){
        if(PremiumUtils.showPremiumLock(c)) return;
        ivCheck.setTag(checked);
        AgendaUI.Tasks.setTaskButton(ETheme.tintColor, ivCheck, ivCheck, null, checked, new AgendaUI.Tasks.TaskUIListener() {
            @Override
            public void onTaskSwitch(boolean checked) {
                setChecked(checked);
                thereAreChanges(false);
            }
        });
    }

    /**
     * Reads the state saved in the tag; with no check view it reports not done.
     */
    public boolean isChecked(){
        if(ivCheck != null) return (Boolean)ivCheck.getTag();
        else return false;
    }

    /**
     * For an existing task, the text is filled in, the keyboard opens and the cursor goes to the
     * end. For a new task, only the hint shows.
     */
    public void setupText(){
        etText.setHint(R.string.writeTaskHere);

        if(content != null){
            etText.setText(content.getText());
            KeyboardUtils.openKeyboard(etText);
            Views.setCursorAtEnd(etText);
        }

        etText.addTextChangedListener(new TextWatcher() {

            // Switches when the text goes from empty to non-empty and back; it starts as empty.
            boolean wasEmpty = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0 && wasEmpty){
                    wasEmpty = false;
                }
                else if(s.length() == 0 && !wasEmpty){
                    wasEmpty = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Page date as it stood after setupDate; isMovingToOtherPage compares the final date with it.
     */
    Long mOldPageDate = null;
    /**
     * The first non-null source wins: the date already held, the parent's date, the task's page
     * date, then a page date worked out from a positive local start date. The result is kept as
     * mOldPageDate.
     */
    public void setupDate(){
        if(mPageDate == null && contentParent != null && contentParent.hasDate()){
            mPageDate = contentParent.getPageDate();
        }
        if(mPageDate == null && content != null && content.hasDate()){
            mPageDate = content.getPageDate();
        }
        if(mPageDate == null && content != null && content.getLocalStartDate() != null && content.getLocalStartDate() > 0){
            mPageDate = EResource.convertToPageDate(content.getLocalStartDate());
        }
        mOldPageDate = mPageDate;
    }

    /**
     * Built when the field is initialised, so one row object lasts for the life of the activity
     * and loadDay only changes its value and enabled state.
     */
    OptionsAdapter.OptionItem dateItem = new OptionsAdapter.OptionItem(AgendaIcons.calendar(ETheme.listIconColor, iconSize),
            Strings.get(R.string.selectDate), null, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectDate();
        }
    });

    /**
     * Shows the page date as a date string, or "none". The day cannot be changed on an existing
     * task that has a recurrence rule, or during onboarding.
     */
    public OptionsAdapter.OptionItem loadDay(){
        if(mPageDate != null){
            MSDate msDate = MSDate.fromUTC(mPageDate);
            dateItem.value = msDate.toString();
        }
        else{
            dateItem.value = Strings.get(R.string.none);
        }
        boolean canEdit = true;
        if(isEditMode() && mRecurrence != null) canEdit = false;
        dateItem.isEnabled = canEdit && !OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS;
        return dateItem;
    }

    /**
     * Stops silently when the row is disabled. The picker opens on the current page date.
     */
    public void selectDate(){
        if(PremiumUtils.showPremiumLock(c)) return;
        if(!dateItem.isEnabled) return;
        DatePickerDialog dialog = new DatePickerDialog(c, mPageDate);
        dialog.setDatePickerListener(new DatePickerDialog.DatePickerListener() {
            @Override
            public void onDatePicked(long newDate) {
                setNewDate(newDate);
            }
        });
        dialog.show();
    }

    /**
     * The date is normalised to a page date. Start and end keep their hour and minute on the new
     * day: for example, a start at 09:30 stays 09:30 on the chosen day. fixEndDate then keeps the
     * end consistent with the start.
     */
    public void setNewDate(long date){
        mPageDate = EResource.convertToPageDate(date);
        if(mStartDate != null) {
            MSDate startDate = new MSDate(mStartDate);
            mStartDate = EResource.getStartDate(mPageDate, startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE));
        }
        if(mEndDate != null) {
            MSDate endDate = new MSDate(mEndDate);
            mEndDate = EResource.getStartDate(mPageDate, endDate.get(Calendar.HOUR_OF_DAY), endDate.get(Calendar.MINUTE));
        }
        fixEndDate();
        thereAreChanges(false);
        dateItem.isSelected = true;
        reloadList();
    }

    /**
     * Local start time in milliseconds; null means the task has no time.
     */
    public Long mStartDate;
    OptionsAdapter.OptionItem timeItem = new OptionsAdapter.OptionItem(AgendaIcons.time(ETheme.listIconColor, iconSize),
            Strings.get(R.string.selectTime), null, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectTime();
        }
    });

    /**
     * Fills the start time from the task only when none is held yet, so a time chosen earlier
     * survives a reloadUI.
     */
    public void setupTime(){
        if(mStartDate == null && content != null){
            mStartDate = content.getLocalStartDate();
        }
    }

    /**
     * Shows the time of day, or "none". The row is enabled only once a day is set, because times
     * are built on the page date.
     */
    public OptionsAdapter.OptionItem loadTime(){
        if(mStartDate == null) {
            timeItem.value = Strings.get(R.string.none);
        }
        else {
            timeItem.value = new MSDate(mStartDate).getTimeString();
        }
        timeItem.isEnabled = mPageDate != null;
        return timeItem;
    }

    /**
     * The time dialog opens on the current start time; clearing in the dialog removes the time.
     */
    public void selectTime(){
        if(PremiumUtils.showPremiumLock(c)) return;
        if(!timeItem.isEnabled) return;
        if(mPageDate != null) {
            TimePickerDialog timePicker = new TimePickerDialog(this, mStartDate, null);
            timePicker.setDateColorPickerListener(new TimePickerDialog.TimePickerListener() {
                @Override
                public void saveButtonClick(int hour, int minute) {
                    setNewTime(hour, minute);
                    timePicker.dismiss();
                }

                @Override
                public void clearButtonClick() {
                    clearTime();
                    timePicker.dismiss();
                }
            });
            timePicker.show();
        }
        else{
            selectDate();
        }
    }

    /**
     * Combines the page date with the chosen hour and minute. Then the end time is corrected and,
     * if no alarm advance is held, a single zero advance is added.
     */
    public void setNewTime(int hour, int minute){
        mStartDate = EResource.getStartDate(mPageDate, hour, minute);
        thereAreChanges(false);
        timeItem.isSelected = true;
        fixEndDate();
        fixAlarms();
        reloadList();
    }

    /**
     * Clears the time and its alarm advances. fixAlarms then puts back a list holding one zero
     * advance, so mTimeAdvances is never null after this.
     */
    public void clearTime(){
        mStartDate = null;
        mTimeAdvances = null;
        thereAreChanges(false);
        timeItem.isSelected = false;
        fixEndDate();
        fixAlarms();
        reloadList();
    }

    /**
     * Local end time in milliseconds; null means no end.
     */
    public Long mEndDate;
    OptionsAdapter.OptionItem endTimeItem = new OptionsAdapter.OptionItem(R.mipmap.no_image,
            Strings.get(R.string.selectEndTime), null, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectEndTime();
        }
    });

    /**
     * Same rule as setupTime: the value is taken from the task only when none is held.
     */
    public void setupEndTime(){
        if(mEndDate == null && content != null){
            mEndDate = content.getLocalEndDate();
        }
    }

    /**
     * Shows "-" when there is no end. The row is enabled only when a start time exists.
     */
    public OptionsAdapter.OptionItem loadEndTime(){
        if(mEndDate == null) {
            endTimeItem.value = "-";
        }
        else {
            endTimeItem.value = new MSDate(mEndDate).getTimeString();
        }
        endTimeItem.isEnabled = mStartDate != null;
        return endTimeItem;
    }

    /**
     * When no start time exists, the start time picker is offered first.
     */
    public void selectEndTime(){
        if(PremiumUtils.showPremiumLock(c)) return;
        if(!endTimeItem.isEnabled) return;
        if(mStartDate != null) {
            TimePickerDialog timePicker = new TimePickerDialog(this, mEndDate, null);
            timePicker.setDateColorPickerListener(new TimePickerDialog.TimePickerListener() {
                @Override
                public void saveButtonClick(int hour, int minute) {
                    setNewEndTime(hour, minute);
                    timePicker.dismiss();
                }

                @Override
                public void clearButtonClick() {
                    clearEndTime();
                    timePicker.dismiss();
                }
            });
            timePicker.show();
        }
        else{
            selectTime();
        }
    }

    /**
     * The end time is built on the page date, then fixed against the start time.
     */
    public void setNewEndTime(int hour, int minute){
        mEndDate = EResource.getStartDate(mPageDate, hour, minute);
        fixEndDate();
        fixAlarms();
        thereAreChanges(false);
        endTimeItem.isSelected = true;
        reloadList();
    }

    /**
     * With the end cleared, hadEndDate is false in fixEndDate, so the one-hour fallback does not
     * apply.
     */
    public void clearEndTime(){
        mEndDate = null;
        fixEndDate();
        fixAlarms();
        thereAreChanges(false);
        endTimeItem.isSelected = false;
        reloadList();
    }

    /**
     * EResource.getFixedEndDate decides the corrected end. Example: with a start at 10:00 and an
     * earlier end that getFixedEndDate drops, the end becomes 10:00 + 3600000 ms = 11:00.
     */
    public void fixEndDate(){
        boolean hadEndDate = mEndDate != null;
        mEndDate = EResource.getFixedEndDate(mStartDate, mEndDate);
        // an end date that got dropped falls back to one hour after the start
        if(mStartDate != null && mEndDate == null && hadEndDate) mEndDate = mStartDate + 3600000L;
    }

    /**
     * Alarm advances; save turns them into alarms with setAlarmsByTimeAdvances.
     */
    public ArrayList<Long> mTimeAdvances;
    /**
     * Copies advances from the task's alarms only when none are held, and skips alarms with a null
     * advance. If nothing is collected, the current list is left as it is.
     */
    public void setupAlarms(){
        ArrayList<Long> timeAdvances = new ArrayList<>();
        if(Lists.size(mTimeAdvances) <= 0 && content != null && Lists.size(content.getAlarms()) > 0){
            for(EResource alarm : content.getAlarms()){
                if(alarm.getAdvance() != null) timeAdvances.add(alarm.getAdvance());
            }
        }
        if(timeAdvances.size() > 0) mTimeAdvances = timeAdvances;
    }

    OptionsAdapter.OptionItem alarmsItem = new OptionsAdapter.OptionItem(AgendaIcons.bellEmpty(ETheme.listIconColor, iconSize),
            Strings.get(R.string.setNotifications), null, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectAlarms();
        }
    });

    /**
     * The subtitle describes the advances. The row is enabled only when a start time exists.
     */
    public OptionsAdapter.OptionItem loadAlarms(){
        alarmsItem.subtitle = DateUIUtils.getAdvanceText(this, mTimeAdvances, false);
        alarmsItem.isEnabled = mStartDate != null;
        return alarmsItem;
    }

    /**
     * The picker opens on the start time and the current advances. An empty result clears the
     * row's selected flag but still counts as a change.
     */
    public void selectAlarms(){
        if(PremiumUtils.showPremiumLock(c)) return;
        if(!alarmsItem.isEnabled) return;
        if(mStartDate != null) {
            AlarmsPickerDialog alarmsPicker = new AlarmsPickerDialog(c);
            alarmsPicker.setDefaultStartDate(mStartDate);
            alarmsPicker.setTimeAdvances(mTimeAdvances);
            alarmsPicker.setAlarmsPickerListener(new AlarmsPickerDialog.AlarmsPickerListener() {
                @Override
                public void onAlarmsPicked(ArrayList<Long> advances) {
                    mTimeAdvances = advances;
                    thereAreChanges(false);
                    alarmsItem.isSelected = advances.size() > 0;
                    reloadList();
                    alarmsPicker.dismiss();
                }
            });
            alarmsPicker.show();
        }
        else{
            selectTime();
        }
    }

    /**
     * A null or empty list becomes a list with one 0 advance. A non-empty list is left alone.
     */
    public void fixAlarms(){
        if(mTimeAdvances == null || mTimeAdvances.size() <= 0){
            mTimeAdvances = new ArrayList<>();
            mTimeAdvances.add(0L);
        }
    }

    /**
     * Series id of a recurring task; save reuses it or creates it.
     */
    public String mRecurrenceId;
    /**
     * Recurrence rule being edited; null means not touched or none.
     */
    public String mRecurrence;
    /**
     * Rule as loaded from the task; fixRecurrence reads it.
     */
    public String mOldRecurrence;

    /**
     * Copies the id and rule from a valid task. The loadRecurrence call here only refreshes the
     * row; its return value is not used.
     */
    public void setupRecurrence(){
        if(content != null && content.isValid()){
            mRecurrenceId = content.getRecurrenceId();
            mRecurrence = content.getRecurrence();
            mOldRecurrence = content.getRecurrence();
        }
        loadRecurrence();
    }

    public OptionsAdapter.OptionItem repeatRuleItem = new OptionsAdapter.OptionItem(Icons.recurrence(ETheme.listIconColor, iconSize),
            PremiumUtils.getPremiumFeatureString(R.string.recurrences), null, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectRecurrence();
        }
    });

    /**
     * Returns null to hide the row. An unparsable or empty rule shows "none", and so does a rule
     * with no readable text.
     */
    public OptionsAdapter.OptionItem loadRecurrence(){
        if(canShowRepeatRule()) {
            RRule recurrenceRule = RRule.parse(mRecurrence);
            String subtitle = null;
            if(recurrenceRule != null){
                subtitle = recurrenceRule.toHumanReadableString(true);
            }
            if (subtitle != null) repeatRuleItem.subtitle = subtitle;
            else repeatRuleItem.subtitle = Strings.get(R.string.none);
            repeatRuleItem.isEnabled = !OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS;
            return repeatRuleItem;
        }
        else{
            return null;
        }
    }

    /**
     * Checks run in order: premium lock, then whether repeating is allowed (showing a reason toast
     * if one applies), then the row's enabled state, then whether a page date exists. The dialog
     * gets the UTC page date converted to a local date. A new rule marks a change that needs a
     * connection.
     */
    public void selectRecurrence(){
        if(PremiumUtils.showPremiumLock(c)) return;
        if(!canSelectRepeatRule()) {
            String reason = cantSelectRepeatRuleReason();
            if(reason != null) Toasts.show(reason, Toasts.Duration.LONG);
            return;
        }
        if(!repeatRuleItem.isEnabled) return;
        if(mPageDate != null) {
            PremiumUtils.runPremiumFeature(c, new Runnable() {
                @Override
                public void run() {
                    long localPageDate = MSDate.convertUTCDateToLocalDate(mPageDate);
                    ERecurrenceUIUtils.showDialog(c, mRecurrence, localPageDate, new CustomRecurrenceDialog.RepeatDialogListener() {
                        @Override
                        public void onRuleDone(String rrule) {
                            mRecurrence = rrule;
                            thereAreChanges(true);
                            repeatRuleItem.isSelected = true;
                            reloadList();
                        }
                    });
                }
            });
        }
    }

    /**
     * A task counts as recurrent when it has a non-empty series id or a non-empty rule.
     */
    boolean isRecurrent(){
        return !(mRecurrenceId == null || mRecurrenceId.equals(""))
                || !(mRecurrence == null || mRecurrence.equals(""));
    }

    /**
     * An existing recurring task always shows the row. Otherwise the row is hidden when the task
     * has attachments, or when it is not floating and has neither a day nor a project parent.
     * Example: a new task under a day page with no attachments shows it.
     */
    public boolean canShowRepeatRule(){
        if(isEditMode() && isRecurrent()) {
            return true;
        }
        return (!isFloating && !hasDayPageParent && !hasProjectParent) || hasAttachments() ? false: true;
    }

    /**
     * Repeating can be chosen on any day from today on, or with no day. A past day is allowed only
     * for an existing recurring task. Example: a new task dated yesterday cannot get a rule.
     */
    public boolean canSelectRepeatRule(){

        boolean notInThePast = (mPageDate == null || mPageDate >= EResource.getTodayPageDate());

        return canShowRepeatRule() && (notInThePast || (isEditMode() && isRecurrent()));
    }

    /**
     * Attachments are reported before a past date. Any other reason gives null, and then no toast
     * is shown.
     */
    public String cantSelectRepeatRuleReason(){
        if(hasAttachments()) return Strings.get(R.string.cantCreateRepeatingTasksWithAttachments);
        else if(mPageDate != null && mPageDate < EResource.getTodayPageDate()) return Strings.get(R.string.cantCreateRepeatingTasksInThePast);
        return null;
    }

    /**
     * Drops a newly chosen rule when the row is hidden and the task had no rule of its own.
     */
    public void fixRecurrence(){
        if(!canShowRepeatRule()) if(mOldRecurrence == null) mRecurrence = null;
    }

    public OptionsAdapter.OptionItem attachmentsItem;
    /**
     * A new row is built on every reload. For an existing task it shows "N files"; with zero
     * files, or for a new task, it shows no value.
     */
    public OptionsAdapter.OptionItem loadAttachmentsItem(){
        attachmentsItem = new OptionsAdapter.OptionItem(Icons.attach(ETheme.listIconColor, iconSize), Strings.get(R.string.attachments), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertAttachments(view);
            }
        });
        if(content != null){
            int numAttachments = Lists.size(content.getAttachments());
            if(numAttachments > 0){
                attachmentsItem.value = numAttachments+ " " + Strings.get(R.string.files);
            }
            else{
                attachmentsItem.value = null;
            }
        }
        attachmentsItem.isEnabled = !OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS;
        return attachmentsItem;
    }

    /**
     * A new task is saved first, and the attachment picker opens after the save callback. An
     * existing task opens the picker straight away.
     */
    public void insertAttachments(final View v){
        if(PremiumUtils.showPremiumLock(c)) return;
        if(!attachmentsItem.isEnabled) return;

        // a new task has to be saved before attachments can be added
        if(!isEditMode()){
            saveAndRun(new Runnable() {
                @Override
                public void run() {
                    selectAttachments(v);
                }
            });
        }
        else{
            selectAttachments(v);
        }
    }

    /**
     * Returns no links during onboarding or for a new task. The day link is left out when the
     * editor was opened from the page editor. The parent link needs a valid parent that is not a
     * page, and is left out when the editor was opened from the project editor.
     */
    public List<OptionsAdapter.OptionItem> loadParentItems(){
        if(OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS) return new ArrayList<>();

        List<OptionsAdapter.OptionItem> parentItems = new ArrayList<>();
        if(content != null) {
            if (mPageDate != null && !PageEditorActivity.class.getName().equals(parentActivityClassName)) {
                String pageStr = Strings.get(R.string.open) + " " + MSDate.fromUTC(mPageDate).toString();
                parentItems.add(new OptionsAdapter.OptionItem(Icons.calendarText(ETheme.listIconColor, iconSize),
                        pageStr, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPageAction(view);
                    }
                }));
            }

            if (contentParent != null && contentParent.isValid() && !contentParent.isPage() && !ProjectEditorActivity.class.getName().equals(parentActivityClassName)) {
                String projectStr = Strings.get(R.string.open) + " " + contentParent.getTitle();
                parentItems.add(new OptionsAdapter.OptionItem(Icons.Pickers.project(ETheme.listIconColor, iconSize),
                        projectStr, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openParentAction(view);
                    }
                }));
            }
        }
        return parentItems;
    }

    /**
     * Chooses which target startParent opens; it is set just before each open.
     */
    boolean willOpenPage = false;

    public void openPageAction(final View v){
        willOpenPage = true;
        startOpenParent(v);
    }

    public void openParentAction(final View v){
        willOpenPage = false;
        startOpenParent(v);
    }

    /**
     * With unsaved changes, the user can save and then open, or discard and open. Either way the
     * parent opens.
     */
    public void startOpenParent(final View v){
        if(areChanges) {
            EUIUtils.saveChangesDialog(c, new Runnable() {
                @Override
                public void run() {
                    saveAndRun(new Runnable() {
                        @Override
                        public void run() {
                            startParent(v);
                        }
                    });
                }
            }, new Runnable() {
                @Override
                public void run() {
                    startParent(v);
                }
            });
        }
        else{
            startParent(v);
        }
    }

    /**
     * The day page wins when it was asked for and a page date exists; otherwise the parent
     * resource opens. The editor closes only when something was opened.
     */
    public void startParent(View v){
        if(willOpenPage && mPageDate != null){
            PageEditorActivity.start(c, mPageDate, false, v);
            finish();
        }
        else if(contentParent != null){
            ContentMenu.open(c, contentParent, v);
            finish();
        }
    }

    /**
     * Ids of the chosen tags; save resolves them to tag resources.
     */
    public List<String> selectedTagIds = new ArrayList<>();

    /**
     * Looks up the chosen tags in the local database. If the query comes back null, the result is
     * an empty list.
     */
    List<EResource> selectedTags(){
        RealmQuery<EResource> qTags = new ETagDAO().query(getDB(), selectedTagIds);
        return qTags != null ? qTags.findAll() : new ArrayList<EResource>();
    }

    public OptionsAdapter.OptionItem tagsItem;

    /**
     * Takes the tag ids from a valid task that has tags, and builds the row once.
     */
    public void setupTags(){
        if(content != null && content.isValid() && Lists.isNotEmpty(content.getTags())){
            selectedTagIds = content.getTagsIds();
        }

        tagsItem = new OptionsAdapter.OptionItem(Icons.Toolbar.tag(ETheme.listIconColor, iconSize),
                Strings.get(R.string.tags), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTags();
            }
        });
    }

    /**
     * Shows the chosen tags as text, or no value when none resolve.
     */
    public OptionsAdapter.OptionItem loadTags(){
        List<EResource> selectedTags = selectedTags();
        if(Lists.isNotEmpty(selectedTags)) {
            tagsItem.value = ETags.toString(selectedTags);
        }
        else{
            tagsItem.value = null;
        }
        return tagsItem;
    }

    /**
     * The picker updates selectedTagIds as the selection changes. Closing the picker always marks
     * the row selected and the task changed, even when the tags stayed the same.
     */
    public void editTags(){
        if(PremiumUtils.showPremiumLock(TaskEditorActivity.this)) return;
        if(!tagsItem.isEnabled) return;
        UITagsPickerActionSheet picker = new UITagsPickerActionSheet(c);
        picker.setSelectedTagIds(selectedTagIds);
        picker.setManagerListener(new UITagsManager.UITagManagerListener() {
            @Override
            public void onLoad(List<UITag> uiTags) {

            }

            @Override
            public void onNewTagAdded(UITag newTag) {

            }

            @Override
            public void onSelectedTagsChanged(List<String> selectedTagIds, List<UITag> selectedUITags) {
                TaskEditorActivity.this.selectedTagIds = selectedTagIds;
            }
        });
        picker.setListener(new UITagsPickerActionSheet.UITagsPickerListener() {
            @Override
            public void onPickerClose() {
                tagsItem.isSelected = true;
                thereAreChanges(false);
                reloadList();
            }
        });
        picker.show();
    }

    public OptionsAdapter.OptionItem moreOptionsItem;
    /**
     * Hidden during onboarding; otherwise a new row is built on each reload.
     */
    public OptionsAdapter.OptionItem loadMoreOptions(){
        if(OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS) return null;
       return moreOptionsItem = new OptionsAdapter.OptionItem(Icons.Toolbar.more(ETheme.listIconColor, iconSize), Strings.get(R.string.moreOptions), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMoreOptions(view);
            }
        });
    }

    /**
     * Opens the task menu in its extended form, with the extra true argument that menuAction does
     * not pass.
     */
    public void openMoreOptions(View v){
        if(PremiumUtils.showPremiumLock(c)) return;
        if(!moreOptionsItem.isEnabled) return;
        contentMenu.showForTask(v, null, true, true);
    }

    public OptionsAdapter.OptionItem deleteItem;
    /**
     * The delete row is built on every reload and always shown.
     */
    public OptionsAdapter.OptionItem loadDelete(){
        return deleteItem = new OptionsAdapter.OptionItem(Icons.delete(ETheme.listIconColor, iconSize), Strings.get(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAction(view);
            }
        });
    }

    /**
     * Deletion goes through the content menu.
     */
    public void deleteAction(View v){
        if(PremiumUtils.showPremiumLock(c)) return;
        if(!deleteItem.isEnabled) return;
        contentMenu.delete(true);
    }

    /**
     * Rebuilt by reloadUI. It performs saveContent and calls back on this activity.
     */
    EContentUIDAO contentUIDAO;

    /**
     * Builds a fresh task from the fields instead of changing the loaded one. Blank text stops the
     * save silently. For an existing task, its collections, attachments, type and positions are
     * copied, and contentId keeps the id. A missing time is saved as 0. The result arrives later
     * through contentUIResourceSaved.
     */
    public void save(View v){
        if(PremiumUtils.showPremiumLock(c)) return;
        KeyboardUtils.closeKeyboard(this);

        String text = etText.getText().toString();
        if(Strings.isBlank(text)) return;

        EResource newTask = ETasks.create(null, text, null, null, null);

        if(content != null){
            // A task that has become invalid closes the editor without saving.
            if(!content.isValid()) {
                finish();
                return;
            }
            newTask.setCollections(content.getCollectionsCopy());
            newTask.setAttachments(content.getAttachmentsCopy());
            newTask.setType(content.getType());
        }
        if(contentId != null) newTask.setId(contentId);

        newTask.setDescription(mDescription);
        newTask.setHexColor(mSelectedColor != null ? Colors.toHex(mSelectedColor) : "");
        newTask.setStatus(isChecked() ? "done" : "todo");
        // A new task under a parent gets one position pointing into that parent.
        if(content != null && Lists.size(content.getPositions()) > 0){
            newTask.setPositions(content.getPositionsCopy());
        }
        else if(contentParent != null){
            List<EPosition> positions = new ArrayList<>();
            positions.add(contentParent.toPosition("content"));
            newTask.setPositions(positions);
        }

        newTask.setLocalStartDate(mStartDate == null ? 0 : mStartDate);
        newTask.setLocalEndDate(mEndDate != null ? mEndDate : 0);

        newTask.setAlarmsByTimeAdvances(mTimeAdvances);

        // True whenever a rule string is held, including one loaded from the task.
        boolean hasRecurrenceChanged = mRecurrence != null;
        // Cases: an existing series with no rule held sends an empty rule. A rule with no series
        // id starts a series with the task's own id. No id and no rule leaves recurrence unset.
        if(mRecurrenceId != null){
            newTask.setRecurrenceId(mRecurrenceId);
            if(!hasRecurrenceChanged){
                mRecurrence = "";
            }
        }
        else if(hasRecurrenceChanged){
            newTask.setRecurrenceId(newTask.getId());
        }

        // A recurring task also carries the device timezone, and the page date when there is one.
        if(mRecurrence != null){
            newTask.setRecurrence(mRecurrence);
            newTask.setTimezone(MSDate.getDeviceTimezoneId());
            if(mPageDate != null) {
                newTask.setPageDate(mPageDate);
            }
        }

        List<EResource> selectedTags = selectedTags();
        if(Lists.isNotEmpty(selectedTags)) {
            newTask.setTags(EResourceDAO.copyListFromDB(selectedTags));
        }

        // The page date is passed separately from the task.
        contentUIDAO.saveContent(newTask, mPageDate);
    }

    /**
     * Action waiting for the next save callback; while set, the callback runs it instead of
     * closing the screen.
     */
    Runnable doActionAfterSave;

    /**
     * After the save, a task that was found in the database reloads the screen and then runs the
     * action. If no task was found, the screen closes. The slot is cleared after it runs.
     */
    public void saveAndRun(Runnable run){
        doActionAfterSave = new Runnable() {
            @Override
            public void run() {
                if(content != null){
                    reloadUI();
                    run.run();
                }
                else{
                    finish();
                }
                doActionAfterSave = null;
            }
        };
        save(null);
    }

    @Override
    public void contentUIResourceSaved(final EResource mainContent, final String savedResourceId) {
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Read before content is replaced by the saved resource, which would otherwise
                // always make this look like edit mode.
                final boolean wasNew = !isEditMode();

                c.getDB().refresh();

                content = new EResourceDAO().find(c.getDB(), savedResourceId);
                if(doActionAfterSave != null){
                    doActionAfterSave.run();
                    return;
                }
                Long millis = System.currentTimeMillis();
                eLog.i("TASK SAVED AFTER", ": "+(millis-contentUIDAO.saveStartMillis)+" ms");
                if(wasNew){
                    if(isMovingToOtherPage()) {
                        AgendaUI.showTaskAddedToDayMessage(c, mPageDate, mStartDate);
                    }
                    finish();
                }
                else{
                    if(isMovingToOtherPage()) {
                        AgendaUI.showTaskAddedToDayMessage(c, mPageDate, mStartDate);
                    }
                    else{
                        String message = Strings.get(R.string.allChangesHaveBeenSaved);
                        Toasts.show(message, Toasts.Duration.LONG);
                    }
                    finish();
                }
            }
        });
    }

    /**
     * True when a page date exists and differs from the one set up at load. Example: no date at
     * load and a date picked gives true; the same date at both points gives false.
     */
    boolean isMovingToOtherPage(){
        return mPageDate != null && !(mOldPageDate != null && mOldPageDate.equals(mPageDate));
    }

    /**
     * Same rule as isMovingToOtherPage.
     */
    boolean showToasts(){
        return isMovingToOtherPage();
    }

    /**
     * Any save error closes the editor.
     */
    @Override
    public void contentUIError(int statusCode, String error) {
        finish();
    }

    @Override
    public void endWithoutSave() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A task with a day or a time shows the added-to-day message and closes. Otherwise the saved
     * toast is shown.
     */
    public void taskSaved(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mStartDate != null || mPageDate != null){
                    AgendaUI.showTaskAddedToDayMessage(c, mPageDate, mStartDate);
                    finish();
                }
                else {
                    updateSaved();
                }
            }
        });
    }


    /**
     * The toast is posted to the UI thread, while finish is called straight away.
     */
    public void updateSaved(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = Strings.get(R.string.allChangesHaveBeenSaved);
                Toast.makeText(c, message, Toast.LENGTH_LONG).show();
            }
        });
        finish();
    }

    /**
     * Runs in an async database transaction that drops and re-fetches events near the given page
     * date, then passes the response to the caller.
     */
    public void refreshEvents(final long pageDate, final BaseServerDAO.WebTransaction transaction){
        DBManager.async(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                new EEventDAO().dropAllAndRegetNear(realm, pageDate, new BaseServerDAO.WebTransaction() {
                    @Override
                    public void onComplete(EResponse res) {
                        // responses with code 303 are not passed on
                        if(res.code != 303){
                            transaction.onComplete(res);
                        }
                    }
                });
            }
        });
    }

    @Override
    public BaseActivity.ActivityStyle getActivityStyleType() {
        return BaseActivity.ActivityStyle.editor;
    }

    @Override
    public void loadUITheme(){
        super.loadUITheme();
        if (llTextBg != null) llTextBg.setBackgroundColor(ETheme.barBackgroundColor);
        if (etText != null) {
            etText.setTextColor(ETheme.tintColor);
            etText.setHintTextColor(ETheme.placeholderColor);
        }
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(ETheme.backgroundColor);
        }
    }

    @Override
    public void contentUIRefreshRecurringTasks(long firstDate) {

    }

    @Override
    public EResource newContent(String text) {
        return null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_task_editor;
    }
}
