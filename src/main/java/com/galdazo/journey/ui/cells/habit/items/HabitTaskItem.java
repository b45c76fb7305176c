package com.galdazo.journey.ui.cells.habit.items;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.cells.habit.HabitBaseViewHolder;
import com.galdazo.journey.ui.content_menu.ContentMenu;
import com.galdazo.journey.ui.utils.AgendaIcons;
import com.galdazo.journey.ui.utils.PremiumUtils;

import io.edo.db.EContentDAO;
import io.edo.db.EHabitTemplateDAO;
import io.edo.db.EHabits;
import io.edo.db.EResource;
import io.edo.db.EResourceContact;
import io.edo.db.EResourceDAO;
import io.edo.db.EShareDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.edobase.InputActivity;
import io.edo.ui.utils.CustomPopupMenu;
import io.edo.ui.utils.EShareUIUtils;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.utils.Colors;
import io.edo.utils.Dimensions;
import io.edo.utils.DispatchQueue;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class HabitTaskItem {

    BaseActivity mActivity;
    View rootView;
    TextView tvText;
    ImageButton ibCheckBox;
    FrameLayout flCheckBoxContainer;
    CustomPopupMenu customPopupMenu;
    EResource habit;
    EResource content;
    /**
     * Defaults to today's page date until setContent supplies one, and createTaskIfNeeded uses it
     * to pick the day's task.
     */
    long pageDate = EResource.getTodayPageDate();
    /**
     * Shown in valueColor whenever the label is empty, and setContent fills it from the habit.
     */
    public String placeholder = null;
    boolean isHistory;

    int backgroundColor = ETheme.itemBackgroundColor;
    int tintColor = ETheme.tintColor;
    int valueColor = ETheme.valueColor;

    /**
     * The isHistory argument is captured by the long-press listener and decides between the editor
     * and the menu.
     */
    public HabitTaskItem(final BaseActivity activity, int backgroundColor, int tintColor, int valueColor, final boolean isHistory){
        mActivity = activity;

        rootView = Views.get(activity, R.layout.row_habit_task);
        tvText = rootView.findViewById(R.id.tv_task_text);
        ibCheckBox = rootView.findViewById(R.id.ib_task_check);
        flCheckBoxContainer = rootView.findViewById(R.id.fl_check_container);

        this.backgroundColor = backgroundColor;
        this.tintColor = tintColor;
        this.valueColor = valueColor;

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops when the habit is locked, and editLabel checks the lock again on its own.
                if(HabitBaseViewHolder.lockHabitEditingIfNeeded(mActivity, habit)) return;

                editLabel();

            }
        });
        rootView.setClickable(true);

        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Returns true even when locked, so the long press is consumed and no tap follows.
                if(HabitBaseViewHolder.lockHabitEditingIfNeeded(mActivity, habit)) return true;

                if(!isHistory){

                    editLabel();
                }
                else{

                    showMenu(v);
                }


                return true;
            }
        });

        View.OnClickListener checkClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(HabitBaseViewHolder.lockHabitEditingIfNeeded(mActivity, habit)) return;

                checkAction();
            }
        };


        // The container and the button share one listener, so a tap on either one toggles the
        // task.
        flCheckBoxContainer.setOnClickListener(checkClickListener);
        ibCheckBox.setOnClickListener(checkClickListener);

    }


    /**
     * content may be null, in which case the placeholder is shown. The placeholder is computed
     * before setText, which falls back to it. setText also runs before updateCheckStatus because
     * the check icon takes its color from the current text color.
     */
    public void setContent(EResource habit, EResource content, long pageDate){
        this.habit = habit;
        this.content = content;
        this.pageDate = pageDate;

        this.placeholder = getPlaceholder(habit);

        setText(this.content != null ? this.content.getText() : null);

        updateCheckStatus();
    }

    /**
     * Returns null for a missing or invalid habit, and also when the habit's first content
     * template is missing or is not a task, so only a task template qualifies.
     */
    public static EResource getTaskTemplate(EResource habit) {
        EResource taskTemplate = null;

        if(habit == null || !habit.isValid()) return taskTemplate;

        taskTemplate = EHabits.getFirstContentTemplate(habit);

        if(taskTemplate == null || !taskTemplate.isTask()) taskTemplate = null;

        return taskTemplate;
    }

    /**
     * Returns the current content when there is one. Otherwise, for a valid habit, it fills in the
     * habit's contents for pageDate and takes the first task dated pageDate. The result is stored
     * in content so later calls reuse it, and it stays null when no task exists for that date.
     */
    public EResource createTaskIfNeeded() {
        EResource task = content;

        if(task == null && habit != null && habit.isValid()){

            EHabitTemplateDAO habitTemplateDAO = new EHabitTemplateDAO();
            habitTemplateDAO.fillContents(mActivity.getDB(), habit, pageDate);

            EResource firstTask = Lists.first(EResourceDAO.filterByPageDate(habit.getTasks(), pageDate));

            if(firstTask != null){
                task = firstTask;
            }
        }

        content = task;

        return content;
    }

    /**
     * Empty or null text is replaced by the placeholder and drawn in valueColor, while real text
     * is drawn in tintColor. For example, setText("") shows the placeholder.
     */
    public void setText(String text){
        if(Strings.isNotEmpty(text)){
            tvText.setTextColor(tintColor);
        }
        else{
            tvText.setTextColor(valueColor);
            text = placeholder;
        }

        tvText.setText(text);
    }

    /**
     * The completed-by item is added first, and only when a doer is found, the habit is a shared
     * parent and the task is done. The info and delete items always follow, and each one builds
     * its own ContentMenu when it runs.
     */
    public void showMenu(View v){
        ContentMenu menu = new ContentMenu(mActivity, habit, content);

        List<CustomPopupMenu.Item> items = new ArrayList<>();


        EResourceContact doer = EShareDAO.findDoer(content);

        if(doer != null && habit.isSharedParent() && content.isDone()){
            String doerName = doer.name();

            String doneBy = Strings.get(R.string.completedByContactName, doerName);

            CustomPopupMenu.Item doenByItem = new CustomPopupMenu.Item(doneBy, new Runnable() {
                @Override
                public void run() {
                    EShareUIUtils.showDoerInfo(mActivity, habit, content);
                }
            });

            items.add(doenByItem);
        }

        CustomPopupMenu.Item info = new CustomPopupMenu.Item(Strings.get(R.string.info), new Runnable() {
            @Override
            public void run() {
                ContentMenu menu = new ContentMenu(mActivity, habit, content);
                menu.info();
            }
        });

        CustomPopupMenu.Item delete = new CustomPopupMenu.Item(Strings.get(R.string.delete), new Runnable() {
            @Override
            public void run() {
                ContentMenu menu = new ContentMenu(mActivity, habit, content);
                menu.delete(false);
            }
        });

        items.add(info);
        items.add(delete);

        customPopupMenu = new CustomPopupMenu();

        KeyboardUtils.closeKeyboard(mActivity);

        customPopupMenu.show(mActivity, v, items);
    }

    /**
     * Opens the editor only when the habit is not locked, content editing is allowed and a valid
     * task exists. A row with no task yet does nothing here, unlike checkAction, which can create
     * one.
     */
    public void editLabel() {
        if(HabitBaseViewHolder.lockHabitEditingIfNeeded(mActivity, habit)) return;

        boolean canEditContent = HabitBaseViewHolder.isContentEditingAllowed(mActivity, content);

        if(!canEditContent) return;

        if(content == null || !content.isValid()) return;

        // The listener sets the label straight away, and startEditor handles the database write.
        startEditor(mActivity, content.getId(), content.getText(), placeholder, new InputActivity.NewTextListener() {
            @Override
            public void onNewText(String text) {
                setText(text);
            }
        });
    }



    /**
     * Starts from the tapHereToWrite string and uses the task template's own placeholder instead
     * when the habit has one.
     */
    public static String getPlaceholder(EResource habit){
        String placeholder = Strings.get(R.string.tapHereToWrite);

        EResource taskTemplate = getTaskTemplate(habit);


        if(taskTemplate != null){
            placeholder = taskTemplate.getPlaceholder();
        }

        return placeholder;
    }


    /**
     * Does nothing when contentId is null. When the input screen returns text, the callback moves
     * to the UI thread and updates the caller's label first. After a 100 ms delay on the global
     * queue, it then writes the text asynchronously, looking the task up by id. Only the id and
     * the text cross threads, because Realm objects are tied to the thread that loaded them.
     */
    public static void startEditor(final BaseActivity activity, final String contentId, String text, String placeholder, final InputActivity.NewTextListener listener){
        if(contentId != null){
            InputActivity.start(activity, text, placeholder, new InputActivity.NewTextListener() {
                @Override
                public void onNewText(final String text) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) listener.onNewText(text);

                            DispatchQueue.global().asyncAfter(new Runnable() {
                                @Override
                                public void run() {
                                    DBManager.writeAsync(new DBManager.Transaction() {
                                        @Override

                                        public void execute(Realm realm) {
                                            EContentDAO contentDAO = new EContentDAO();
                                            contentDAO.updateText(realm, contentId, text, null);
                                        }

                                    });
                                }
                            }, 100l);

                        }
                    });

                }
            });
        }
    }

    public void checkAction() {
        if(PremiumUtils.showPremiumLock(mActivity)) return;

        content = createTaskIfNeeded();

        if(content == null || !content.isValid()) return;

        final String taskId = content.getId();
        final boolean done = content.isDone();

        final String status = !done ? "done" : "todo";

        Drawable checkImage = getCheckImage(!done);


        Views.setImageWithAnimation(mActivity, ibCheckBox, checkImage, new Runnable() {
            @Override
            public void run() {
                if(taskId != null){
                    DBManager.writeAsync(new DBManager.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            EContentDAO contentDAO = new EContentDAO();
                            contentDAO.updateStatus(realm, taskId, status, null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the unchecked icon when there is no task or the task is invalid, for example before
     * the day's task is created.
     */
    public void updateCheckStatus() {
        boolean done = false;

        if(content != null && content.isValid()){
            done = content.isDone();
        }

        Drawable checkImage = getCheckImage(done);

        ibCheckBox.setImageDrawable(checkImage);

    }

    /**
     * The icon color is the label's current text color at 60% alpha, so it follows whether the
     * label shows text or the placeholder. The size comes from the row_habit_task_height
     * dimension.
     */
    public Drawable getCheckImage(boolean done){
        int tintColor = Colors.adjustAlpha(tvText.getCurrentTextColor(), 0.6f);
        int size = (int) Dimensions.getDP(R.dimen.row_habit_task_height);

        Drawable checkImage;

        if(done){
            checkImage = AgendaIcons.Habits.Action.doneCircle(tintColor, size, tintColor);
        }
        else{
            checkImage = AgendaIcons.Habits.Action.todoCircle(tintColor, size);
        }

        // On shared habits a completed task shows the avatar of whoever completed it
        if(habit != null && habit.isSharedParent() && content != null){
            EResourceContact doer = EShareDAO.findDoer(content);

            if(done && doer != null){
                // The avatar is 1.5 times the icon size, truncated to an int, so a size of 45
                // gives 67.
                checkImage = doer.avatarCircle((int)(size * 1.5f));
            }
        }

        return checkImage;
    }


    public View getView(){
        return rootView;
    }

}
