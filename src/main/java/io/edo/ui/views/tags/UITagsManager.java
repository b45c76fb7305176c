/*
 * Runs the full tag list for the picker: load reads every stored tag plus a selection from Realm,
 * sorts selected tags first, shows them and tells the listener. The selection comes from a
 * resource when resourceId is set, else from a section, else from defaultSelectedTagIds, and saves
 * follow the same resource-then-section order. Taps toggle selection and save it, a tap on a tag
 * flagged new stores it through addNewTag, search text is handed to a debouncer that runs
 * processText for filtering, and a long click offers deletion. After adding or deleting, load runs
 * again so the shown list matches storage.
 */
package io.edo.ui.views.tags;

import android.view.View;

import io.edo.db.EContainerDAO;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.ETagDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.edobase.R;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.utils.Toasts;
import io.edo.utils.ArrayMapper;
import io.edo.utils.Debouncer;
import io.edo.utils.Lists;
import io.edo.utils.Predicate;
import io.edo.utils.Strings;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UITagsManager {

    public interface UITagManagerListener {
        void onLoad(List<UITag> allTags);
        void onSelectedTagsChanged(List<String> selectedIds, List<UITag> selectedTags);
        void onNewTagAdded(UITag uiTag);
    }


    BaseActivity activity;
    UITagsView allTagsView;
    UITagManagerListener listener;
    /**
     * Search edits hand processText to this debouncer instead of calling it directly.
     */
    Debouncer tagSearchDebouncer = new Debouncer(500);

    public String resourceId;
    public String section;

    List<UITag> allUITags = new ArrayList<>();
    /**
     * Selected tags; equality is by uuId, so contains and remove on this list match a tag by id
     * whatever its title or colour.
     */
    List<UITag> selectedUITags = new ArrayList<>();

    /**
     * Used only when neither resourceId nor section is set; load then selects the tags with these
     * ids.
     */
    public List<String> defaultSelectedTagIds;

    /**
     * When true, search text with no exact title match offers a new tag at the end of the results.
     */
    public boolean addNewTags = false;

    /**
     * Latest search text; null until the first edit, and processText returns at once while it is
     * null.
     */
    public String textToProcess;


    /*
        Selection listeners
     */
    UITagsView.OnTagSelectionListener tagSelectionListener = new UITagsView.OnTagSelectionListener() {
        @Override
        public void onTagSelected(UITag uiTag, int position) {
            // addNewTag itself adds the tag to the selection and stores it, so the plain add below
            // is skipped and the tag is selected once.
            if (uiTag.isNew()) {
                addNewTag(uiTag);
            } else {
                // Each tap adds, redraws and saves at once; there is no separate confirm step.
                selectedUITags.add(uiTag);

                // Reload the UI
                UITagsManager.this.reloadUI();

                // Notify listener
                UITagsManager.this.notifySelected(true);
            }
        }

        @Override
        public void onTagDeselected(UITag uiTag, int position) {
            selectedUITags.remove(uiTag);

            // Reload the UI
            UITagsManager.this.reloadUI();

            // Notify listener
            UITagsManager.this.notifySelected(true);
        }
    };

    UITagsView.OnTagLongClickListener tagLongClickListener = new UITagsView.OnTagLongClickListener() {
        @Override
        public void onTagLongClick(UITag uiTag, int position) {
            // A long click asks before deleting the tag from storage.
            removeDialog(uiTag);
        }
    };


    /*
        Constructor
     */
    public UITagsManager(BaseActivity activity, UITagsView allTagsView, UITagManagerListener listener) {
        this.activity = activity;
        this.allTagsView = allTagsView;

        this.listener = listener;

        // The view reports taps and long clicks to this manager from construction on; no add
        // button is wired here.
        allTagsView.setOnTagSelectionListener(tagSelectionListener);
        allTagsView.setOnTagLongClickListener(tagLongClickListener);
    }

    /*
        Process the text that is going to be shown
     */
    public void processText() {
        if (textToProcess == null) { return; }
        // This will be the final list
        final List<UITag> filteredTags = Lists.filter(allUITags, new Predicate<UITag>() {
            @Override
            public boolean test(UITag t) {
                // Case-insensitive substring match: with titles Work and Homework, text wor keeps
                // both, and empty text keeps every tag.
                return t.getTitle().toLowerCase().contains(textToProcess.toLowerCase());
            }
        });

        List<UITag> fullyEqualTags = Lists.filter(allUITags, new Predicate<UITag>() {
            @Override
            public boolean test(UITag t) {
                // Exact title match ignoring case; with text work only Work matches, which blocks
                // the new tag below.
                return textToProcess.toLowerCase().equals(t.getTitle().toLowerCase());
            }
        });

        // What if we can add the tag, add it on the last item
        List<UITag> newTags = new ArrayList<>();
        // Blank text never offers a new tag. Example: titles Work and Homework, text wor, no exact
        // match, so a UITag titled wor with isNew true is appended after both.
        if (addNewTags && Strings.isNotBlank(textToProcess)) {
            if (fullyEqualTags.size() == 0) {
                UITag newUITag = new UITag(this.textToProcess);
                newUITag.setIsNew(true);

                newTags.add(newUITag);
            }

            filteredTags.addAll(newTags);
        }


        // Show the result
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The filtered list replaces the view's tags on the UI thread; allUITags itself is
                // left unchanged.
                allTagsView.setTags(filteredTags);
            }
        });
    }

    public List<UITag> getSelectedUITags() {
        return selectedUITags;
    }

    public void setSelectedUITags(List<UITag> selectedUITags) {
        this.selectedUITags = new ArrayList<>(selectedUITags);
    }

    public void setAllUITags(List<UITag> allUITags) {
        this.allUITags = new ArrayList<>(allUITags);
    }

    public List<UITag> getAllUITags() {
        return allUITags;
    }

    /*
        Public methods
     */
    public void load() {
        // Every tag and the selection are read and turned into UITag objects inside one
        // transaction; the fields are only replaced later on the view's thread.
        DBManager.async(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                final List<UITag> loadedTags = findAllUITags(realm);
                List<UITag> loadedSelected = null;

                // resourceId, then section, then preset ids; with none of these, loadedSelected
                // stays null.
                if (resourceId != null) {
                    loadedSelected = findSelectedUITagsForResourceId(realm, resourceId);
                } else if (section != null) {
                    loadedSelected = findSelectedUITagsForSection(realm, section);
                } else if (Lists.size(defaultSelectedTagIds) > 0) {
                    loadedSelected = findSelectedUITagsByIds(realm, defaultSelectedTagIds);
                }
                final List<UITag> newSelected = loadedSelected;

                // Show result in UI
                allTagsView.post(new Runnable() {
                    @Override
                    public void run() {
                        allUITags = loadedTags;
                        // A null result, which happens only when no resourceId, section or preset
                        // ids are set, keeps the current selection across the reload, so a tag
                        // just added there stays selected.
                        if (newSelected != null) {
                            selectedUITags = newSelected;
                        }
                        // Sorting runs before showing so selected tags lead the list.
                        sortTags();
                        showAll(allUITags);

                        if (listener != null) {
                            // The listener receives the copy that showAll stored, not loadedTags
                            // itself.
                            listener.onLoad(allUITags);
                        }
                    }
                });
            }
        });
    }

    public void showAll(List<UITag> tags) {
        setAllUITags(tags);
        // Should select the appropriate tags too...
        allTagsView.setSelectedTags(selectedUITags, false);

        allTagsView.setTags(tags);
    }

    public void sortTags() {
        Collections.sort(allUITags, new Comparator<UITag>() {
            @Override
            public int compare(UITag t1, UITag t2) {
                // Boolean.compare orders false before true and the minus flips it, so selected
                // tags come first; Collections.sort is stable, so each group keeps its order.
                // Example: A, B, C with C selected becomes C, A, B.
                return -Boolean.compare(selectedUITags.contains(t1), selectedUITags.contains(t2));
            }
        });
    }

    public void reloadUI() {
        // Redraws from the fields without re-sorting, so a newly selected tag keeps its place
        // until the next sort.
        allTagsView.setSelectedTags(selectedUITags, false);
        allTagsView.setTags(allUITags);
    }



    /*
        Optionally save the selected tags, then notify the listener
     */
    public void notifySelected(final boolean save) {
        // Ids are taken now; the listener gets the selectedUITags field as it is when its callback
        // runs.
        final List<String> selectedIds = getSelectedIds();

        if (save) {
            DBManager.async(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Resource first, then section; with neither, nothing is written but the
                    // listener is still called after the transaction.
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

    public List<String> getSelectedIds() {
        // One uuId per selected tag, in selection order.
        return Lists.map(selectedUITags, new ArrayMapper<String, UITag>() {
            @Override
            public String transform(UITag uiTag) {
                return uiTag.getUuId();
            }
        });
    }




    /*
        New tags
     */
    public void addNewTag(final UITag uiTag) {
        // The tag joins the selection before it is stored, and toEResource gives it its uuId as
        // the stored id, so ids saved from the selection refer to it.
        selectedUITags.add(uiTag);

        DBManager.async(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (resourceId != null) {
                    // For a resource the tag is attached to that resource directly; the full
                    // selection list is not rewritten here.
                    new ETagDAO().addTagToResource(realm, resourceId, uiTag.toEResource(), null);
                } else if (section != null) {
                    // Read after the add above, so the saved section ids include the new tag.
                    List<String> selectedIds = getSelectedIds();

                    // Outside a resource the tag is stored through addTagToHome, and for a section
                    // the selection is saved as well.
                    new EContainerDAO().addTagToHome(realm, uiTag.toEResource(), null);
                    new ETagDAO().saveSelectedTagIdsForSection(section, selectedIds);
                } else {
                    new EContainerDAO().addTagToHome(realm, uiTag.toEResource(), null);
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // No save follows, since the transaction above already wrote the tag; load
                        // then rereads everything so the new tag appears in allUITags, which
                        // processText and the view use.
                        sortTags();

                        if (listener != null) {
                            listener.onNewTagAdded(uiTag);
                        }

                        notifySelected(false);

                        UITagsManager.this.load();
                    }
                });
            }
        });
    }


    /*
        Search tags
     */
    public void onSearchTextChange(String text) {
        // Stored at once, so whenever processText runs it filters by the latest text.
        textToProcess = text;

        // Set for process again
        tagSearchDebouncer.call(new Runnable() {
            @Override
            public void run() {
                processText();
            }
        });
    }


    /*
        Remove dialog
     */
    public void removeDialog(final UITag uiTag) {
        // Runs synchronously. A tag that is not stored yet shows no dialog; otherwise its id and
        // name are read straight from the result.
        DBManager.sync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                EResource resource = new ETagDAO().find(realm, uiTag.getUuId());
                if (resource == null) { return; }

                // Id and name are copied to strings so the click handler and the later delete use
                // these values instead of the Realm object.
                final String tagId = resource.getId();
                // A missing name falls back to the generic tag label for both title and message.
                final String tagName = resource.getName() != null ? resource.getName() : Strings.get(R.string.tag);

                final EdoDialog deleteDialog = new EdoDialog(activity, false);
                deleteDialog.setTitle(tagName);
                deleteDialog.setMessage(Strings.get(R.string.doYouWantToRemoveName, tagName));
                deleteDialog.setPositiveButtonText(R.string.remove);
                deleteDialog.setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion runs in its own transaction after the user confirms, and the
                        // dialog is dismissed from inside it.
                        DBManager.async(new DBManager.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                deleteDialog.dismiss();

                                new ETagDAO().delete(realm, tagId);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Removal from the selection is not saved here;
                                        // notifySelected(false) only reports it, and load then
                                        // rereads the tags.
                                        selectedUITags.remove(uiTag);
                                        sortTags();
                                        notifySelected(false);

                                        UITagsManager.this.load();

                                        Toasts.show(Strings.get(R.string.tagRemoved), Toasts.Duration.SHORT);
                                    }
                                });
                            }
                        });
                    }
                });
                deleteDialog.show();
            }
        });
    }


    /*
        Database helpers
     */
    public static List<UITag> findAllUITags(Realm realm) {
        List<UITag> uiTags = new ArrayList<>();

        // Every stored tag from the tag query, converted one by one; an empty store gives an empty
        // list.
        RealmResults<EResource> allTags = new ETagDAO().query(realm).findAll();
        if (Lists.size(allTags) > 0) {
            for (EResource eResource: allTags) {
                uiTags.add(UITag.fromResource(eResource));
            }
        }

        return uiTags;
    }

    public static List<UITag> findSelectedUITagsForResourceId(Realm realm, String resourceId) {
        List<UITag> uiTags = new ArrayList<>();

        // A missing resource or one with no tags yields an empty list, never null, so in resource
        // mode load always replaces the selection.
        EResource resource = new EResourceDAO().find(realm, resourceId);
        if (resource != null) {
            List<EResource> eResources = resource.getTags();

            if (Lists.size(eResources) > 0) {
                for (EResource eResource: eResources) {
                    uiTags.add(UITag.fromResource(eResource));
                }
            }
        }

        return uiTags;
    }

    public static List<UITag> findSelectedUITagsForSection(Realm realm, String section) {
        // Section ids come from ETagDAO and are resolved to tags by findSelectedUITagsByIds.
        List<String> tagIds = new ETagDAO().findSelectedTagIdsForSection(section);
        return findSelectedUITagsByIds(realm, tagIds);
    }

    public static List<UITag> findSelectedUITagsByIds(Realm realm, List<String> tagIds) {
        List<UITag> uiTags = new ArrayList<>();

        RealmQuery<EResource> query = new ETagDAO().query(realm, tagIds);

        // A null query gives an empty list rather than failing.
        List<EResource> eResources = (query != null) ? query.findAll() : new ArrayList<EResource>();
        if (Lists.size(eResources) > 0) {
            for (EResource eResource: eResources) {
                uiTags.add(UITag.fromResource(eResource));
            }
        }

        return uiTags;
    }
}
