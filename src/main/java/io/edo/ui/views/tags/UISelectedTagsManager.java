/*
 * Shows the tags chosen for one resource or one section in a tags view with an add button, and
 * keeps that selection in step with storage. load reads the selection in a database transaction
 * and posts it to showSelectedTags, which copies it, redraws the view and reports it to the
 * listener without saving. Tapping a chip takes that tag out through removeFromSelected, which
 * redraws and then saves the shorter list before notifying. resourceId wins over section in every
 * read and write; with neither set, nothing is read or stored and only the listener is told.
 */
package io.edo.ui.views.tags;

import io.edo.db.ETagDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.utils.ArrayMapper;
import io.edo.utils.Lists;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class UISelectedTagsManager {

    public interface UISelectedTagsManagerListener {
        void onAddButtonClick();
        void onSelectedTagsChanged(List<String> selectedIds, List<UITag> selectedTags);
    }

    BaseActivity activity;
    UITagsView selectedTagsView;
    UISelectedTagsManagerListener listener;

    public String resourceId;
    public String section;

    /**
     * Current selection. setSelectedUITags and load swap in a new list, while removeFromSelected
     * edits it in place, so a list obtained from getSelectedUITags sees removals only until the
     * next swap.
     */
    List<UITag> selectedUITags = new ArrayList<>();

    /*
        Selection listeners
     */
    UITagsView.OnTagSelectionListener tagSelectionListener = new UITagsView.OnTagSelectionListener() {
        // Both a select and a deselect event remove the tag, so any tap on a chip in this view
        // drops it from the selection; adding goes through the add button instead.
        @Override
        public void onTagSelected(UITag uiTag, int position) {
            removeFromSelected(uiTag);
        }

        @Override
        public void onTagDeselected(UITag uiTag, int position) {
            removeFromSelected(uiTag);
        }
    };

    UITagsView.OnAddTagClickListener addTagClickListener = new UITagsView.OnAddTagClickListener() {
        @Override
        public void onAddTagClick() {
            // The add button only forwards to the listener, and with no listener a tap does
            // nothing.
            if (listener != null) {
                listener.onAddButtonClick();
            }
        }
    };

    UITagsView.OnTagLongClickListener tagLongClickListener = new UITagsView.OnTagLongClickListener() {
        @Override
        public void onTagLongClick(UITag uiTag, int position) {

        }
    };


    /*
        Constructor
     */
    public UISelectedTagsManager(BaseActivity activity, UITagsView selectedTagsView, UISelectedTagsManagerListener listener) {
        this.activity = activity;
        this.selectedTagsView = selectedTagsView;
        this.listener = listener;

        // Adjust selected tags view
        selectedTagsView.setShowAddButton(true);
        // The add button is switched on and all three handlers are wired here, so the view reports
        // to this manager from construction on.
        selectedTagsView.setAddClickListener(addTagClickListener);
        selectedTagsView.setOnTagSelectionListener(tagSelectionListener);
        selectedTagsView.setOnTagLongClickListener(tagLongClickListener);
    }

    public List<UITag> getSelectedUITags() {
        return selectedUITags;
    }

    public void setSelectedUITags(List<UITag> selectedUITags) {
        // Takes a copy, so the caller's list and this selection can change independently
        // afterwards.
        this.selectedUITags = new ArrayList<>(selectedUITags);
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * resourceId is checked before section; with neither set, the current selection is kept and
     * shown again.
     */
    public void load() {
        DBManager.async(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (resourceId != null) {
                    selectedUITags = UITagsManager.findSelectedUITagsForResourceId(realm, resourceId);
                } else if (section != null) {
                    selectedUITags = UITagsManager.findSelectedUITagsForSection(realm, section);
                }

                // Show result in UI
                selectedTagsView.post(new Runnable() {
                    @Override
                    public void run() {
                        showSelectedTags(selectedUITags);
                    }
                });
            }
        });
    }

    /**
     * Stores a copy, redraws from the given list, then notifies with save false, so nothing is
     * written back.
     */
    public void showSelectedTags(List<UITag> tags) {
        setSelectedUITags(tags);

        // Reload UI
        selectedTagsView.setSelectedTags(tags, false);
        selectedTagsView.setTags(tags);

        notifySelected(false);
    }

    public void reloadUI() {
        selectedTagsView.setSelectedTags(selectedUITags, false);
        selectedTagsView.setTags(selectedUITags);
    }


    /*
        Optionally save the selected tags, then notify the listener
     */
    public void notifySelected(final boolean save) {
        // Ids are captured now, so a save writes the selection as it stood at this call, while the
        // listener receives the selectedUITags field as it is when the callback runs.
        final List<String> selectedIds = getSelectedIds();

        if (save) {
            // Saving runs as a database transaction that sets the id list on the resource, or
            // stores it for the section; the listener is told only after that write, on the UI
            // thread.
            DBManager.async(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (resourceId != null) {
                        new ETagDAO().setTagsToResource(realm, resourceId, selectedIds, null);
                    } else if (section != null) {
                        // Save the tags info in the section
                        new ETagDAO().saveSelectedTagIdsForSection(section, selectedIds);
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSelectedTagsChanged(selectedIds, selectedUITags);
                            }
                        }
                    });
                }
            });

        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSelectedTagsChanged(selectedIds, selectedUITags);
                    }
                }
            });
        }
    }

    /**
     * Yields one uuId per selected tag, in selection order.
     */
    public List<String> getSelectedIds() {
        return Lists.map(selectedUITags, new ArrayMapper<String, UITag>() {
            @Override
            public String transform(UITag uiTag) {
                return uiTag.getUuId();
            }
        });
    }

    public void removeFromSelected(UITag uiTag) {
        // remove matches by uuId through UITag.equals and drops the first match; an absent tag
        // changes nothing, yet the view is still redrawn and the list saved.
        selectedUITags.remove(uiTag);

        reloadUI();
        notifySelected(true);
    }

}
