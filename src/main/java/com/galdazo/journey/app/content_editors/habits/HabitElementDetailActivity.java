/*
 * Shows and edits one element of a habit for a single page date: a photo or fallback icon as the
 * collapsing header, a title, and a free-text note. The habit and element index come from intent
 * extras, and the screen closes if the element can't be resolved. The note and photo are the
 * latest text and file contents that the habit holds for that element and page date; they are
 * re-queried after each write and on resume. The note is written back on every pause, updating the
 * existing text content or creating one if none exists yet. A change listener on the habit reloads
 * the title and image and closes the screen when the habit is deleted.
 */
package com.galdazo.journey.app.content_editors.habits;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;
import com.galdazo.journey.ui.cells.habit.HabitBaseViewHolder;
import com.galdazo.journey.ui.content_menu.ContentMenu;
import com.galdazo.journey.ui.utils.habits.HabitIconsManager;
import com.galdazo.journey.ui.utils.habits.HabitPhotoManager;
import com.galdazo.journey.ui.utils.habits.HabitsTitlesManager;

import io.edo.db.EContentDAO;
import io.edo.db.EHabits;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBChangesManager;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.icons.Icons;
import io.edo.ui.thumbs.ThumbnailLoader;
import io.edo.ui.utils.Activities;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.ui.views.TextViews;
import io.edo.utils.Colors;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen editor for one habit element; the element is addressed by its position in the
 * habit's element list, not by its own id.
 */
public class HabitElementDetailActivity extends BaseActivity {

    Toolbar toolbar;
    CollapsingToolbarLayout toolBarLayout;
    FloatingActionButton fab;

    ImageView ivImage;View imageOverlay;
    NestedScrollView nsvText;EditText etText;

    /**
     * Theme defaults that loadUITheme replaces: backgroundColor comes from the habit in onCreate,
     * and tintColor and valueColor are then derived from it.
     */
    @ColorInt int backgroundColor=ETheme.itemBackgroundColor,tintColor=ETheme.tintColor,valueColor=ETheme.valueColor;

    public static final String ARG_HABIT_ID= "habitId";
    public static final String ARG_ELEMENT_INDEX= "elementIndex";
    public static final String ARG_PAGE_DATE= "pageDate";

    /**
     * elementIndex stays 0 only if there are no extras; with extras, a missing index reads as -1
     * and the screen finishes.
     */
    int elementIndex=0;
    EResource habit,element;long mPageDate=EResource.getTodayPageDate();EResource textResource;
    /**
     * Watches the habit record; its listener is registered in onCreate only after the element has
     * been validated.
     */
    DBChangesManager dbChangesManager=new DBChangesManager();

    //static


    public static void start(Context context, String habitId, int element, long pageDate, View sender){

        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, such as an application
        // context.
        Intent intent = new Intent(context, HabitElementDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ARG_HABIT_ID, habitId );
        intent.putExtra(ARG_ELEMENT_INDEX, element );
        intent.putExtra(ARG_PAGE_DATE, pageDate );

        // With a sender view the screen reveals from that view's bounds; without one it opens with
        // the default animation.
        if (sender!=null)
            Activities.startActivityWithClipRevealTransition(context, intent, sender);
        else
            context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_habit_element_detail);

        if (getIntent()!=null && getIntent().getExtras()!=null){

            String habitId = getIntent().getExtras().getString(ARG_HABIT_ID);
            // -1 marks a missing index, so the habit lookup below is skipped and the validity
            // check then finishes the activity.
            elementIndex = getIntent().getExtras().getInt(ARG_ELEMENT_INDEX,-1);
            if (habitId!=null && elementIndex!=-1) {
                habit = new EResourceDAO().find(getDB(), habitId);
                element = habit!=null ? Lists.get(habit.getElements(),elementIndex) : null;
            }
            // getLong returns 0 when the page-date extra is absent, which overwrites the today
            // default set at the field.
            mPageDate = getIntent().getExtras().getLong(ARG_PAGE_DATE);
        }

        // Every later step dereferences habit and element, so returning before any view is bound
        // keeps them from running on a missing or deleted record.
        boolean elementIsValid = habit!=null && habit.isValid() && element!=null && element.isValid();
        if (!elementIsValid){ finish(); return; }

        dbChangesManager.setListener(habit, new DBChangesManager.ChangesListener() {
            @Override
            public void onChanged(RealmModel object) {
                // Refreshing first lets the re-read below see the committed change; the element is
                // looked up again by index because the stored reference may now point at different
                // data.
                getDB().refresh();

                element = Lists.get(habit.getElements(),elementIndex);
                loadTitle();
                loadImage();
            }

            @Override
            public void onDeleted() {
                finish();
            }
        });

        // Null here means no note exists yet for this element and page date; saveText then creates
        // one instead of updating.
        textResource = Lists.last( getTextsForElement() );

        backgroundColor = HabitBaseViewHolder.getBackgroundColor(habit,false);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolBarLayout = findViewById(R.id.toolbar_layout);
        // Runs after textResource is set, because the title prefers the note's name over the
        // element's own title.
        loadTitle();

        ivImage=findViewById(R.id.iv_image);
        // The overlay covers the image while a photo is shown, so it gets the same tap and
        // long-press handlers to keep both gestures working.
        ivImage.setOnClickListener(imageClickListener);
        ivImage.setOnLongClickListener(imageLongClickListener);
        imageOverlay=findViewById(R.id.image_overlay);
        imageOverlay.setOnClickListener(imageClickListener);
        imageOverlay.setOnLongClickListener(imageLongClickListener);
        loadImage();

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {finish();}});

        nsvText=findViewById(R.id.nsv_text);
        etText=findViewById(R.id.et_text);
        TextViews.setInputEnabled(etText, true,true,true,false);
        TextViews.setKeyboardReturnDone(etText, false);
        etText.setHint( R.string.writeHere);
        loadText();


        loadUITheme();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the database on return, for example after the photo picker adds a file, so the
        // header shows the newest photo.
        getDB().refresh();loadImage();
    }

    @Override
    protected void onPause() {
        // Saving on every pause keeps the note even when the user leaves by back, home or the done
        // button.
        super.onPause();saveText();
    }

    //region BUNDLES

    public void loadTitle(){
        toolBarLayout.setTitle(getToolbarTitle());
    }

    /**
     * Prefers the latest file content for this element and page date; with none, falls back to the
     * element's icon.
     */
    public void loadImage(){
        EResource theFile = Lists.last(getImagesForElement());
        if (theFile!=null){
            setImage(theFile,backgroundColor);
        }else {
            Drawable icon = getIconForElement();
            setImage(icon);
        }
    }
    /**
     * Icon mode: a faded (alpha 0.2) icon aligned to the bottom-end, with no overlay, so the title
     * uses the tint color.
     */
    public void setImage(Drawable theDrawable ){
        ivImage.setScaleType(ImageView.ScaleType.FIT_END);
        ivImage.setAlpha(0.2f);
        ivImage.setImageDrawable(theDrawable);
        ivImage.setVisibility(theDrawable!=null?View.VISIBLE: View.INVISIBLE);
        imageOverlay.setVisibility(View.GONE);
        setTooolbarTitleColor(tintColor);
    }
    /**
     * Photo mode: an opaque, center-cropped thumbnail under the dark overlay, so the title
     * switches to white for contrast.
     */
    public void setImage(EResource theFile, @ColorInt int bgColor){
        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivImage.setAlpha(1f);
        ThumbnailLoader tl = new ThumbnailLoader( bgColor,true);
        tl.setImage(theFile, ivImage,false);
        ivImage.setVisibility(View.VISIBLE);
        imageOverlay.setVisibility(View.VISIBLE);
        setTooolbarTitleColor(Color.WHITE);
    }
    /**
     * A tap opens the content menu for the current photo, or starts the picker when there is none.
     */
    View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View sender) {
            EResource theFile = Lists.last(getImagesForElement());
            if (theFile!=null){
                ContentMenu.open(c, theFile,sender,mPageDate);
            }else
                addImageToElement();
        }
    };
    /**
     * A long press always picks a new photo, even when one exists; returning true consumes the
     * event so no click follows.
     */
    View.OnLongClickListener imageLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View sender) {
            addImageToElement();
            return true;
        }
    };
    public void addImageToElement(){
        HabitPhotoManager hpm = new HabitPhotoManager(this);
        List<EResource> theFiles=new ArrayList<>();

        // The picker gets a copy of the element taken out of the database rather than the live
        // record.
        if (element!=null)
            theFiles.add(element.copyFromDB());

        hpm.pickPhoto(habit,mPageDate,theFiles);
    }

    public void loadText(){
        etText.setText(textResource!=null?textResource.getText():null);
    }
    /**
     * Creates a new text content under the habit for this element and page date. Only the habit id
     * and the unmanaged content are captured, since Realm objects are bound to the thread that
     * read them. Re-querying textResource after the write lets the next save update this note
     * instead of creating another.
     */
    public void addTextToElement(){
        if (habit!=null && habit.isValid()) {
            final String contentParentId = habit.getId();
            final EResource textContent = EHabits.createTextContentFromElement(element,mPageDate);
            textContent.setText(Strings.get(etText.getText()));
            DBManager.writeAsync(new DBManager.Transaction() {
                public void execute(Realm realm) {
                    new EContentDAO().addContent(realm, contentParentId, textContent, null);
                }
                @Override public void onComplete() {
                    super.onComplete();
                    c.runOnUiThread(new Runnable() {@Override public void run() {
                        getDB().refresh();textResource= Lists.last(getTextsForElement());
                    }});
                }});
        }
    }
    /**
     * Updates the latest note in place when it still exists; otherwise falls through to creating a
     * new one from the editor's text.
     */
    public void saveText(){
        if (textResource!=null && textResource.isValid()) {
            final String textResourceId = textResource.getId();
            final String newText = Strings.get(etText.getText());
            DBManager.writeAsync(new DBManager.Transaction() {
                public void execute(Realm realm) {
                    new EResourceDAO().updateText(realm, textResourceId, newText, null);
                }
                @Override public void onComplete() {
                    super.onComplete();
                    c.runOnUiThread(new Runnable() {@Override public void run() {
                        getDB().refresh();textResource= Lists.last(getTextsForElement());
                    }});
                }});
        }else addTextToElement();
    }

    /**
     * Narrows the element's contents for the page date to notes; kind "edo#file" below selects
     * photos the same way.
     */
    public RealmResults<EResource> getTextsForElement(){
        return getContentsForPageDateForElementAt().where().equalTo("kind", "edo#text").findAll();
    }
    public RealmResults<EResource> getImagesForElement(){
        return getContentsForPageDateForElementAt().where().equalTo("kind","edo#file").findAll();
    }
    /**
     * Starts from an empty result, so an invalid or deleted habit yields no notes and no photos
     * instead of a query on a dead object.
     */
    public RealmResults<EResource> getContentsForPageDateForElementAt(){
        RealmResults<EResource> result = DBManager.newRealmResults(getDB(), EResource.class);
        if (habit!=null && habit.isValid()){
            result = EHabits.getContentsForPageDateForElementAtIndex(habit, mPageDate,elementIndex);
        }
        return result;
    }

    /**
     * A non-empty note name wins; a null or empty name falls back to the element's title.
     */
    public String getToolbarTitle(){
        String title = textResource!= null && textResource.isValid()? textResource.getName(): null;
        if (Strings.isNotEmpty(title))return title;
        else return HabitsTitlesManager.getTitleFromElement(element);
    }
    public Drawable getIconForElement (){
        Context theContext = c;
        Drawable defaultIcon = null;
        // The icon is sized from the screen height in pixels; a null icon leaves the image view
        // invisible.
        Drawable icon = HabitIconsManager.getIconForElement(element, tintColor, theContext.getResources().getDisplayMetrics().heightPixels);
        if (icon!=null)return icon;else return defaultIcon;
    }

    //endregion

    @Override
    public void loadUITheme() {
        // Tint and value colors are derived from the habit's background so text stays readable on
        // it.
        tintColor = HabitBaseViewHolder.getTintColorFromBG(backgroundColor);
        valueColor = HabitBaseViewHolder.getValueColorFromBG(backgroundColor);

        setBackgroundColor(backgroundColor);
        setNavigationBarColor(ETheme.backgroundColor);

        toolbar.setBackgroundColor(backgroundColor);
        setTooolbarTitleColor (tintColor);

        toolBarLayout.setBackgroundColor(backgroundColor);

        nsvText.setBackgroundColor(ETheme.backgroundColor);
        Views.setTintColor(etText,ETheme.tintColor);
        etText.setHintTextColor(ETheme.placeholderColor);
        etText.setBackgroundColor(ETheme.backgroundColor);

        // The done button always uses the habits section color, whatever the habit's background.
        fab.setBackgroundTintList(Colors.getColorStateListFromColorResId(R.color.section_habits));
        fab.setImageDrawable( Icons.Toolbar.done(tintColor,23));
    }

    //region UTILS
    public void setTooolbarTitleColor(@ColorInt int color){
       toolbar.setTitleTextColor(color);
       toolBarLayout.setExpandedTitleColor(color);
       toolBarLayout.setCollapsedTitleTextColor(color);
    }
    //endregion

    @Override public BaseActivity.ActivityStyle getActivityStyleType(){return BaseActivity.ActivityStyle.editorStatusBar;}


}
