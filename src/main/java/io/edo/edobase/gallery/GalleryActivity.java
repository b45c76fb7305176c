/*
 * Shows a swipeable full-screen gallery of the files that share a parent resource with one
 * selected file. It is opened through start, which passes the file id, parent location and
 * optional page date as intent extras. onCreate looks the file up and builds and filters the
 * sibling list. It then registers a change listener on that list or, with no list, on the file
 * alone, and wires the pager, toolbar and rotate button. The adapter reads files through getFile,
 * while onPageSelected keeps selectedFile and the toolbar on the visible page; change callbacks
 * refresh the pager on the UI thread and onDestroy removes them.
 */
package io.edo.edobase.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import io.edo.db.EFiles;
import io.edo.db.EPosition;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBChangesManager;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.edobase.R;
import io.edo.ui.support.CardTransformer;
import io.edo.ui.thumbs.ThumbnailLoader;
import io.edo.ui.utils.Activities;
import io.edo.ui.utils.FileMenu;
import io.edo.ui.utils.animations.Animations;
import io.edo.ui.views.ViewPagerPlus;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.concurrent.ConcurrentHashMap;

public class GalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public static final String EXTRA_SELECTED_FILE_ID = "SELECTED_FILE_ID";
    public static final String EXTRA_PAGE_DATE = "PAGE_DATE";
    public static final String EXTRA_PARENT_LOCATION = "PARENT_LOCATION";

    /**
     * Outer-instance reference for the anonymous listeners and runnables below, where this would
     * name the inner object.
     */
    private final GalleryActivity activity = this;
    /**
     * File on the current page; replaced on page selection and by single-file change events, and
     * read by the toolbar and the file menu when clicked.
     */
    EResource selectedFile;
    String parentLocation;
    /**
     * Creation-date filter for the list; null means no page-date filter.
     */
    Long pageDate;

    /**
     * Filtered siblings of the selected file; when null or empty the gallery runs in single-file
     * mode with one page.
     */
    RealmResults<EResource> allFiles;
    /**
     * Holds the listeners registered by observe until onDestroy removes them.
     */
    DBChangesManager dbChangesManager = new DBChangesManager();

    @BindView(R.id.transitionImageView)
    ImageView transitionImageView;
    @BindView(R.id.pager) ViewPagerPlus mPager;
    @BindView(R.id.toolbar) Toolbar mToolBar;
    @BindView(R.id.tv_headerTitle) TextView tvHeaderTitle;
    @BindView(R.id.tv_headerSubtitle) TextView tvHeaderSubtitle;
    @BindView(R.id.ib_menu) ImageButton ibMenu;
    @BindView(R.id.ib_rotate) ImageButton ibRotate;

    private SectionsPagerAdapter mPagerAdapter;

    // true if we want to simulate the zooming effect on the image
    boolean transitionEnabled = false;

    public GalleryActivity() { }

    public static void start(Context ctx, View imageView, String fileId, String parentLocation, Long pageDate){
        Intent i = new Intent(ctx, GalleryActivity.class);
        // The new-task flag lets ctx be a non-activity context; imageView is handed to the clip
        // reveal transition helper.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(EXTRA_SELECTED_FILE_ID, fileId);
        i.putExtra(EXTRA_PARENT_LOCATION, parentLocation);
        i.putExtra(EXTRA_PAGE_DATE, pageDate);
        Activities.startActivityWithClipRevealTransition(ctx, i, imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gallery);

        String fileId = null;
        Intent i = getIntent();
        if(i!=null && getIntent().getExtras() != null ) {
            fileId = getIntent().getExtras().getString(EXTRA_SELECTED_FILE_ID);
            parentLocation = getIntent().getExtras().getString(EXTRA_PARENT_LOCATION);
            // getLong yields 0 when the extra is missing or was put as a null Long, so 0 is mapped
            // back to null to mean no filter.
            pageDate = getIntent().getExtras().getLong(EXTRA_PAGE_DATE);
            if(pageDate==0) pageDate = null;
        }

        // A missing id or an unknown file requests finish; selectedFile then stays null and the
        // early return below skips all view setup.
        if(fileId!=null) {

            EResourceDAO fileDAO = new EResourceDAO();

            // select the file
            selectedFile = fileDAO.find(getDB(), fileId);
            if(selectedFile!=null) {

                // setup thumbnail as image transition view
                if(transitionEnabled) {
                    ThumbnailLoader loader = new ThumbnailLoader();
                    loader.setImage(selectedFile, transitionImageView, false);
                }


                // Only the first position is used to find the parent whose attachments or contents
                // make up the list.
                if(Lists.size(selectedFile.getPositions())>0) {

                    // get the element that contains the file
                    EPosition position = selectedFile.getPositions().get(0);
                    if(position.getParentId()!=null) {
                        EResource parent = fileDAO.find(getDB(), position.getParentId());

                        // select all files in the parent element
                        if(parent!=null) {
                            // The value attachment selects the parent's attachments; any other
                            // value, null included, selects its contents.
                            if("attachment".equals(parentLocation)) {
                                allFiles = DBManager.toRealmResults(parent.getAttachments());
                            } else {
                                allFiles = DBManager.toRealmResults(parent.getContents());
                            }
                        }

                        // filter all file in the parent element
                        if(Lists.size(allFiles)>0) {

                            // select only the files
                            allFiles = allFiles.where().equalTo("kind", "edo#file").findAll();

                            // filter by page date
                            if(pageDate!=null){
                                // Each filter narrows the list without rechecking its size, so it
                                // can end up empty; pagesCount and getFile then fall back to the
                                // selected file alone.
                                allFiles = EResourceDAO.filterByPageDate(allFiles, pageDate);
                            }

                            // filter by element
                            EResource file = Lists.first(selectedFile.getElements());
                            // The first element linked to the selected file, if any, further
                            // restricts the list.
                            if(file!=null) {
                                allFiles = EResourceDAO.filterByElement(allFiles, file);
                            }

                            // observe changes
                            observe(allFiles);
                        }

                        // observe changes in the selected file if there are no other files
                        else {
                            // Single-file mode: no list is observed, only the selected file.
                            observe(selectedFile);
                        }
                    } else {
                        observe(selectedFile);
                    }
                } else {
                    observe(selectedFile);
                }
            }

            // can't find the resource so
            // close the gallery
            else {
                finish();
            }
        } else {
            finish();
        }

        // nothing to show, the gallery is closing
        if(selectedFile==null) {
            // Every later step reads selectedFile, so setup must stop once finish has been
            // requested.
            return;
        }

        // simulate the zooming effect on the image
        if(transitionEnabled){
            // With the transition on, the thumbnail drawn above is hidden with an animation after
            // the delay of 500 passed to asyncAfter, and only then is the pager made visible.
            DispatchQueue.main().asyncAfter(new Runnable() {
                @Override
                public void run() {
                    Animations.disappearAnimation(transitionImageView, 100);
                    mPager.setVisibility(View.VISIBLE);
                }
            }, 500);
        } else {
            mPager.setVisibility(View.VISIBLE);
        }

        // setup pager
        mPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        // The activity itself is the page listener so that selectedFile and the toolbar follow
        // swipes.
        mPager.setOnPageChangeListener(this);
        mPager.setPageTransformer(true, new CardTransformer());

        // set the first element
        Integer selectedFileIndex = indexOf(selectedFile);
        // indexOf is null only when the list is empty, where page 0 already shows the selected
        // file.
        if(selectedFileIndex!=null) {
            mPager.setCurrentItem(selectedFileIndex);
            setToolBarContent(selectedFileIndex);
        } else {
            setToolBarContent(0);
        }

        // setup toolbar
        mToolBar.setNavigationIcon(R.mipmap.ic_arrow_left_w);
        setSupportActionBar(mToolBar);

        // setup rotate button
        ibRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pages present in the adapter's fragment map can be reached, and only image
                // pages rotate; PDF pages ignore the button.
                Fragment fragment = mPagerAdapter.getFragment(mPager.getCurrentItem());
                if(fragment!=null && fragment instanceof FragmentImagePage) {
                    FragmentImagePage ifl = (FragmentImagePage)fragment;
                    ifl.rotateImage();
                }
            }
        });
    }

    /**
     * Watches the sibling list; callbacks that touch the pager post their work through
     * runOnUiThread so adapter and pager calls run on the main thread.
     */
    public void observe(RealmResults results) {
        dbChangesManager.setListener(results, new DBChangesManager.ListChangesListener() {
            @Override
            public void onChanged(RealmResults realmResults) {
                super.onChanged(realmResults);
                // The fresh results replace the list so getFile and pagesCount read current data.
                allFiles = realmResults;
            }

            @Override
            public void onInserted(int from, int count) {
                super.onInserted(from, count);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Because getItemPosition returns POSITION_NONE, this rebuilds every page,
                        // not only the inserted range.
                        mPagerAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onUpdated(int from, int count) {
                super.onUpdated(from, count);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPagerAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onDeleted(RealmResults realmResults, final int position) {
                super.onDeleted(realmResults, position);
                // Deleting the last file closes the gallery.
                if(realmResults.size()==0){
                    finish();
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int currentIndex = mPager.getCurrentItem();

                            // if the current page or an earlier one was deleted -> move back one
                            if(currentIndex > 0 && currentIndex >= position) {
                                // Example: on page 3, deleting position 1 or 3 moves to 2;
                                // deleting 5 stays on 3; on page 0 the index never goes below 0.
                                currentIndex--;
                            }
                            // The overload reselects the adjusted index and refreshes the toolbar
                            // for it.
                            mPagerAdapter.notifyDataSetChanged(currentIndex);
                        }
                    });
                }
            }
        });
    }
    /**
     * Single-file mode has one page, so a change redraws page 0 from the updated object and
     * deletion closes the gallery.
     */
    public void observe(RealmObject object) {
        dbChangesManager.setListener(object, new DBChangesManager.ChangesListener() {
            @Override
            public void onChanged(RealmModel realmModel) {
                // The changed object becomes the shown file before page 0 is rebuilt, since
                // getFile falls back to selectedFile.
                selectedFile = (EResource)realmModel;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPagerAdapter.notifyDataSetChanged(0);
                    }
                });
            }

            @Override
            public void onDeleted() {
                finish();
            }
        });
    }

    /** Return the number of pages: the count of the files, or 1 for the selected file only */
    public int pagesCount(){
        int size = Lists.size(allFiles);
        return size>0 ? size : 1;
    }

    public Integer indexOf(EResource file){
        // Null rather than an index signals that there is no list to position within.
        if(Lists.size(allFiles)>0) return allFiles.indexOf(file);
        return null;
    }

    /**
     * Indices inside the list map to their file; any other index, including every index in
     * single-file mode, yields selectedFile.
     */
    public EResource getFile(int index){
        // select the file to display
        if(pagesCount()>0 && Lists.size(allFiles)>index) return allFiles.get(index);
        else return selectedFile;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Updating selectedFile first lets the toolbar, file menu and showHideBars act on the
        // visible file.
        selectedFile = getFile(position);
        setToolBarContent(position);
    }

    /**
     * Builds the header from selectedFile, so callers must update selectedFile before calling
     * this.
     */
    public void setToolBarContent(int position) {
        // Title
        String title = (position+1)+"/"+pagesCount();
        // Example: position 2 of five pages gives 3/5, then the capitalized type, then the file
        // name for files that are not raster images.
        String fileType = EFiles.getTypeForTextView(selectedFile);
        if(fileType!=null) {
            title += " " + Strings.capitalizingFirstLetter(fileType);
            if(!EFiles.isImageRaster(selectedFile) && Strings.isNotEmpty(selectedFile.getName())){
                title += " "+selectedFile.getName();
            }
        }
        tvHeaderTitle.setText(title);

        // Subtitle
        MSDate date = new MSDate(selectedFile.getcDate());
        tvHeaderSubtitle.setText(date.toString(true));

        // setup options menu
        ibMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every page change but reads selectedFile at click
                // time, so the menu acts on the file shown then.
                if(selectedFile!=null) {
                    new FileMenu(activity).show(v, selectedFile, parentLocation);
                }
            }
        });

        // Show/hide UI
        if(!EFiles.isImageRaster(selectedFile)){
            // Rotation is offered only for raster images.
            ibRotate.setVisibility(View.GONE);
        } else {
            ibRotate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Builds one fragment per page and keeps them by position so the rotate button can reach the
     * current page.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Entries are added in getItem and dropped in destroyItem, so getFragment returns null for
         * pages not built through getItem or already destroyed.
         */
        ConcurrentHashMap<Integer, Fragment> fragments = new ConcurrentHashMap<>();

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            EResource file = getFile(position);
            // Files whose type is pdf get a web view page; any other type gets an image page.
            if("pdf".equals(EFiles.getType(file))){
                FragmentWebViewPage fragmentPage = FragmentWebViewPage.newInstance(file.getId());
                fragments.put(position, fragmentPage);
                return fragmentPage;
            } else {
                FragmentImagePage fragmentPage = FragmentImagePage.newInstance(file.getId());
                fragments.put(position, fragmentPage);
                return fragmentPage;
            }
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }

        public Fragment getFragment(int position){
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return pagesCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        /**
         * Calling onPageSelected directly updates selectedFile and the toolbar even when the pager
         * reports no new selection.
         */
        public void notifyDataSetChanged(int position) {
            super.notifyDataSetChanged();
            mPager.setCurrentItem(position);
            onPageSelected(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged recreate all pages, so edits, inserts
            // and removals in the list always appear.
            return POSITION_NONE;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops database callbacks, whose handlers touch the pager and call finish, once the
        // activity is gone.
        dbChangesManager.removeListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's navigation arrow arrives as android.R.id.home and acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public ActivityStyle getActivityStyleType() {
        return ActivityStyle.gallery;
    }

    /**
     * Toggles the bars: hiding removes the action bar and sets the fullscreen window flag, and for
     * non-video files also hides the navigation bar in sticky immersive mode; showing restores the
     * bars and keeps only the stable layout flag.
     */
    public void showHideBars(){

        if(getSupportActionBar().isShowing()) {
            getSupportActionBar().hide();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if(!EFiles.isVideo(selectedFile)){
                // System UI visibility flags are applied only on API 16 or higher; older devices
                // get just the action bar and window flag change.
                if(Build.VERSION.SDK_INT >= 16) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // Hide Android NAV BAR
                }
            }
        } else {
            getSupportActionBar().show();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if(Build.VERSION.SDK_INT >= 16) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * @return true if the activity supports landscape & portrait modes
     */
    @Override
    public boolean isAutorotationEnabled() {
        return true;
    }

    /**
     * Left empty so this activity does nothing for this base hook.
     */
    @Override
    public void setTransparentStatusBarColorOnly() {

    }

    @Override
    public boolean forceDarkTheme(){
        return true;
    }
}
