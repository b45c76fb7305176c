/*
 * Base for editor screens that show and save one resource. onCreate reads ids from the intent
 * extras and loads the parent and the content from the local database by id. With no content id,
 * it builds the content from a JSON extra instead, then wires the color button and the change
 * listeners. Typed text goes through saveText, which marks the bar as saving and hands the latest
 * text to a debounced writer. The writer updates stored content by contentId or, when nothing is
 * stored yet, creates it through addNewContent. Subclasses supply the layout and newContent, and
 * may override hooks such as createReferenceOnAdd and getDefaultColor.
 */
package com.galdazo.journey.app.content_editors;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.content_menu.ContentMenu;
import com.galdazo.journey.ui.utils.ECollectionUIUtils;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EAttachmentDAO;
import io.edo.db.EContainerDAO;
import io.edo.db.EContentDAO;
import io.edo.db.EFiles;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBChangesManager;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.edobase.files.FilesGridActivity;
import io.edo.ui.icons.Icons;
import io.edo.ui.pickers.FilesPicker;
import io.edo.ui.utils.ETheme;
import io.edo.utils.Debouncer;
import io.edo.utils.FileInfo;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.realm.Realm;
import io.realm.RealmModel;

import java.util.List;

public abstract class ContentEditorActivity extends BaseActivity implements ContentMenu.OnCompletedListener {
    /**
     * Intent extra keys read in onCreate; subclasses and launchers use the same constants when
     * building intents.
     */
    public static final String EXTRA_CONTENT_PARENT_ID = "CONTENT_PARENT_ID";
    public static final String EXTRA_CONTENT_ID = "CONTENT_ID";
    public static final String EXTRA_CONTENT_JSON = "CONTENT_JSON";
    public static final String EXTRA_PAGE_DATE = "PAGE_DATE";
    public static final String EXTRA_REFERENCE_PARENT_ID = "referenceParentId";

    TextView tvTitle;
    TextView tvSubtitle;
    public ImageView colorView;

    /**
     * Each manager holds at most the listener set on it; removeObservers clears both when the
     * screen is destroyed.
     */
    DBChangesManager contentChangesListener = new DBChangesManager();
    DBChangesManager parentChangesListener = new DBChangesManager();
    /**
     * Null means the editor is not tied to a page date; a stored zero is turned into null in
     * onCreate.
     */
    Long mPageDate = null;
    ContentMenu contentMenu;
    /**
     * May be null when neither an id nor a JSON extra yields a resource; most methods check this
     * and isValid before use.
     */
    public EResource content;
    EResource contentParent;
    /**
     * Stays null or empty until content exists; saveTextToDB uses this to choose between updating
     * and creating.
     */
    public String contentId;
    String parentActivityClassName;
    String contentParentId;
    String referenceParentId;
    /**
     * Text most recently passed to saveText; the debounced writer reads this field when it runs,
     * not the value from the call that scheduled it.
     */
    String lastText;
    Debouncer saveTextDebouncer = new Debouncer(1000);

    /**
     * Order matters: the views must be found before loadUITheme colors them, and content must be
     * loaded before setupColorView and addObservers, which both check it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        tvTitle = findViewById(R.id.tv_title);
        tvSubtitle = findViewById(R.id.tv_subtitle);
        colorView = findViewById(R.id.colorView);
        loadUITheme();
        if (getIntent() != null && getIntent().getExtras() != null) {
            parentActivityClassName = getIntent().getExtras().getString("PARENT_ACTIVITY_CLASS_NAME");
            contentParentId = getIntent().getExtras().getString(EXTRA_CONTENT_PARENT_ID);
            contentId = getIntent().getExtras().getString(EXTRA_CONTENT_ID);
            // getLong yields 0 when the key is absent, so a missing date arrives as 0 and is
            // mapped to null on the next lines.
            mPageDate = getIntent().getExtras().getLong(EXTRA_PAGE_DATE);
            referenceParentId = getIntent().getExtras().getString(EXTRA_REFERENCE_PARENT_ID);
            if (mPageDate == 0) {
                mPageDate = null;
            }
        }
        if (contentParentId != null) {
            contentParent = new EResourceDAO().find(getDB(), contentParentId);
        }

        if (contentId != null) {
            content = new EResourceDAO().find(getDB(), contentId);
        } else {
            // JSON path for content that is not stored yet; contentId is taken from the parsed
            // resource so later saves can find it.
            String contentJSON = getIntent() != null && getIntent().getExtras() != null
                    ? getIntent().getExtras().getString(EXTRA_CONTENT_JSON) : null;
            if (contentJSON != null) {
                content = EResource.fromJson(contentJSON);
                if (content != null) {
                    contentId = content.getId();
                }
            }
        }

        setupColorView();
        addObservers();
    }

    public abstract int getLayoutRes();

    /**
     * Only valid content gets a listener; changes are posted to the UI thread before
     * onContentChange runs, while deletion calls onContentDelete directly.
     */
    public void addListenerToContent() {
        if (content != null && content.isValid()) {
            contentChangesListener.setListener(content, new DBChangesManager.ChangesListener() {
                public void onChanged(RealmModel object) {
                    ContentEditorActivity.this.c.runOnUiThread(new Runnable() {
                        public void run() {
                            onContentChange();
                        }
                    });
                }

                public void onDeleted() {
                    ContentEditorActivity.this.onContentDelete();
                }
            });
        }
    }

    /**
     * Hook for subclasses; the base does nothing on change.
     */
    public void onContentChange() {
    }

    public void onContentDelete() {
        finish();
    }

    /**
     * A deleted parent closes the editor; changes to the parent are ignored.
     */
    public void addObservers() {
        if (contentParent != null && contentParent.isValid()) {
            parentChangesListener.setListener(contentParent, new DBChangesManager.ChangesListener() {
                public void onChanged(RealmModel object) {
                }

                public void onDeleted() {
                    ContentEditorActivity.this.finish();
                }
            });
        }
        addListenerToContent();
    }

    public void removeObservers() {
        contentChangesListener.removeListeners();
        parentChangesListener.removeListeners();
    }

    /**
     * Stores a new resource in one of three ways, chosen in this order: as a reference when
     * createReferenceOnAdd is true, under contentParentId when it is set, or in the home
     * container. Afterwards the content field is re-read from the database by id, so it points at
     * the stored record and not at the passed object.
     */
    public void addNewContent(final EResource content) {
        c.runOnUiThread(new Runnable() {
            public void run() {
                // Page date wins over referenceParentId; if both are null, this branch writes
                // nothing, yet the id and lookup below still run.
                if (ContentEditorActivity.this.createReferenceOnAdd()) {
                    if (ContentEditorActivity.this.mPageDate != null) {
                        new EPageDAO().addReferenceToPage(ContentEditorActivity.this.getDB(), content, ContentEditorActivity.this.mPageDate, null);
                    } else if (ContentEditorActivity.this.referenceParentId != null) {
                        new EContentDAO().addReferenceToParent(ContentEditorActivity.this.getDB(), content, ContentEditorActivity.this.referenceParentId, null);
                    }
                } else if (Strings.isNotEmpty(ContentEditorActivity.this.contentParentId)) {
                    new EContentDAO().addContent(ContentEditorActivity.this.getDB(), ContentEditorActivity.this.contentParentId, content, null);
                } else {
                    // Example: a task with no parent uses "tasks_collection", so it joins the
                    // currently selected tasks collection if there is a valid one. A kind matched
                    // by none of the checks leaves the type null.
                    String collectionType = null;
                    if (content.isTask()) {
                        collectionType = "tasks_collection";
                    } else if (content.isTextContent()) {
                        collectionType = "notes_collection";
                    } else if (content.isTaskList()) {
                        collectionType = "tasklists_collection";
                    } else if (content.isProject()) {
                        collectionType = "projects_collection";
                    }
                    ECollectionUIUtils collectionUtils = new ECollectionUIUtils(collectionType);
                    EResource selectedCollection = collectionUtils.getSelectedCollection(ContentEditorActivity.this.getDB());
                    if (selectedCollection != null && selectedCollection.isValid()) {
                        content.addCollection(selectedCollection.copyFromDB());
                    }

                    new EContainerDAO().addContentToHome(ContentEditorActivity.this.getDB(), content, null);
                }
                ContentEditorActivity.this.contentId = content.getId();
                ContentEditorActivity.this.content = new EResourceDAO().find(ContentEditorActivity.this.getDB(), ContentEditorActivity.this.contentId);
            }
        });
    }

    public abstract EResource newContent(String text);

    /**
     * The subtitle only changes when there is content and the text differs from the last call;
     * lastText is updated either way, so the writer always sees the newest text.
     */
    public void saveText(String text) {
        if (content != null && text != null && !text.equals(lastText)) {
            setBarSubtitle(Strings.get(R.string.saving));
        }
        lastText = text;
        saveTextDebouncerCall();
    }

    public void saveTextDebouncerCall() {
        saveTextDebouncer.asyncCall(new Runnable() {
            public void run() {
                ContentEditorActivity.this.saveTextToDB();
            }
        });
    }

    /**
     * With an id, the text is written in an async transaction and "saved" is shown when the server
     * call completes. Without an id, content is created only if the text, stripped of HTML, is not
     * blank; here "saved" is shown right away.
     */
    private synchronized void saveTextToDB() {
        if (Strings.isNotEmpty(contentId)) {
            DBManager.writeAsync(new DBManager.Transaction() {
                public void execute(Realm realm) {
                    new EContentDAO().updateText(realm, contentId, lastText, new BaseServerDAO.WebTransaction() {
                        public void onComplete(EResponse response) {
                            ContentEditorActivity.this.setBarSubtitle(Strings.get(R.string.saved));
                        }
                    });
                }
            });
        } else if (Strings.isNotBlank(Strings.html2String(lastText))) {
            // Nothing stored yet: create the content from the typed text
            addNewContent(newContent(lastText));
            setBarSubtitle(Strings.get(R.string.saved));
        }
    }

    /**
     * Subclasses return true to store new content as a reference to the page or reference parent
     * instead of as owned content.
     */
    public boolean createReferenceOnAdd() {
        return false;
    }

    public void doneAction(View view) {
        KeyboardUtils.closeKeyboard(this);
        finish();
    }

    /**
     * Skips the UI post when the text is unchanged; null text or a missing view is ignored.
     */
    public void setBarTitle(final String newTitle) {
        if (tvTitle == null || newTitle == null) {
            return;
        }
        if (!newTitle.equals(tvTitle.getText().toString())) {
            c.runOnUiThread(new Runnable() {
                public void run() {
                    ContentEditorActivity.this.tvTitle.setText(newTitle);
                }
            });
        }
    }

    public void setBarSubtitle(final String newSubtitle) {
        if (tvSubtitle == null || newSubtitle == null) {
            return;
        }
        if (!newSubtitle.equals(tvSubtitle.getText().toString())) {
            c.runOnUiThread(new Runnable() {
                public void run() {
                    ContentEditorActivity.this.tvSubtitle.setText(newSubtitle);
                }
            });
        }
    }

    /**
     * The color button opens selectColor; with no valid content the color falls back to the
     * default.
     */
    public void setupColorView() {
        c.runOnUiThread(new Runnable() {
            public void run() {
                if (colorView != null) {
                    colorView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ContentEditorActivity.this.selectColor(v);
                        }
                    });
                }
                if (content != null && content.isValid()) {
                    setColorViewColor(content.getUIColor());
                } else {
                    setColorViewColor(null);
                }
            }
        });
    }

    /**
     * Hidden entirely when there is no content; a null color becomes getDefaultColor, which is
     * null in this base class.
     */
    public void setColorViewColor(Integer color) {
        if (colorView != null) {
            colorView.setVisibility(content == null ? View.GONE : View.VISIBLE);
            if (color == null) {
                color = getDefaultColor();
            }
            colorView.setImageDrawable(Icons.colorOptionIcon(color));
        }
    }


    public Integer getDefaultColor() {
        return null;
    }

    /**
     * Delegates to the menu built by loadMenu, which must have run first.
     */
    public void selectColor(View view) {
        contentMenu.selectColor(view);
    }

    private void showAttachments() {
        FilesGridActivity.start(c, content.getId(), "attachment");
    }

    /**
     * Content with at least one attachment opens the attachment grid; otherwise a file picker is
     * shown.
     */
    public void selectAttachments(View view) {
        if (content == null) {
            return;
        }
        if (Lists.size(content.getAttachments()) > 0) {
            showAttachments();
        } else {
            FilesPicker picker = new FilesPicker(c, null);
            picker.show(null);
        }
    }

    public boolean hasAttachments() {
        return (content != null && content.isValid() && this.content.hasAttachments());
    }

    /**
     * Only the first picked file is attached: with three files, only infoList.get(0) becomes an
     * attachment positioned under the content, and then the grid opens.
     */
    @Override
    public void onFilePicked(List<FileInfo> infoList) {
        super.onFilePicked(infoList);
        if (this.content == null || !this.content.isValid() || Lists.size(infoList) <= 0) {
            return;
        }
        EResource file = EFiles.create(content.toPosition("attachment"), infoList.get(0));
        new EAttachmentDAO().addAttachment(getDB(), this.content.getId(), file, null);
        showAttachments();
    }

    /**
     * Builds the menu only for valid content, with this activity as the listener so a delete
     * action closes the screen.
     */
    public void loadMenu() {
        if (content != null && content.isValid()) {
            this.contentMenu = new ContentMenu(this, this.contentParent, this.content);
            this.contentMenu.setCompletedListener(this);
        }
    }

    public void menuAction(View view) {
        if (this.contentMenu != null) {
            this.contentMenu.show(view, true);
        }
    }

    @Override
    public void onCompleted(ContentMenu.Actions action, String value) {
        if (action == ContentMenu.Actions.delete) {
            finish();
        }
    }

    /**
     * Detaches both database listeners so no callback reaches a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeObservers();
    }

    @Override
    public void loadUITheme() {
        super.loadUITheme();
        if (this.tvTitle != null) {
            this.tvTitle.setTextColor(ETheme.barItemTintColor);
        }
        if (this.tvSubtitle != null) {
            this.tvSubtitle.setTextColor(ETheme.valueColor);
        }
    }
}
