/*
 * Runs a chat-style input footer for a page date: the user can write text, open a task input box,
 * or open a picker sheet that adds titles, tasks, projects, notes, events, files, images or links.
 * The constructor wires the footer and the picker button only when a container view is given. The
 * footer moves between text, task and send layouts, and selectedKind and footerState are shared by
 * those methods and the text watcher. Most actions are passed on to a ChatBoxEventListener, and
 * its boolean callbacks can stop the default behavior. The chosen kind is kept in preferences
 * under "defaultPageInsertMethod".
 */
package com.galdazo.journey.ui.views;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;
import com.galdazo.journey.app.content_editors.InputResourceBoxActivity;
import com.galdazo.journey.app.content_editors.events.EventEditorActivity;
import com.galdazo.journey.ui.utils.PlanUI;
import com.galdazo.journey.ui.utils.PremiumUtils;

import io.edo.db.EContainer;
import io.edo.db.EContainerDAO;
import io.edo.db.EResource;
import io.edo.db.support.CurrentUser;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.utils.Colors;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Lists;
import io.edo.utils.Preferences;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;

import java.util.List;

public class ChatBoxView implements InputResourceBoxActivity.NewContentListener {
    BaseActivity activity;
    public LinearLayout containerView;
    public EditText etChat;
    ImageButton ibText;
    ImageButton ibTask;
    Button btInput;
    public FloatingActionButton ibPickers;
    ImageButton ibSend;
    boolean showTextButton = true;
    boolean showTaskButton = true;
    boolean showPickersButton = true;
    /**
     * Passed to the input box activity to control whether date and time can be changed there.
     */
    public boolean selectableDate = true;
    public boolean selectableTime = true;
    /**
     * Zero means no page date: the picker title stays empty and eventAction falls back to the
     * current time.
     */
    public long mPageDate = 0;
    private String parentId = null;
    /**
     * Holds "edo#task", "edo#text" or an empty string. An empty value makes both focusing and
     * typing fall back to the task kind.
     */
    private String selectedKind = "edo#task";

    /**
     * Only SEND_MODE is ever checked, by the text watcher, so the send layout is not applied again
     * on every keystroke.
     */
    private FooterState footerState = FooterState.DEFAULT_MODE;
    /**
     * These starting colors are replaced by theme colors in setupFooter.
     */
    int selectedButtonColor = Color.BLUE;
    int defaultButtonColor = Color.LTGRAY;
    ChatBoxEventListener mChatBoxEventListener;
    /**
     * When set, this runs instead of the picker sheet.
     */
    public Runnable forcedPickersAction;
    public List<PickersActionSheetView.PickerID> itemsToBeRemoved;
    private PickersActionSheetView mPickersActionSheet;
    public String pickerTitleItem = "";
    PlanUI planUI;

    /**
     * pageDate is unboxed, so it must not be null. Without a container view, none of the views
     * exist and the view methods cannot be used.
     */
    public ChatBoxView(BaseActivity activity, View containerView, Long pageDate, boolean showTextButton, boolean showPickersButton, boolean selectableDate) {
        this.activity = activity;
        this.mPageDate = pageDate;
        this.showTextButton = showTextButton;
        this.showTaskButton = showTextButton;
        this.showPickersButton = showPickersButton;
        this.selectableDate = selectableDate;
        planUI = new PlanUI(activity);
        if (containerView != null) {
            setupFooter(containerView);
            setupPickers(containerView);
        }
    }

    public void setVisibility(int visibility) {
        this.containerView.setVisibility(visibility);
    }

    public void setPageDate(long pageDate) {
        this.mPageDate = pageDate;
    }

    /**
     * containerView must be assigned before setBoxVisible, which looks up the footer inside it.
     * The buttons and btInput must be found before setDefaultFooter, which changes them.
     */
    private void setupFooter(View containerView) {
        selectedButtonColor = ETheme.tintColor;
        defaultButtonColor = ETheme.valueColor;
        this.containerView = (LinearLayout) containerView.findViewById(R.id.ll_chat_container);
        setBoxVisible(true);
        containerView.findViewById(R.id.ll_chat_footer).setBackgroundResource(ETheme.textInputRoundBackgroundResource);
        ETheme.setThemeColors(etChat = (EditText) containerView.findViewById(R.id.et_chat), true);
        ibText = (ImageButton) containerView.findViewById(R.id.ib_chat_text);
        ibTask = (ImageButton) containerView.findViewById(R.id.ib_chat_task);
        ibSend = (ImageButton) containerView.findViewById(R.id.ib_chat_send);
        ibSend.setBackgroundColor(0);
        ibPickers = (FloatingActionButton) containerView.findViewById(R.id.fab_chat_picker);
        ibPickers.setImageDrawable(Icons.add());
        btInput = (Button) containerView.findViewById(R.id.bt_input);

        // Setup

        if (showTextButton) {
            // The saved kind is read only when the text button is shown; otherwise the default
            // task kind stays.
            selectedKind = new Preferences().getString("defaultPageInsertMethod", "edo#task");
        }
        etChat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mChatBoxEventListener != null) {
                        mChatBoxEventListener.onTextBeginEditing();
                    }
                    // Focusing with no kind chosen switches the footer to task mode.
                    if (selectedKind.equals("")) {
                        setTaskFooter();
                    }
                }
            }
        });
        etChat.addTextChangedListener(textWatcher);
        ibText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textAction();
            }
        });
        ibTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskAction(v);
            }
        });
        setDefaultFooter();
        etChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing and requesting focus again makes a tap fire the focus listener once
                // more, so onTextBeginEditing is sent even when the field already had focus.
                etChat.clearFocus();
                etChat.requestFocus();
            }
        });
        ibPickers.setVisibility(showPickersButton ? View.VISIBLE : View.GONE);
        // With pickers shown, the send button submits text. Without them it becomes a plus button
        // that opens the picker sheet.
        if (showPickersButton) {
            ibSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendAction();
                }
            });
        }
        else {
            ibSend.setImageResource(R.mipmap.ic_chat_plus_w);
            ibSend.setVisibility(View.VISIBLE);
            Views.setTintColor(ibSend, ETheme.accentColor);
            ibSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddButtonClick(v);
                }
            });
        }
    }

    public String getParentId() {
        return parentId;
    }

    public ChatBoxView setParentId(String systemId) {
        this.parentId = systemId;
        return this;
    }

    public void setBoxVisible(boolean visible) {
        containerView.findViewById(R.id.ll_chat_footer).setVisibility(visible ? View.VISIBLE : View.GONE);
        // When visible, the container gets the theme background at 95% alpha; when hidden, it
        // becomes transparent.
        containerView.setBackgroundColor(visible ? Colors.adjustAlpha(ETheme.backgroundColor, 0.95f) : Color.TRANSPARENT);
    }
    //
    // Panel management
    //
    public void setDefaultFooter() {
        // Any kind other than task, including an empty one, leads to the text footer, which then
        // sets the kind to text.
        if (selectedKind.equals("edo#task")) {
            setTaskFooter();
        }
        else {
            setTextFooter();
        }
    }
    private enum FooterState {
        SEND_MODE, DEFAULT_MODE, KIND_SELECTED_MODE;
    }

    public void setTextFooter() {
        // The state change and view updates run together as one block on the main dispatch queue.
        DispatchQueue.main().sync(new Runnable() {
            @Override
            public void run() {
                footerState = FooterState.KIND_SELECTED_MODE;
                selectedKind = "edo#text";
                ibText.setVisibility(showTextButton ? View.VISIBLE : View.GONE);
                Views.setTintColor(ibText, selectedButtonColor);
                ibTask.setVisibility(showTaskButton ? View.VISIBLE : View.GONE);
                Views.setTintColor(ibTask, defaultButtonColor);
                // Text mode allows up to five lines and hides both the send button and the input
                // button.
                etChat.setHint(R.string.writeHere);
                etChat.setSingleLine(false);
                etChat.setMaxLines(5);
                ibSend.setVisibility(View.GONE);
                btInput.setVisibility(View.GONE);
                btInput.setClickable(false);
                btInput.setOnClickListener(null);
            }
        });
    }

    public void setTaskFooter() {
        DispatchQueue.main().sync(new Runnable() {
            @Override
            public void run() {
                footerState = FooterState.KIND_SELECTED_MODE;
                selectedKind = "edo#task";
                ibText.setVisibility(showTextButton ? View.VISIBLE : View.GONE);
                Views.setTintColor(ibText, defaultButtonColor);
                ibTask.setVisibility(showTaskButton ? View.VISIBLE : View.GONE);
                Views.setTintColor(ibTask, selectedButtonColor);
                // Task mode uses a single line, and the input button opens the task input box. The
                // send button is shown only when there is no picker button.
                etChat.setHint(R.string.writeTaskHere);
                etChat.setSingleLine(true);
                etChat.setMaxLines(1);
                ibSend.setVisibility(showPickersButton ? View.GONE : View.VISIBLE);
                btInput.setVisibility(View.VISIBLE);
                btInput.setClickable(true);
                btInput.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boxAction(v);
                    }
                });
            }
        });
    }

    @Override
    public void onNewContentAddedFromInputBox(Long pageDate, EResource content) {
        if (mChatBoxEventListener != null) {
            mChatBoxEventListener.onNewContentAddedFromInputBox(pageDate, content);
        }
    }

    /**
     * Unlike the two kind footers, this one does not touch btInput or the hint. It runs from the
     * text watcher, and those callbacks run on the UI thread.
     */
    public void setSendFooter() {
        this.footerState = FooterState.SEND_MODE;
        ibText.setVisibility(View.GONE);
        ibTask.setVisibility(View.GONE);
        ibSend.setVisibility(View.VISIBLE);
    }

    public void textAction() {
        setTextFooter();
        // The chosen kind is stored so the next footer setup starts in text mode.
        new Preferences().put("defaultPageInsertMethod", "edo#text");
    }

    public void taskAction(View view) {
        setTaskFooter();
        new Preferences().put("defaultPageInsertMethod", "edo#task");
        // Choosing task mode opens the input box right away.
        boxAction(view);
    }

    /**
     * Order of precedence: a listener that returns true consumes the tap, then a custom click
     * handler, and only then the task input box opens for this page date and parent.
     */
    public void boxAction(View view) {
        if (mChatBoxEventListener != null) {
            if (mChatBoxEventListener.onChatBoxTapped()) return;
        }
        if (customChatBoxClick != null) {
            customChatBoxClick.onClick(view);
            return;
        }
        InputResourceBoxActivity.start(activity, "edo#task", mPageDate, this.parentId, null, this.selectableDate, this.selectableTime, this);
    }

    View.OnClickListener customChatBoxClick;

    /**
     * Only text mode turns typed text into content. In task mode the text is cleared without any
     * callback. The footer is reset even when the text is blank.
     */
    public void sendAction() {
        if (Strings.isNotBlank(etChat.getText())) {
            if (selectedKind.equals("edo#text")) {
                newTextContent(etChat.getText().toString());
            }
            etChat.setText("");
        }
        setDefaultFooter();
    }

    public void newTextContent(String text) {
        if (mChatBoxEventListener != null) {
            mChatBoxEventListener.onNewTextWritten(text);
        }
    }
    //
    // Pickers
    //

    private void setupPickers(View containerView) {
        // The sheet title uses MSDate's toDaysFromNowString for the page date.
        if (this.mPageDate != 0) {
            this.pickerTitleItem = MSDate.fromUTC(mPageDate).toDaysFromNowString();
        }
        ibPickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddButtonClick(v);
            }
        });
    }

    /**
     * The listener is told about the tap before the sheet opens.
     */
    public void onAddButtonClick(View view) {
        if (mChatBoxEventListener != null) {
            mChatBoxEventListener.onChatAddButtonClick();
        }
        startPickersView();
    }

    public void startPickersView() {
        if (forcedPickersAction != null) {
            forcedPickersAction.run();
        }
        else {
            String title = Strings.get(R.string.addToParentName, pickerTitleItem);
            mPickersActionSheet = new PickersActionSheetView(activity, title, itemsToBeRemoved);
            mPickersActionSheet.show(new PickersActionSheetView.PickersActionSheetClickListener() {
                @Override
                public void onPickerClick(PickersActionSheetView.PickerID pickerID) {
                    // The premium lock check comes first; a listener that returns true from
                    // onPickersAppear also stops the chosen action.
                    if (PremiumUtils.showPremiumLock(activity)) return;

                    if (mChatBoxEventListener != null) {
                        if (mChatBoxEventListener.onPickersAppear()) return;
                    }

                    switch (pickerID) {
                        case title:
                            if (mChatBoxEventListener != null) {
                                mChatBoxEventListener.onNewTitleClick();
                            }
                            break;
                        case text:
                            if (mChatBoxEventListener != null) {
                                mChatBoxEventListener.onNewTextClick();
                            }
                            break;
                        case task:
                            taskPickerAction();
                            break;
                        case project:
                            projectAction();
                            break;
                        case note:
                            noteAction();
                            break;
                        case event:
                            eventAction();
                            break;
                        case files:
                            if (mChatBoxEventListener != null) {
                                mChatBoxEventListener.onPickFileClick();
                            }
                            break;
                        case gallery:
                            if (mChatBoxEventListener != null) {
                                mChatBoxEventListener.onPickImageClick();
                            }
                            break;
                        case link:
                            // Links are started without the parent id, unlike the task input box.
                            InputResourceBoxActivity.start(activity, "edo#link", mPageDate, selectableDate, selectableTime, ChatBoxView.this);
                            break;
                    }
                }
            });
        }
    }

    public void selectPicker(View view) {

    }

    /**
     * Returns true only when an open picker sheet was hidden, so the caller can skip its own back
     * handling.
     */
    public boolean onBackPressed() {
        if (mPickersActionSheet != null && mPickersActionSheet.isShowing()) {
            mPickersActionSheet.hide();
            return true;
        }
        return false;
    }

    /**
     * Users with the paper plan see a one-time explanation before scanning, controlled by a
     * preference flag. Others get the plan dialog, and a result code of 200 calls scanAction
     * again, which checks the plan once more.
     */
    public void scanAction() {
        if (CurrentUser.hasPaperPlan()) {
            final Preferences pref = new Preferences();
            if (!pref.getBoolean("textConversionAlertShowed", false)) {

                final EdoDialog dialog = new EdoDialog(activity, false);

                dialog.setTitle(R.string.cameraScan);
                dialog.setMessage(R.string.textConversionAlert);
                dialog.setPositiveButtonText(R.string.ok);
                dialog.setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        pref.put("textConversionAlertShowed", true);
                        startScan();
                    }
                });
                dialog.setNegativeButtonText(R.string.cancel);
                dialog.setOnNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
            else {
                startScan();
            }
        }
        else {
            String message = Strings.get(R.string.cameraScanPlanMessage) + " " + Strings.get(R.string.agendaPaperPlanMessage) + "\n\n" + Strings.get(R.string.planMessage);
            planUI.showPlanDialog(Strings.get(R.string.cameraScan), message, new PlanUI.PlanCompletionListener() {
                @Override
                public void onCompleted(int resultCode) {
                    if (resultCode == 200) {
                        scanAction();
                    }
                }
            });
        }
    }

    public void startScan() {
        if (mChatBoxEventListener != null) {
            mChatBoxEventListener.onScanClick();
        }
    }

    public void eventAction() {
        Long eventDate;
        if (mPageDate != 0) {
            // The page date is converted from UTC to local time before it is passed to the event
            // editor.
            eventDate = MSDate.convertUTCDateToLocalDate(mPageDate);
        }
        else {
            eventDate = System.currentTimeMillis();
        }
        EventEditorActivity.start(activity, eventDate, null);
    }

    /**
     * Needs both a listener and a home container in the database; the project callback then runs
     * through the premium feature gate.
     */
    public void projectAction() {
        if (mChatBoxEventListener != null) {
            EContainer home = new EContainerDAO().homeQuery(activity.getDB()).findFirst();
            if (home != null) {
                Lists.size(home.getProjects());
                PremiumUtils.runPremiumFeature(activity, new Runnable() {
                    @Override
                    public void run() {
                        mChatBoxEventListener.onNewProjectClick();
                    }
                });
            }
        }
    }

    public void taskPickerAction() {
        if (mChatBoxEventListener != null) {
            mChatBoxEventListener.onNewTaskClick();
        }
    }

    /**
     * Gated by the premium feature check, like notes and projects.
     */
    public void todoListAction() {
        if (mChatBoxEventListener != null) {
            PremiumUtils.runPremiumFeature(activity, new Runnable() {
                @Override
                public void run() {
                    mChatBoxEventListener.onNewTodoListClick();
                }
            });
        }
    }

    public void noteAction() {
        if (mChatBoxEventListener != null) {
            PremiumUtils.runPremiumFeature(activity, new Runnable() {
                @Override
                public void run() {
                    mChatBoxEventListener.onNewNoteClick();
                }
            });
        }
    }

    /**
     * Interface definition for a callback to be invoked when an event occurs.
     */
    public interface ChatBoxEventListener {
        boolean onChatBoxTapped();
        void onNewTextWritten(String text);
        void onTextBeginEditing();
        void onNewContentAddedFromInputBox(Long pageDate, EResource content);
        void onPickFileClick();
        void onPickImageClick();
        void onScanClick();
        void onChatAddButtonClick();
        void onNewTextClick();
        void onNewTitleClick();
        void onNewTaskClick();
        void onNewProjectClick();
        void onNewNoteClick();
        void onNewTodoListClick();
        boolean onPickersAppear();
    }

    public void setChatBoxEventListener(ChatBoxEventListener listener) {
        this.mChatBoxEventListener = listener;
    }

    /**
     * Switches the footer as the text changes: non-blank text brings up the send footer once, and
     * blank text goes back to the default footer. Example: typing "a" shows send, and deleting it
     * returns to the task or text footer.
     */
    TextWatcher textWatcher = new TextWatcher() {
        String lastText = "";
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = etChat.getText().toString();
            // lastText skips callbacks whose text equals the last one handled, so the footer is
            // not switched again.
            if (lastText.equals(text)) return;
            lastText = text;
            if (selectedKind.equals(""))
                selectedKind = "edo#task";

            if (Strings.isBlank(text)) {
                setDefaultFooter();
            }
            else if (footerState != FooterState.SEND_MODE) {
                setSendFooter();
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
