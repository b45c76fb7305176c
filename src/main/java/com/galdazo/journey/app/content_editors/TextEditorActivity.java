/*
 * Shows an editor for one text content item. The static helpers put the parent id, content id,
 * optional page date and reference parent id into the launch Intent. onCreate loads the item's
 * text into the editor, saves the whole text on every change and wires the toolbar. Once both a
 * content id and a content item are present, setupContentMenuUI shows the menu button and
 * subscribes to changes of that item: a change refreshes the title, navigation icon and color, and
 * a deletion closes the screen. Title, subtitle and navigation icon depend on whether the content
 * is present and valid.
 */
package com.galdazo.journey.app.content_editors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.content_menu.ContentMenu;

import io.edo.db.EResource;
import io.edo.db.ETextContents;
import io.edo.db.support.DBChangesManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.Activities;
import io.edo.ui.utils.ETheme;
import io.edo.ui.views.EditTextPlus;
import io.edo.utils.KeyboardListener;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.RealmModel;

public class TextEditorActivity extends ContentEditorActivity implements KeyboardListener {

  /**
   * Filled by TextEditorActivity_ViewBinding, so it stays null until binding has run, which is why
   * loadUITheme checks it before use.
   */
  @BindView(R.id.toolbar) Toolbar mToolBar;

  /**
   * Looked up by id in onCreate; setupContentMenuUI and loadUITheme both skip it while it is still
   * null.
   */
  ImageButton ibMenu;

  private EditTextPlus mEditor;

  //--------------------------------------------------------------------------------------------------------------------------
  // Start
  //--------------------------------------------------------------------------------------------------------------------------

  public static void start(Context c, String contentParentId, String contentId,
      Long pageDate, String referenceParentId, View transitionView) {

    // start and outside callers build the Intent the same way, so the two launch paths carry
    // identical extras.
    Intent i = getIntent(c, contentParentId, contentId, pageDate, referenceParentId);

    // With a transition view the screen opens with a clip reveal from that view; otherwise it
    // opens without an animation.
    if (transitionView != null) {
      Activities.startActivityWithClipRevealTransition(c, i, transitionView);
    } else {
      c.startActivity(i);
    }
  }

  public static Intent getIntent(Context c, String contentParentId,
      String contentId, Long pageDate, String referenceParentId) {
    Intent i = new Intent(c, TextEditorActivity.class);
    // Android needs this flag to start an activity from a Context that is not an Activity, which
    // start accepts.
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    i.putExtra("CONTENT_PARENT_ID", contentParentId);
    i.putExtra("CONTENT_ID", contentId);
    // PAGE_DATE is only put when a date is given, so a reader can tell a missing date apart from a
    // real one.
    if (pageDate != null) {
      i.putExtra("PAGE_DATE", pageDate);
    }
    i.putExtra("referenceParentId", referenceParentId);
    return i;
  }

  //--------------------------------------------------------------------------------------------------------------------------
  // On Create
  //--------------------------------------------------------------------------------------------------------------------------

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // ---------------------------------------
    // Find Views
    // ---------------------------------------

    KeyboardUtils.setListener(this, this);

    ibMenu = findViewById(R.id.ib_menu);

    // Update colors
    loadUITheme();

    // Setup content menu
    setupContentMenuUI();

    // ---------------------------------------
    // Setup Toolbar
    // ---------------------------------------

    mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Leaving through the toolbar goes through doneAction, so the editor's current text is
        // saved first.
        doneAction(view);
      }
    });

    // ---------------------------------------
    // Setup editor
    // ---------------------------------------

    mEditor = findViewById(R.id.editor);
    mEditor.setHint(Strings.get(R.string.writeHere));
    // With no content loaded the editor starts empty and shows the hint.
    if (content != null) {
      lastText = content.getText();
      mEditor.setText(lastText);
    }
    // The watcher is added after setText, so loading the stored text does not count as an edit and
    // trigger a save.
    mEditor.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Every change saves the full text: typing "ab" saves "a" and then "ab".
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        saveText(text);
      }
    });

    // ---------------------------------------
    // Colors
    // ---------------------------------------

    findViewById(R.id.rich_toolbar).setBackgroundColor(ETheme.barBackgroundColor);

    updateBackButton();
    updateTitle();
    updateSubtitle();

    loadUITheme();
  }

  //--------------------------------------------------------------------------------------------------------------------------
  // Main Methods
  //--------------------------------------------------------------------------------------------------------------------------

  public boolean isNote() {
    // A content item with no parent id counts as a note.
    return contentParentId == null;
  }

  @Override public boolean createReferenceOnAdd() {
    // A reference is made when the editor was opened for a page date or a reference parent; for
    // example, no date plus a reference parent id of "x" gives true.
    return mPageDate != null
        || referenceParentId != null;
  }

  @Override public EResource newContent(String referenceId) {
    // The new text content carries only the reference id. It is placed under the parent only when
    // a parent is loaded.
    EResource content = ETextContents.create(null, referenceId, null, null, false);

    if (contentParent != null) {
      content.addPosition(contentParent.toPosition("content"));
    }
    return content;
  }

  @Override public void addNewContent(EResource newContent) {
    super.addNewContent(newContent);
    // The menu is rebuilt because the added content can turn the hidden menu button visible.
    setupContentMenuUI();
  }

  //--------------------------------------------------------------------------------------------------------------------------
  // Main Menu
  //--------------------------------------------------------------------------------------------------------------------------

  public void setupContentMenuUI() {
    // Runs on the UI thread because it changes view visibility and listeners.
    c.runOnUiThread(new Runnable() {
          @Override public void run() {

            if (ibMenu != null) {
              // The button is shown only when both the id and the loaded content are present;
              // otherwise it is hidden.
              if (contentId != null && content != null) {
                ibMenu.setVisibility(View.VISIBLE);
                // Each call builds a new menu bound to the current parent and content.
                contentMenu = new ContentMenu(c, contentParent, content);
                contentMenu.setCompletedListener(TextEditorActivity.this);

                ibMenu.setOnClickListener(new View.OnClickListener() {
                  @Override public void onClick(View view) {
                    menuAction(view);
                  }
                });

                // A change refreshes the navigation icon, title and color, but not the subtitle.
                contentChangesListener.setListener(content, new DBChangesManager.ChangesListener() {
                  @Override public void onChanged(RealmModel model) {
                    updateBackButton();
                    updateTitle();
                    setupColorView();
                  }

                  // Deleting the content closes the editor.
                  @Override public void onDeleted() {
                    finish();
                  }
                });
              } else {
                ibMenu.setVisibility(View.GONE);
              }
            }
          }
        }
    );
  }

  @Override public void menuAction(View view) {
    // The content can be deleted or invalidated after the menu was built, so the menu is only
    // shown for valid content.
    if (content != null && content.isValid()) {
      contentMenu.show(view, true);
    }
  }

  //--------------------------------------------------------------------------------------------------------------------------
  // Update Methods
  //--------------------------------------------------------------------------------------------------------------------------

  public void updateBackButton() {
    if (content != null && content.isValid()) {
      // Existing content gets a done icon; before any content exists the icon is a back arrow.
      mToolBar.setNavigationIcon(Icons.Toolbar.done());
    } else {
      mToolBar.setNavigationIcon(Icons.Title.back());
    }
  }

  public void updateTitle() {
    if (content != null && content.isValid()) {
      String title = content.getTitleFromText();
      // Falls back to the generic note label when the text gives no title.
      if (title == null) title = Strings.get(R.string.note);
      setBarTitle(title);
    } else {
      setBarTitle("");
    }

  }

  public void updateSubtitle() {

    // The subtitle shows a date only when the content has an mDate; otherwise it is cleared.
    if (content != null && content.isValid() && content.getmDate() != null) {
      MSDate date = new MSDate(content.getmDate());
      setBarSubtitle(date.toString(true));
    } else {
      setBarSubtitle("");
    }
  }

  //--------------------------------------------------------------------------------------------------------------------------
  // Back Button
  //--------------------------------------------------------------------------------------------------------------------------

  public void doneAction(View view) {

    CharSequence text = mEditor.getText();
    // Saves the current text once more before the base class handles done.
    if (text != null) {
      String text2 = text.toString();
      saveText(text2);
    }

    super.doneAction(view);

  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  //--------------------------------------------------------------------------------------------------------------------------
  // Theme
  //--------------------------------------------------------------------------------------------------------------------------

  @Override public BaseActivity.ActivityStyle getActivityStyleType() {
    return BaseActivity.ActivityStyle.editor;
  }

  @Override public void loadUITheme() {
    super.loadUITheme();

    // The status bar and toolbar use the same bar background color.
    setStatusBarColor(ETheme.barBackgroundColor);

    if (mToolBar != null) {
      mToolBar.setBackgroundColor(ETheme.barBackgroundColor);
    }

    if (ibMenu != null) {
      ETheme.setThemeColors(ibMenu, true);
    }
  }

  @Override public int getLayoutRes() {
    return R.layout.activity_text_editor;
  }

  /**
   * The activity registers as keyboard listener in onCreate, but it does nothing on open or close.
   */
  @Override public void onKeyboardOpen(int keyBoardHeight) {

  }

  @Override public void onKeyboardClose() {

  }

}
