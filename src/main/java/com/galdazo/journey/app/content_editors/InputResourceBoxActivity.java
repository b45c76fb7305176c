/*
 * Quick-entry box for creating a task or a web link, shown with a transparent style over other
 * screens. The static start methods build an intent carrying the kind, page date and editability
 * flags, and keep the caller's listener in a static field. On save, new content is either handed
 * to that listener and the box closes, or, for tasks, stored through the inherited editor path.
 * The box closes when the keyboard is dismissed, when it is pulled back, or when the area above
 * the input is tapped.
 */
package com.galdazo.journey.app.content_editors;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.OptionsAdapter;
import com.galdazo.journey.ui.utils.PremiumUtils;

import io.edo.db.ELinks;
import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Toasts;
import io.edo.ui.utils.Views;
import io.edo.ui.views.TextViews;
import io.edo.utils.Colors;
import io.edo.utils.Images;
import io.edo.utils.KeyboardListener;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;

import ooo.oxo.library.widget.PullBackLayout;

public class InputResourceBoxActivity extends TaskEditorActivity implements PullBackLayout.Callback {

    /**
     * Extra keys specific to this box; the page date, parent and content ids use the keys
     * inherited from ContentEditorActivity.
     */
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_SELECTABLE_DATE = "selectableDate";
    public static final String EXTRA_SELECTABLE_TIME = "selectableTime";
    /**
     * Shared by every instance: each call to getIntentActivity replaces it, including with null
     * from getIntentForWidget.
     */
    private static NewContentListener mNewContentListener;

    @BindView(R.id.puller)
    public PullBackLayout puller;
    @BindView(R.id.ll_input_top)
    public LinearLayout llInputTop;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.ib_input_color)
    public ImageButton btColor;
    @BindView(R.id.tv_input_date)
    public TextView tvDate;
    @BindView(R.id.fl_input_time)
    public FrameLayout flTime;
    @BindView(R.id.iv_input_time)
    public ImageView ivTime;
    @BindView(R.id.tv_input_time)
    public TextView tvTime;
    @BindView(R.id.bt_save)
    public Button btSave;

    /**
     * Defaults used when the intent has no extras: a task with editable date and time.
     */
    boolean selectableDate = true;
    boolean selectableTime = true;
    String kind = "edo#task";

    /**
     * Convenience overload with no parent and no content id.
     */
    public static void start(Context c, String kind, long pageDate, boolean dateEditable, boolean timeEditable, NewContentListener listener) {
        start(c, kind, pageDate, null, null, dateEditable, timeEditable, listener);
    }

    public static void start(Context c, String kind, long pageDate, String contentParentId, String contentEditId, boolean dateEditable, boolean timeEditable, NewContentListener listener) {
        // Returns without launching when showPremiumLock reports true.
        if (PremiumUtils.showPremiumLock(c)) return;
        c.startActivity(getIntentActivity(c, kind, pageDate, contentParentId, contentEditId, dateEditable, timeEditable, listener));
    }

    /**
     * Widget entry point: a task box for today's page, with date and time editable and no
     * listener.
     */
    public static Intent getIntentForWidget(Context c) {
        return getIntentActivity(c, "edo#task", EResource.getTodayPageDate(), null, null, true, true, null);
    }

    /**
     * The listener is stored here, at intent creation, not when the activity starts; NEW_TASK lets
     * a non-activity context launch it.
     */
    public static Intent getIntentActivity(Context c, String kind, long pageDate, String contentParentId, String contentEditId, boolean dateEditable, boolean timeEditable, NewContentListener listener) {
        mNewContentListener = listener;
        Intent i = new Intent(c, InputResourceBoxActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(EXTRA_PAGE_DATE, pageDate);
        i.putExtra(EXTRA_CONTENT_PARENT_ID, contentParentId);
        i.putExtra(EXTRA_CONTENT_ID, contentEditId);
        i.putExtra(EXTRA_SELECTABLE_DATE, dateEditable);
        i.putExtra(EXTRA_SELECTABLE_TIME, timeEditable);
        i.putExtra(EXTRA_KIND, kind);
        return i;
    }

    /**
     * Kind and the selectable flags are read before super.onCreate, so that overrides such as
     * loadUITheme see the intent values if the parent setup calls them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        if (getIntent() != null && getIntent().getExtras() != null) {
            selectableDate = getIntent().getExtras().getBoolean(EXTRA_SELECTABLE_DATE, true);
            selectableTime = getIntent().getExtras().getBoolean(EXTRA_SELECTABLE_TIME, true);
            kind = getIntent().getExtras().getString(EXTRA_KIND, "edo#task");
        }
        super.onCreate(savedInstanceState);
        loadUITheme();
        KeyboardUtils.setListener(c, new KeyboardListener() {
            @Override
            public void onKeyboardOpen(int height) {

            }

            @Override
            public void onKeyboardClose() {
                // Pausing sets the flag false, so the keyboard closing during a pause reopens it
                // instead of finishing. The flag then returns to true, so the next dismissal
                // closes the box.
                if (closeNextTimeKeyboardWillDismiss) {
                    supportFinishAfterTransition();
                } else {
                    KeyboardUtils.openKeyboard(etText);
                }
                closeNextTimeKeyboardWillDismiss = true;
            }
        });
        puller.setCallback(this);
        llInputTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportFinishAfterTransition();
            }
        });
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(v);
            }
        });
        // Link entry gets different input settings on the text field than task entry.
        if ("edo#link".equals(kind)) {
            TextViews.setInputEnabled(etText, false, true, false, false);
        }
        KeyboardUtils.openKeyboard(etText);
    }

    // When false, the next keyboard dismissal reopens the keyboard instead of closing the box
    boolean closeNextTimeKeyboardWillDismiss = true;

    @Override
    protected void onPause() {
        super.onPause();
        closeNextTimeKeyboardWillDismiss = false;
    }

    /**
     * Empty so the inherited styling cannot color the transparent box's status bar.
     */
    @Override
    public void setStatusBarColor(int color) {
    }

    @Override
    public void onPull(float fraction) {
    }

    @Override
    public void onPullStart() {
    }

    @Override
    public void onPullCancel() {
    }

    /**
     * Only a completed pull closes the box; start, progress and cancel are ignored.
     */
    @Override
    public void onPullComplete() {
        supportFinishAfterTransition();
    }

    @Override
    public void setBackgroundColor(int color) {
    }

    /**
     * Tasks use the inherited save. Links are validated first: a non-null result from
     * validateWebLink becomes a new link resource, and anything else shows a toast. Other kinds do
     * nothing.
     */
    @Override
    public void save(View v) {
        if ("edo#task".equals(kind)) {
            super.save(v);
        } else if ("edo#link".equals(kind)) {
            KeyboardUtils.closeKeyboard(this);
            if (etText.getText() != null) {
                String link = Strings.validateWebLink(etText.getText().toString());
                if (link != null) {
                    addNewContent(ELinks.create(null, link));
                } else {
                    Toasts.show(Strings.get(R.string.pleaseEnterALink), Toasts.Duration.LONG);
                }
            } else {
                Toasts.show(Strings.get(R.string.pleaseEnterALink), Toasts.Duration.LONG);
            }
        }
    }

    /**
     * With a listener, the content goes to the caller along with the page date and is not stored
     * here. Without one, only the task kind falls through to the inherited storage path.
     */
    @Override
    public void addNewContent(EResource newContent) {
        if (mNewContentListener != null) {
            mNewContentListener.onNewContentAddedFromInputBox(mPageDate, newContent);
            supportFinishAfterTransition();
        } else if ("edo#task".equals(kind)) {
            super.addNewContent(newContent);
        }
    }

    /**
     * For links, the field is prefilled from the clipboard's first item, but only when it is
     * non-empty text that isWebUrl accepts.
     */
    @Override
    public void setupText() {
        super.setupText();
        if ("edo#link".equals(kind)) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0) {
                CharSequence pasteData = clipboard.getPrimaryClip().getItemAt(0).getText();
                if (pasteData != null) {
                    String copiedLink = pasteData.toString();
                    if (Strings.isNotEmpty(copiedLink)) {
                        if (Strings.isWebUrl(copiedLink)) {
                            etText.setText(copiedLink);
                        }
                    }
                }
            }
            etText.setHint(R.string.writeALinkHere);
        }
    }

    /**
     * Setup and reload share one path, which fills or hides the option buttons by kind.
     */
    @Override
    public void setupList() {
        reloadList();
    }

    @Override
    public void reloadList() {
        if ("edo#task".equals(kind)) {
            loadColor();
            loadDay();
            loadTime();
        } else {
            // INVISIBLE keeps the buttons' space in the layout; clearing the listeners stops taps
            // on the hidden controls.
            btColor.setVisibility(View.INVISIBLE);
            btColor.setOnClickListener(null);
            flTime.setVisibility(View.INVISIBLE);
            flTime.setOnClickListener(null);
            tvDate.setVisibility(View.INVISIBLE);
            tvDate.setOnClickListener(null);
        }
    }

    @Override
    public void setupCheck() {
    }

    /**
     * Example: with no page date and selectableDate false, the date is hidden. With a date but not
     * selectable, it shows and cannot be tapped.
     */
    @Override
    public void setupDate() {
        super.setupDate();
        tvDate.setVisibility(mPageDate == null && !selectableDate ? View.INVISIBLE : View.VISIBLE);
        if (!selectableDate) {
            tvDate.setOnClickListener(null);
        } else {
            tvDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDate();
                }
            });
        }
    }

    /**
     * A null page date shows the "none" text. Only today's date gets the calendar icon, picked to
     * match the light or dark theme.
     */
    @Override
    public OptionsAdapter.OptionItem loadDay() {
        boolean isToday = false;
        if (mPageDate != null) {
            MSDate date = MSDate.fromUTC(mPageDate);
            isToday = date.isToday();
            String textDate = date.toString();
            tvDate.setText(textDate);
        } else {
            tvDate.setText(Strings.get(R.string.none));
        }
        tvDate.setClickable(selectableDate);
        if (isToday) {
            int iconID = ETheme.isLight() ? R.mipmap.ic_chat_date : R.mipmap.ic_chat_date_w;
            tvDate.setCompoundDrawablesWithIntrinsicBounds(Images.getDrawable(iconID), null, null, null);
        } else {
            tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return dateItem;
    }

    /**
     * When the time is not selectable, the inherited setup is skipped and the control is hidden.
     * Otherwise the same listener goes on the frame, the icon and the text, so a tap on any of
     * them opens the time picker.
     */
    @Override
    public void setupTime() {
        if (!selectableTime) {
            flTime.setVisibility(View.INVISIBLE);
            flTime.setOnClickListener(null);
            ivTime.setOnClickListener(null);
            tvTime.setOnClickListener(null);
            return;
        }
        super.setupTime();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime();
            }
        };
        flTime.setOnClickListener(listener);
        ivTime.setOnClickListener(listener);
        tvTime.setOnClickListener(listener);
        TextViews.setDefaultBoldTypeface(tvTime);
    }

    /**
     * With no start time only the clock icon shows; otherwise only the formatted time text shows.
     */
    @Override
    public OptionsAdapter.OptionItem loadTime() {
        if (mStartDate == null) {
            tvTime.setVisibility(View.GONE);
            ivTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            ivTime.setVisibility(View.GONE);
            MSDate date = new MSDate(mStartDate.longValue());
            String textTime = date.getTimeString();
            tvTime.setText(textTime);
        }
        return timeItem;
    }

    @Override
    public void setupColor() {
        super.setupColor();
        btColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectColor(v);
            }
        });
    }

    /**
     * Shows the currently selected color on the compact button in place of a list row.
     */
    @Override
    public OptionsAdapter.OptionItem loadColor() {
        btColor.setImageDrawable(Icons.colorOptionIcon(mSelectedColor));
        return colorItem;
    }

    /**
     * Ignored while isPaused is set, so keyboard or pull events arriving during a pause do not
     * finish the box.
     */
    @Override
    public void supportFinishAfterTransition() {
        if (isPaused) return;
        super.supportFinishAfterTransition();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_input_resource_box;
    }

    /**
     * The views are null-checked because this can run before they are bound. In a dark theme the
     * tappable area above the input gets a translucent black background.
     */
    @Override
    public void loadUITheme() {
        super.loadUITheme();
        if (llInputTop != null && !ETheme.isLight()) {
            llInputTop.setBackgroundColor(Colors.get(R.color.edo_black_40_transparent));
        }
        if (llContainer != null) {
            llContainer.setBackgroundColor(ETheme.widgetBackgroundColor);
            if (!"edo#task".equals(kind) && etText != null) {
                etText.setBackgroundColor(ETheme.widgetBackgroundColor);
                Views.setTintColor(etText, ETheme.tintColor);
                etText.setHintTextColor(ETheme.placeholderColor);
            }
            int iconID = ETheme.isLight() ? R.mipmap.ic_chat_color : R.mipmap.ic_chat_color;
            btColor.setImageDrawable(Images.getColoredDrawable(iconID, ETheme.barItemTintColor));
            Views.setTintColor(ivTime, Integer.valueOf(ETheme.barItemTintColor));
            tvTime.setTextColor(ETheme.barItemTintColor);
            Views.setTintColor(tvDate, ETheme.barItemTintColor);
        }
    }

    @Override
    public BaseActivity.ActivityStyle getActivityStyleType() {
        return BaseActivity.ActivityStyle.transparent;
    }

    /**
     * Receives the content created in the box with the page date it was opened for, in place of
     * the box storing it.
     */
    public static interface NewContentListener {
        void onNewContentAddedFromInputBox(Long pageDate, EResource dumpedContent);
    }
}
