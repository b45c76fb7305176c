/*
 * Shows the file resources of one parent resource as a three-column grid. The launching intent
 * supplies the parent id and whether to show the parent's attachments or its contents. onCreate
 * looks up the parent in the local database, narrows the chosen list to file entries and hands
 * those live results to the nested adapter, whose results observer is started in onResume and
 * stopped in onDestroy. The adapter also receives transfer progress and paints it on the matching
 * cell. Files chosen with the floating button come back through onFilePicked and are added to the
 * parent's attachments or contents, following the same location rule.
 */
package io.edo.edobase.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.edo.db.EAttachmentDAO;
import io.edo.db.EContentDAO;
import io.edo.db.EFiles;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.edobase.R;
import io.edo.ui.adapters.BaseAdapterRV;
import io.edo.ui.adapters.BaseDBAdapter;
import io.edo.ui.adapters.WrapContentGridLayoutManager;
import io.edo.ui.adapters.viewholders.ProgressViewHolderBase;
import io.edo.ui.pickers.FilesPicker;
import io.edo.ui.thumbs.ThumbnailLoader;
import io.edo.ui.utils.EFileUtils;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.FileMenu;
import io.edo.ui.utils.Transfers;
import io.edo.utils.FileInfo;
import io.edo.utils.Lists;
import io.realm.RealmResults;

import java.util.List;

public class FilesGridActivity extends BaseActivity {

    /**
     * Intent extra keys read back in onCreate. The location value "attachment" selects the
     * parent's attachments, and any other value, or none, selects its contents.
     */
    public static final String EXTRA_PARENT_ID = "PARENT_ID";
    public static final String EXTRA_PARENT_LOCATION = "PARENT_LOCATION";

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;

    GridRecyclerViewAdapter mAdapter;

    /**
     * Query results the grid draws from: the parent's attachments or contents filtered to kind
     * "edo#file". It stays null when no parent id was passed.
     */
    RealmResults<EResource> allFiles;

    String parentId;
    /**
     * Besides choosing the list in onCreate, the location is passed to file open and menu actions
     * and decides which DAO receives picked files.
     */
    String parentLocation;

    /**
     * Parent resource found from parentId; onFilePicked uses its id and its position for the
     * current location as the target of new files.
     */
    EResource mParent;

    /**
     * The new-task flag lets this be called from a context that is not an activity; when the
     * caller is an activity, passing 0 for both enter and exit turns off the transition animation.
     */
    public static void start(Context c, String parentId, String parentLocation) {
        Intent starter = new Intent(c, FilesGridActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra(EXTRA_PARENT_ID, parentId);
        starter.putExtra(EXTRA_PARENT_LOCATION, parentLocation);
        c.startActivity(starter);
        if(c instanceof Activity)
            ((Activity) c).overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files_grid);

        setSupportActionBar(mToolBar);
        // The up-arrow drawable is picked by ETheme.isLight(), one resource for light themes and
        // another otherwise.
        getSupportActionBar().setHomeAsUpIndicator(ETheme.isLight() ? R.mipmap.ic_arrow_left : R.mipmap.ic_arrow_left_w);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without extras both values fall back to null, and then no database lookup or title
        // change happens and the adapter gets null data.
        if(getIntent() != null && getIntent().getExtras() != null) {
            parentId = getIntent().getExtras().getString(EXTRA_PARENT_ID);
            parentLocation = getIntent().getExtras().getString(EXTRA_PARENT_LOCATION);
        }
        else {
            parentId = null;
            parentLocation = null;
        }

        if(parentId != null) {
            // The parent's attachment or content list is turned into query results so the kind
            // filter below can run on it.
            mParent = new EResourceDAO().find(getDB(), parentId);
            if(mParent != null) {
                if("attachment".equals(parentLocation))
                    allFiles = DBManager.toRealmResults(mParent.getAttachments());
                else
                    allFiles = DBManager.toRealmResults(mParent.getContents());
            }

            // A list with no entries closes the screen at once. The return is needed so that no
            // adapter or listeners are set up on a finishing activity; it also leaves mAdapter
            // null, which onResume and onDestroy check.
            if(Lists.size(allFiles) <= 0) {
                finish();
                return;
            }

            // Only entries whose kind field equals "edo#file" get a cell. The filter runs after
            // the emptiness check, so a list holding only other kinds still opens, with an empty
            // grid.
            allFiles = allFiles.where().equalTo("kind", "edo#file").findAll();

            // Uses the parent's text-derived title when there is one, else the generic files
            // label.
            String title = mParent.getTitleFromText();
            if(title != null)
                setTitle(title);
            else
                setTitle(getString(R.string.files));
        }

        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(this, 3));

        mAdapter = new GridRecyclerViewAdapter(mRecyclerView, allFiles);
        // A click opens the file with the cell's image view and the location. A long click shows
        // FileMenu anchored on that image view and returns true to report the long click as
        // handled.
        mAdapter.setOnItemClickListener(new BaseAdapterRV.OnItemClickListener<EResource, GridRecyclerViewAdapter.ResourceGridVH>() {
            @Override
            public void onItemClick(GridRecyclerViewAdapter.ResourceGridVH vh, EResource item, int pos) {
                EFileUtils.open(c, vh.ivImage, item, parentLocation, null);
            }
            
            @Override
            public boolean onItemLongClick(GridRecyclerViewAdapter.ResourceGridVH vh, final EResource item, int pos) {
                new FileMenu(c).show(vh.ivImage, item, parentLocation);
                return true;
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        loadUITheme();

        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picked files arrive through onFilePicked below.
                new FilesPicker(c, null).show(null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers the early return in onCreate, which leaves no adapter.
        if(mAdapter != null) mAdapter.startResultsObserver(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same null guard as onResume; stops the observer started there.
        if(mAdapter != null) mAdapter.stopResultsObserver();
    }

    @Override
    public void onFilePicked(List<FileInfo> filesURI) {
        super.onFilePicked(filesURI);
        if(filesURI != null && filesURI.size() > 0) {
            for(FileInfo fileInfo : filesURI) {
                EResource pendingFile = EFiles.create(mParent.toPosition(parentLocation), fileInfo);
                if("attachment".equals(parentLocation))
                    new EAttachmentDAO().addAttachment(getDB(), mParent.getId(), 0, pendingFile, null);
                else
                    new EContentDAO().addContent(getDB(), mParent.getId(), 0, pendingFile, null);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After going back, the item is still handed to the superclass, whose result is returned.
        if (item.getItemId() == android.R.id.home) { //actionBar back
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void loadUITheme() {
        super.loadUITheme();

        if(mToolBar != null) {
            mToolBar.setBackgroundColor(ETheme.barBackgroundColor);
            mToolBar.setTitleTextColor(ETheme.barItemTintColor);
        }

        if(mRecyclerView != null)
            mRecyclerView.setBackgroundColor(ETheme.backgroundColor);
    }

    /**
     * Binds each resource to a grid cell. The adapter registers itself for transfer progress,
     * using its class's simple name as the key.
     */
    public class GridRecyclerViewAdapter extends BaseDBAdapter<EResource, GridRecyclerViewAdapter.ResourceGridVH> implements Transfers.TransferListener {

        public GridRecyclerViewAdapter(RecyclerView recyclerView, RealmResults<EResource> data) {
            super(recyclerView, data);
            Transfers.addTransferListener(GridRecyclerViewAdapter.class.getSimpleName(), this);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return R.layout.grid_item_file;
        }

        @Override
        public ResourceGridVH getViewHolder(View view, int viewType) {
            return new ResourceGridVH(view);
        }

        @Override
        public void onBindViewHolder(ResourceGridVH holder, EResource obj, int position) {
            // Realm objects turn invalid once deleted or once their realm is closed; such rows are
            // left unbound.
            if(!obj.isValid()) return;

            holder.setContent(obj);
        }

        @Override
        public void onProgress(final String resourceId, final Transfers.Info info) {
            // Posted to the UI thread because the update touches views. The scan goes through
            // mItems for the first valid item whose id equals resourceId.
            FilesGridActivity.this.c.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mItems.size() > 0) {
                        for (int i = 0; i < mItems.size(); i++) {
                            if(!mItems.get(i).isValid())  continue;

                            if(resourceId.equals(mItems.get(i).getId())) {
                                RecyclerView.ViewHolder vh = getRecyclerView().findViewHolderForAdapterPosition(i);
                                // findViewHolderForAdapterPosition gives no holder for rows not
                                // laid out, so only visible cells are updated here; other rows
                                // show their state through setContent when next bound. The break
                                // stops after the first match.
                                if(vh != null && vh instanceof ResourceGridVH) {
                                    ResourceGridVH rVH = (ResourceGridVH) vh;
                                    rVH.showProgress(info);
                                }
                                break;
                            }
                        }
                    }
                }
            });
        }

        /**
         * Cell holder that keeps the bound resource. It returns no swipeable container, so cells
         * have nothing to swipe.
         */
        public class ResourceGridVH extends ProgressViewHolderBase {
            public CardView cardView;
            public ImageView ivImage;
            EResource resource;
        
            public ResourceGridVH(final View view) {
                super(view);
                cardView = view.findViewById(R.id.card_view);
                ivImage = view.findViewById(R.id.iv_image);
            }

            @Override
            public View getSwipeableContainerView() {
                return null;
            }
        
            /**
             * Called on every bind, so a recycled cell gets both its thumbnail and its transfer
             * state redrawn for the new resource.
             */
            public void setContent(EResource resource) {
                this.resource = resource;
                setImage(resource);
                showProgress(resource);
            }
        
            private void setImage(EResource resource) {
                // A new ThumbnailLoader is built on each bind, with the black colour resource as
                // its first argument.
                new ThumbnailLoader(ivImage.getResources().getColor(R.color.edo_black), true).setImage(resource, ivImage, false);
            }
        }
    }
}
