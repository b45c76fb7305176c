/*
 * Manages per-type collections of resources. It remembers the selected collection in preferences,
 * filters query results by it, and offers bottom sheets, dialogs and popup actions to pick,
 * create, rename and delete collections. Each instance is bound to one collection type string.
 * That string prefixes the preference key and chooses which list of the home container is read or
 * written. The stored selection is a collection id, the ID_NO_COLLECTION marker, or null for All.
 * filterResults and getSelectedCollection read it back, while the pickers and removeCollection
 * update it.
 */
package com.galdazo.journey.ui.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.galdazo.journey.R;

import io.edo.db.ECollectionDAO;
import io.edo.db.ECollections;
import io.edo.db.EContainer;
import io.edo.db.EContainerDAO;
import io.edo.db.EResource;
import io.edo.db.support.DBChangesManager;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.dialogs.EdoDialogEditText;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.CustomPopupMenu;
import io.edo.ui.views.bottomsheet.BottomSheetBuilder;
import io.edo.ui.views.bottomsheet.adapter.BottomSheetItem;
import io.edo.utils.Colors;
import io.edo.utils.Lists;
import io.edo.utils.Preferences;
import io.edo.utils.Strings;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ECollectionUIUtils {
    /**
     * Exactly one of these is called per tap in showCollections. onCollectionSelected is also
     * called after editCollection creates a new collection.
     */
    public interface OnCollectionSelectListener {
        void onCollectionSelected(EResource collection);
        void onNoCollectionSelected();
        void onAllSelected();

    }

    /**
     * Stored in place of a real id to mean "resources with no collection". getSelectedCollection
     * returns null for it just as for no selection, so callers use hasNoCollectionFilter to tell
     * the two apart.
     */
    final static public String ID_NO_COLLECTION = "noCollection";
    /**
     * When this is null, setSelectedCollection does nothing, getSelectedCollectionId returns null
     * and editCollection saves nothing.
     */
    String mCollectionsType = null;
    /**
     * Holds the popup last shown by showActions and is replaced on each call.
     */
    CustomPopupMenu customPopupMenu;
    /**
     * Holds the listeners registered through observe until removeObservers detaches them.
     */
    DBChangesManager dbChangesManager = new DBChangesManager();

    public ECollectionUIUtils(String collectionsType) {
        mCollectionsType = collectionsType;
    }

    /**
     * Maps a resource kind to its collection type. Any other kind, including null, yields null
     * instead of an instance, so callers must check the result. For example, the task kind yields
     * an instance whose preference key is tasks_collectionSelectedCollectionId.
     */
    static public ECollectionUIUtils createWithResourceKind(String resourceKind){
        String collectionsType = null;
        if ("edo#task".equals(resourceKind)) {
            collectionsType = "tasks_collection";
        } else if ("edo#text".equals(resourceKind)) {
            collectionsType = "notes_collection";
        } else if ("edo#taskList".equals(resourceKind)) {
            collectionsType = "tasklists_collection";
        } else if ("edo#project".equals(resourceKind)) {
            collectionsType = "projects_collection";
        }
        return collectionsType!=null ? new ECollectionUIUtils(collectionsType) : null;
    }

    private void setSelectedCollection(String collectionId){
        if (mCollectionsType == null) return;
        // The key is the type plus a fixed suffix, so each type keeps its own selection. Storing
        // null is how the All choice and a reset are recorded.
        new Preferences().put(mCollectionsType+"SelectedCollectionId", collectionId);
    }

    public String getSelectedCollectionId(){
        if (mCollectionsType == null) return null;
        return new Preferences().getString(mCollectionsType+"SelectedCollectionId");
    }

    /**
     * Returns null in three cases: the no-collection marker, no stored id, or a stored id the DAO
     * cannot find. When no id is stored it also writes null back to the preference.
     */
    public EResource getSelectedCollection(Realm db){
        String collectionId = getSelectedCollectionId();
        if (ID_NO_COLLECTION.equals(collectionId)) return null;
        if (collectionId!=null) return new ECollectionDAO().find(db, collectionId);
        else setSelectedCollection(null);
        return null;
    }

    public boolean hasNoCollectionFilter(){
        return ID_NO_COLLECTION.equals(getSelectedCollectionId());
    }

    /**
     * The no-collection filter keeps results whose collections list is empty, and a selected
     * collection keeps results whose collections contain its id. Otherwise, including when the
     * stored id no longer exists, results come back unfiltered. Each filter runs a new query, so
     * callers must use the returned value.
     */
    public RealmResults<EResource> filterResults(Realm db, RealmResults<EResource> results){
        if (hasNoCollectionFilter()) results = results.where().isEmpty("collections").findAll();
        else {
            EResource currentCollection = getSelectedCollection(db);
            if (currentCollection!=null)
                results = results.where().equalTo("collections._id", currentCollection.getId()).findAll();
        }
        return results;
    }


    /**
     * includeAll adds the All row. When setSelected is true each row also stores its choice before
     * calling the listener; when it is false the sheet only reports the choice. Rows appear in
     * this order: add, divider, optional All, no collection, then this type's collections in
     * container order.
     */
    public void showCollections(final BaseActivity activity, boolean includeAll, final boolean setSelected, final OnCollectionSelectListener onCollectionSelectListener){

        final BottomSheetBuilder builder = new BottomSheetBuilder(activity);
        builder.addTitleItem(Strings.get(R.string.collections));

        Integer tintColor = Colors.get(R.color.barItemTintColor);
        Drawable iconAll = Icons.Toolbar.folderEmpty(tintColor, null);
        Drawable iconFolder = Icons.Toolbar.folderFilled(Colors.get(R.color.barItemTintColor), null);

        // Opens the create dialog with a null id and name, passing setSelected and the listener on
        // so the new collection can be selected as well.
        builder.addItem(Strings.get(R.string.addCollection), activity.getResources().getDrawable(R.mipmap.ic_plus_math), new BottomSheetItem.ClickListener() {
            @Override
            public void onClick(View view, BottomSheetItem item) {
                editCollection(activity, null, null, setSelected, onCollectionSelectListener);
            }
        });
        builder.addDividerItem();

        if (includeAll)
            builder.addItem(Strings.get(R.string.all), iconAll, new BottomSheetItem.ClickListener() {
                @Override
                public void onClick(View view, BottomSheetItem item) {
                    if(setSelected) setSelectedCollection(null);
                    onCollectionSelectListener.onAllSelected();
                }
            });

        builder.addItem(Strings.get(R.string.noCollection), iconFolder, new BottomSheetItem.ClickListener() {
            @Override
            public void onClick(View view, BottomSheetItem item) {
                if(setSelected)setSelectedCollection(ECollectionUIUtils.ID_NO_COLLECTION);
                onCollectionSelectListener.onNoCollectionSelected();
            }
        });

        // Collections are read from the first home container only. With no container, or with a
        // type outside the four known ones, only the fixed rows appear.
        EContainer container = new EContainerDAO().homeQuery(activity.getDB()).findFirst();
        if (container != null){
            final List<EResource> collections;
            if ("tasks_collection".equals(mCollectionsType))
                collections = container.getTasksCollections();
            else if ("notes_collection".equals(mCollectionsType))
                collections = container.getNotesCollections();
            else if ("tasklists_collection".equals(mCollectionsType))
                collections = container.getTaskListsCollections();
            else if ("projects_collection".equals(mCollectionsType))
                collections = container.getProjectsCollections();
            else collections = null;
            if (Lists.size(collections)>0){
                for (int i = 0; i < collections.size(); i++) {
                    // A final local so that each row's listener captures its own collection.
                    final EResource collection = collections.get(i);
                    builder.addItem(collections.get(i).getName(), iconFolder, new BottomSheetItem.ClickListener() {
                        @Override
                        public void onClick(View view, BottomSheetItem item) {
                            if(setSelected)setSelectedCollection(collection.getId());
                            onCollectionSelectListener.onCollectionSelected(collection);
                        }
                    });
                }
            }
        }
        builder.createDialog().show();
    }



    /**
     * A null collectionId means create; otherwise the collection is renamed. Blank text makes the
     * positive button do nothing. The work runs in a synchronous transaction. A new collection is
     * added to the home container's list for this type, optionally selected, and passed to the
     * listener, which must be non-null when creating.
     */
    public void editCollection(final BaseActivity activity, final String collectionId, String name, final boolean setSelected, final OnCollectionSelectListener onCollectionSelectListener){

        final EdoDialogEditText edoDialogEditText = new EdoDialogEditText(activity, name);
        edoDialogEditText.setTitle(Strings.get(collectionId!=null ? R.string.editCollection : R.string.addCollection));
        edoDialogEditText.setEditTextHint(Strings.get(R.string.name));
        edoDialogEditText.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String text = edoDialogEditText.getEditTextText();
                if (Strings.isNotBlank(text)){
                    if (mCollectionsType == null) return;
                    DBManager.sync(new DBManager.Transaction() {
                        @Override
                        public void execute(Realm db) {
                            if (collectionId != null)
                                new ECollectionDAO().updateName(db, collectionId, mCollectionsType, text, null);
                            else{
                                EContainer container = new EContainerDAO().homeQuery(db).findFirst();
                                if (container != null) {
                                    EResource newCollection = ECollections.create(container.toPosition(mCollectionsType), text, null);
                                    new EContainerDAO().addCollectionToHome(db, newCollection, mCollectionsType, null);
                                    if(setSelected)setSelectedCollection(newCollection.getId());
                                    onCollectionSelectListener.onCollectionSelected(newCollection);
                                } else return;
                            }
                            activity.showSnackbar(R.string.collectionSaved, 0);
                        }
                    });

                }
            }
        });
        edoDialogEditText.show();
    }

    /**
     * A null id, or an id that is not found, does nothing. On confirmation the collection is
     * deleted. If it was the stored selection, the selection is reset to null so filters stop
     * pointing at a missing id.
     */
    public void removeCollection(final BaseActivity activity, final String collectionId){
        if (collectionId == null) return;
        EResource collection = new ECollectionDAO().find(activity.getDB(), collectionId);
        if (collection != null){
            final EdoDialog dialog = new EdoDialog(activity, false);
            // Falls back to the generic collection label when the collection has no name.
            dialog.setMessage(Strings.get(R.string.doYouWantToRemoveName, collection.getName() != null ? collection.getName() : Strings.get(R.string.collection)));
            dialog.setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ECollectionDAO().delete(activity.getDB(), collectionId);
                    if (collectionId.equals(getSelectedCollectionId())) setSelectedCollection(null);
                    activity.showSnackbar(R.string.collectionRemoved, 0);
                }
            });
            dialog.show();
        }
    }


    /**
     * Does nothing while All or the no-collection filter is active, because those choices have no
     * edit or remove actions.
     */
    public void showActions(BaseActivity activity, final View anchorView) {
        String collectionId = getSelectedCollectionId();
        if (collectionId == null || ID_NO_COLLECTION.equals(collectionId)) return;
        List<CustomPopupMenu.Item> actions = getCurrentCollectionActions(activity);
        customPopupMenu = new CustomPopupMenu();
        customPopupMenu.show(activity, anchorView, actions);
    }

    /**
     * Returns an empty list for All or the no-collection filter. The actions capture the id when
     * the list is built, not when tapped. Edit looks the collection up again and skips a missing
     * one, passing setSelected false and a null listener, which is safe because a rename never
     * calls the listener.
     */
    public List<CustomPopupMenu.Item> getCurrentCollectionActions(final BaseActivity activity){
        final List<CustomPopupMenu.Item> actions = new ArrayList<>();
        final String collectionId = getSelectedCollectionId();
        if (collectionId == null || ID_NO_COLLECTION.equals(collectionId)) return actions;
        actions.add(new CustomPopupMenu.Item(R.string.editCollection, new Runnable() {
            @Override
            public void run() {
                if (collectionId != null) {
                    EResource collection = new ECollectionDAO().find(activity.getDB(), collectionId);
                    if (collection != null) editCollection(activity, collection.getId(), collection.getName(), false, null);
                }
            }
        }));
        actions.add(new CustomPopupMenu.Item(R.string.removeCollection, new Runnable() {
            @Override
            public void run() {
                if (collectionId != null) removeCollection(activity, collectionId);
            }
        }));
        return actions;
    }

    /**
     * Each item's listener is held by the shared manager until removeObservers detaches all of
     * them at once.
     */
    public void observe(EResource item, DBChangesManager.ChangesListener onChangeListener){
        dbChangesManager.setListener(item, onChangeListener);
    }

    public void removeObservers(){
        dbChangesManager.removeListeners();
    }
}
