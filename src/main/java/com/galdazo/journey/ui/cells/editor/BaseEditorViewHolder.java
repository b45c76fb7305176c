/*
 * Binds one editor row to a content resource: swipe action buttons, a drag handle that can show a
 * shared item's creator instead, a footer of small info chips and, for text rows, an inline
 * editor. Text editing is driven by focus. Gaining focus registers textWatcher and marks this
 * row's id as the one being edited in the adapter. Each edit then goes to saveText, which drops
 * repeated text and hands a debounced write to DBManager.writeAsync. Losing focus saves,
 * unregisters the watcher and clears the editing marker. This path needs textContentId,
 * textEditorAdapter and etPlus all non-null, and loadTextEditor sets only the id.
 */
package com.galdazo.journey.ui.cells.editor;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdazo.journey.R;
import com.galdazo.journey.app.tour.onboarding.OnboardingUIManager;
import com.galdazo.journey.ui.adapters.TextEditorAdapter;
import com.galdazo.journey.ui.content_menu.ContentMenu;

import io.edo.db.EContentDAO;
import io.edo.db.EResource;
import io.edo.db.EResourceContact;
import io.edo.db.EShareDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.adapters.viewholders.ProgressViewHolderBase;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.EShareUIUtils;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Toasts;
import io.edo.ui.utils.Views;
import io.edo.ui.utils.eLog;
import io.edo.ui.views.EditTextPlus;
import io.edo.ui.views.SmallInfosContainer;
import io.edo.utils.Debouncer;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.realm.Realm;

import java.util.List;

public abstract class BaseEditorViewHolder extends ProgressViewHolderBase {

    public View containerLayout;

    /**
     * Swipe state flags; closeButtons resets both but leaves the views untouched.
     */
    public boolean isLeftSwiped = false;
    public boolean isRightSwiped = false;
    public FrameLayout leftActionsContainer;
    public FrameLayout rightActionsContainer;
    public LinearLayout llFooter;
    public LinearLayout llLeftActionButtonsContainer;
    public LinearLayout llRightActionButtonsContainer;
    public EditTextPlus etPlus;
    public EResource content;
    public boolean closeActionsImmediately = false;
    public BaseActivity mActivity;

    ImageButton ibRightAction;
    ImageButton ibLeftAction;
    public ImageButton ibDrag;
    /**
     * Reset to false every time editing begins, so each editing session starts with no return-key
     * tap recorded.
     */
    boolean returnKeyWasAlreadyTapped = false;
    /**
     * Looked up only when drag is off under a shared parent, and cleared at the start of every
     * setDrag call, so a recycled row never keeps an earlier binding's creator.
     */
    public EResourceContact creator;
    /**
     * Read by the menu, drag and edit-permission logic, so a subclass that omits it in setContent
     * leaves the previous binding's parent in place.
     */
    public EResource contentParent;


    public BaseEditorViewHolder(BaseActivity mActivity, View itemView) {
        super(itemView);
        this.mActivity = mActivity;
        containerLayout = itemView.findViewById(R.id.ll_container);
        llFooter = itemView.findViewById(R.id.ll_footer);
        ibRightAction = itemView.findViewById(R.id.ib_right_action);
        ibLeftAction = itemView.findViewById(R.id.ib_left_action);
        ibDrag = itemView.findViewById(R.id.ib_drag);

        leftActionsContainer = itemView.findViewById(R.id.left_actions_container);
        rightActionsContainer = itemView.findViewById(R.id.actions_container);
        llLeftActionButtonsContainer = itemView.findViewById(R.id.ll_buttonsContainerLeft);
        llRightActionButtonsContainer = itemView.findViewById(R.id.ll_buttonsContainer);


        // Each lookup may return null when a layout lacks that view, so every use of these views
        // is guarded.
        if (llLeftActionButtonsContainer != null)
            llLeftActionButtonsContainer.setBackgroundColor(getLeftActionsBackgroundColor());
        if (llRightActionButtonsContainer != null)
            llRightActionButtonsContainer.setBackgroundColor(getRightActionsBackgroundColor());

        closeActionsImmediately = true;
        // These getters are overridable and run inside the superclass constructor, so a subclass
        // override sees its own fields still at their default values.
        setLeftActionIcon(getLeftActionIcon());
        setRightActionIcon(getRightActionIcon());
    }

    @Override
    public View getSwipeableContainerView() {
        return containerLayout;
    }

    public void closeButtons() {
        isLeftSwiped = false;
        isRightSwiped = false;
    }

    // region DRAG
    public void setDrag(boolean enable) {
        // Three outcomes: drag on shows the menu icon; drag off under a shared parent with a known
        // creator shows the creator's avatar, and tapping it toasts their name; every other case
        // hides the handle.
        creator = null;
        if (ibDrag != null) {
            // Cleared first so a recycled row does not keep the tap action from its previous
            // binding.
            ibDrag.setOnClickListener(null);
            if (enable) {
                ibDrag.setVisibility(View.VISIBLE);
                ibDrag.setImageDrawable(Icons.Toolbar.drawerMenu());
            } else {
                if (contentParent != null && content != null && contentParent.isSharedParent()) {
                    creator = EShareDAO.findCreator(content);
                    if (creator != null) {
                        ibDrag.setVisibility(View.VISIBLE);
                        ibDrag.setImageDrawable(creator.avatar());
                        ibDrag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toasts.show(creator.name(), Toasts.Duration.SHORT);
                            }
                        });
                    } else {
                        ibDrag.setVisibility(View.GONE);
                    }
                } else {
                    ibDrag.setVisibility(View.GONE);
                }
            }
        }
    }
    // endregion

    public void setInfos(List<SmallInfosContainer.Item> infos, int backgroundColor) {
        // Clearing first keeps repeated binds from stacking chips; an empty list leaves the footer
        // hidden.
        llFooter.removeAllViews();
        if (Lists.size(infos) > 0) {
            SmallInfosContainer sic = new SmallInfosContainer(itemView.getContext());
            sic.removeAllViews();
            // Chip colors are derived from the card's background so they stay readable on it.
            sic.setItemsColorsFrom(backgroundColor, false);
            sic.addItems(infos, true);
            llFooter.addView(sic.getView());
            llFooter.setVisibility(View.VISIBLE);
        } else {
            llFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Parameter names differ between subclasses, but every subclass takes the arguments in this
     * order.
     */
    public abstract void setContent(int _position, EResource inBook, EResource inPage, EResource contentChild, int indentation);


    // region ACTION MENU
    public void leftAction() {
    }

    public void rightAction() {
        // The menu is anchored at the right action button and receives both the parent and the
        // item.
        new ContentMenu(mActivity, contentParent, content).show(ibRightAction, false);
    }

    public int getLeftActionsBackgroundColor() {
        return Color.TRANSPARENT;
    }

    public Drawable getRightActionIcon() {
        return Icons.Toolbar.more(ETheme.valueColor, 23);
    }

    public void setRightActionIcon(Drawable icon) {
        if (ibRightAction != null) {
            int color = ETheme.valueColor;
            // During onboarding both action icons are tinted white in place of the theme value
            // color.
            if (OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS)
                color = Color.WHITE;
            Views.setTintColor(ibRightAction, color);
            ibRightAction.setImageDrawable(icon);
        }
    }

    public Drawable getLeftActionIcon() {
        return Icons.done(ETheme.valueColor, 23);
    }

    public void setLeftActionIcon(Drawable icon) {
        if (ibLeftAction != null) {
            int color = ETheme.valueColor;
            if (OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS)
                color = Color.WHITE;
            Views.setTintColor(ibLeftAction, color);
            ibLeftAction.setImageDrawable(icon);
        }
    }

    public int getRightActionsBackgroundColor() {
        return Color.TRANSPARENT;
    }
    // endregion


    // region EDIT TEXT
    public void loadTextEditor(String _textContentId) {
        // Stored even when null; a null id turns the whole editor wiring below into a no-op.
        textContentId = _textContentId;
        if (textContentId != null && etPlus != null) {
            etPlus.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The hasFocus argument is ignored, and the field's own focus state picks
                    // between begin and end.
                    if (textEditorAdapter != null) {
                        if (etPlus.hasFocus())
                            textViewDidBeginEditing();
                        else if (!etPlus.isFocused())
                            textViewDidEndEditing();
                    }
                }
            });

            etPlus.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Backspace on an empty text is handed to the subclass.
                    if (keyCode == KeyEvent.KEYCODE_DEL && etPlus.getText() != null && Strings.isEmpty(etPlus.getText().toString())) {
                        // The subclass's return value decides whether the key is consumed; the
                        // default false lets the field handle it.
                        return backspaceWasTappedWhenTextIsEmpty();
                    }
                    return false;
                }
            });
            etPlus.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the Done action is routed, and the hook's result decides whether the
                    // action is consumed.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        return returnKeyWasTapped();
                    }
                    return false;
                }
            });
            // When a recycled row is rebound to the item already being edited, the keyboard is
            // reopened on it.
            if (textEditorAdapter != null && textContentId.equals(TextEditorAdapter.getIdIsCurrentEditing())) {
                KeyboardUtils.openKeyboard(etPlus);
            }
        }
    }

    public boolean returnKeyWasTapped() {
        return false;
    }

    public boolean backspaceWasTappedWhenTextIsEmpty() {
        return false;
    }

    public void textViewDidBeginEditing() {
        if (textEditorAdapter != null && textContentId != null) {
            if (textEditorAdapter.textEditorListener != null) {
                textEditorAdapter.textEditorListener.onTextViewChangeFocus(true);
            }
            eLog.i("TEXTVIEW", "BEGIN");
            // View refreshes stay off while typing and are switched back on in
            // textViewDidEndEditing.
            textEditorAdapter.refreshViewsOnChanges = false;
            textEditorAdapter.setLastFocusedId(getFocusId());
            returnKeyWasAlreadyTapped = false;
            // Matched by the removal in textViewDidEndEditing, so edits are saved only while the
            // field has focus.
            etPlus.addTextChangedListener(textWatcher);
            textEditorAdapter.setIdIsCurrentEditing(textContentId);
            if (etPlus.getText() != null)
                textEditorAdapter.cachedText.put(textContentId, etPlus.getText().toString());
        }
    }

    public void textViewDidEndEditing() {
        if (textEditorAdapter != null && textContentId != null) {
            if (textEditorAdapter.textEditorListener != null) {
                textEditorAdapter.textEditorListener.onTextViewChangeFocus(false);
            }
            eLog.i("TEXTVIEW", "END");
            // This goes through the same duplicate check and debouncer, so the final write is
            // still asynchronous.
            saveText(etPlus.getText().toString());
            etPlus.removeTextChangedListener(textWatcher);
            textEditorAdapter.refreshViewsOnChanges = true;
            // The marker is cleared only if it still names this row, so another row that has since
            // taken focus keeps it.
            if (textContentId.equals(TextEditorAdapter.getIdIsCurrentEditing())) {
                textEditorAdapter.setIdIsCurrentEditing(null);
                textEditorAdapter.currentCaretPosition = null;
            }
        }
    }

    public boolean setFirstResponder(int position) {
        // Opens the keyboard with the caret at the given position and always reports success.
        KeyboardUtils.openKeyboard(etPlus, position);
        return true;
    }

    /**
     * Relies on textEditorAdapter being non-null, which holds because it is only registered after
     * that check in textViewDidBeginEditing.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            saveText(s.toString());

            if (etPlus.getText() != null)
                textEditorAdapter.cachedText.put(textContentId, etPlus.getText().toString());
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * One instance serves every save from this holder, so each new saveText call is scheduled
     * through it.
     */
    Debouncer saveTextDebouncer = new Debouncer(1000);

    public void saveText(String text) {
        // A repeated text is dropped, for example typing "ab" and then losing focus with "ab"
        // writes once; null is never treated as a repeat.
        if (text != null && text.equals(lastText))
            return;
        lastText = text;
        saveTextDebouncerCall();
    }

    public void saveTextDebouncerCall() {
        // Id and text are copied at scheduling time, not read when the call runs.
        final String id = textContentId;
        final String text = lastText;
        saveTextDebouncer.asyncCall(new Runnable() {
            @Override
            public void run() {
                saveTextToDB(id, text);
            }
        });
    }

    String lastText;

    /**
     * The debounced call keeps the id and text taken when it was scheduled, so a rebind before it
     * runs cannot pair one row's id with another row's text.
     */
    public synchronized void saveTextToDB() {
        // Reads the current fields directly, unlike the debounced path that uses its captured
        // values.
        saveTextToDB(textContentId, lastText);
    }

    private synchronized void saveTextToDB(final String id, final String text) {
        // With no id there is nothing to write.
        if (id != null)
            DBManager.writeAsync(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    new EContentDAO().updateText(realm, id, text, null);
                }
            });
    }
    // endregion

    public boolean nextContentWillBeAddedAfterCurrent() {
        // False only when the caret is at 0 and the text is not blank: "Hello" with the caret at 0
        // gives false, at 3 gives true, and "" gives true.
        return etPlus == null || etPlus.getSelectionStart() != 0 || !Strings.isNotBlank(etPlus.getText());
    }

    public String getFocusId() {
        // The id is null when the resource is missing or no longer valid.
        if (content != null && content.isValid())
            return content.getId();
        return null;
    }

    String textContentId;
    TextEditorAdapter textEditorAdapter;

    public boolean isEditAllowed() {
        // A shared-preview parent blocks editing first; otherwise the item decides, and a row with
        // no item allows editing.
        if (contentParent != null && contentParent.isValid() && contentParent.isSharedPreview())
            return false;
        if (content != null && content.isValid())
            return content.isEditAllowed();
        else
            return true;
    }

    public void cantEditTap() {
        // The message shown matches the same preview check used in isEditAllowed.
        if (contentParent != null && contentParent.isValid() && contentParent.isSharedPreview()) {
            EShareUIUtils.showThisIsAPreviewMessage();
        } else {
            EShareUIUtils.showCantEditMessage();
        }
    }
}
