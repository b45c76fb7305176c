/*
 * Saves a newly created or edited EResource from the editing UI and reports the outcome through
 * EContentUIDListener. saveContent is the entry point: with no initial resource it inserts through
 * insertContent; otherwise it may first ask the user, in a two-option dialog, whether a recurring
 * item's change applies to one occurrence or to all, and then calls updateContent. Plain edits go
 * through simpleUpdate as a local asynchronous Realm write. Recurrence changes and page moves go
 * through saveOnlyWithInternetConnection, which needs connectivity, shows a loading indicator and
 * offers a retry when the server fails. destinationPageDate is stored by saveContent and read by
 * the later steps, so saveContent must run before them.
 */
package com.galdazo.journey.db;

import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.app.ThisApp;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EContainerDAO;
import io.edo.db.EContentDAO;
import io.edo.db.EPageDAO;
import io.edo.db.EPages;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.ERoutineDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.EdoDialogRadioButton;
import io.edo.ui.utils.EUIUtils;
import io.edo.utils.Strings;
import io.realm.Realm;

public class EContentUIDAO {
    BaseActivity activity;
    /**
     * Timestamp taken at the start of each saveContent call.
     */
    public long saveStartMillis = 0;

    EContentUIDListener listener;
    EResource mParent;

    /**
     * resource as it was before editing (null if creating)
     */
    EResource initialResource;
    /**
     * Page date the editor was opened from; the constructor prefers the parent page's own date
     * over the one passed in.
     */
    Long parentPageDate;
    /**
     * Set on every saveContent call and compared with the current page in isMovingToOtherPage.
     */
    Long destinationPageDate;// can detect move to destination page


    public EContentUIDAO(BaseActivity activity, EResource mParent,
                         Long mParentPageDate, EResource initialResource, EContentUIDListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.mParent = mParent;
        this.initialResource = initialResource;

        // Example: a parent page dated D with mParentPageDate E gives parentPageDate = D; a
        // non-page parent, or no parent, gives E.
        if (mParent != null && mParent.isPage() && mParent.getPageDate() != null) {// the parent is a page, use its date
            this.parentPageDate = mParent.getPageDate();
        } else {
            this.parentPageDate = mParentPageDate;
        }
    }

    // ===========================
    // UI Callback
    // ===========================
    public interface EContentUIDListener {
        void contentUIResourceSaved(EResource mParent, String resourceId);

        void contentUIError(int errorCode, String errorMessage);

        void contentUIRefreshRecurringTasks(final long pageDate);

        void endWithoutSave();

    }

    // ===========================
    // Save Resource
    // ===========================
    public void saveContent(final EResource resource, Long destinationPageDate) {
        saveStartMillis = System.currentTimeMillis();
        this.destinationPageDate = destinationPageDate;
        // A null initial resource means the item did not exist before editing, so nothing needs to
        // be compared or moved.
        if (initialResource == null) {
            // THIS IS CREATING INSERTION
            insertContent(resource);
        } else {
            // THIS UPDATE potentially recurring
            boolean editingRecurrence = isEditingRecurrence(resource);
            // The dialog appears only when the item is recurring and its recurrence rule is
            // unchanged; a changed rule is always saved as a whole-series edit without asking.
            boolean isRecurrentDialog = resource.isRecurrent() && !editingRecurrence;

            if (isRecurrentDialog) {
                // Option 0 (this occurrence only) is preselected; isChecked(1) true means all
                // occurrences, which is passed on as editingRecurrence.
                final EdoDialogRadioButton dialog = new EdoDialogRadioButton(activity, new int[]{R.string.updateThisOnly, R.string.updateAllOccurrences}, 0);
                dialog.setTitle(R.string.edit);

                dialog.setPositiveButtonText(R.string.ok);
                dialog.setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateContent(resource, dialog.isChecked(1));
                    }
                });

                dialog.setNegativeButtonText(R.string.cancel);
                dialog.setOnNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling writes nothing and only reports endWithoutSave.
                        if (listener != null) listener.endWithoutSave();
                    }
                });

                dialog.show();
            } else {
                updateContent(resource, editingRecurrence);
            }
        }
    }

    // =======================
    // INSERT
    // =======================
    private void insertContent(final EResource resource) {
        // CAREFUL ON PARENT, IT MAY BE PAGE OR ANOTHER EResource
        final String parentId = mParent != null ? mParent.getId() : null;
        // The id is captured before the asynchronous write so the completion callback can report
        // it.
        final String resourceId = resource.getId();

        // Recurring items are stored through ERoutineDAO, under a parent or at home; the other
        // branch stores plain content.
        if (resource.isRecurrent()) {

            /* RECURRING EVENT HERE */
            DBManager.writeAsync(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The routine's parent comes from the resource's own first parent id, not from
                    // mParent.
                    String recurringParentId = resource.getParentId(0);
                    if (recurringParentId != null) {
                        new ERoutineDAO().upsertToParent(realm, recurringParentId, resource, null);
                    } else {
                        new ERoutineDAO().upsertToHome(realm, resource, null);
                    }
                }

                @Override
                public void onComplete() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread after the write completes, so listeners can
                            // touch views.
                            listener.contentUIResourceSaved(mParent, resourceId);
                            ThisApp.getInstance().onDatabaseUpdated();
                        }
                    });

                }
            });
        } else {
            // The destination date is copied into a final local for use inside the transaction.
            final Long dayParentPageDate = destinationPageDate;
            // True when the parent is a real resource rather than a page, so a day date only adds
            // a reference instead of placing the item on that page.
            final boolean createReference = mParent != null && !mParent.isPage();

            DBManager.writeAsync(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Day-page case: the item becomes content of the page for dayParentPageDate,
                    // and that page is created when none exists yet.
                    if (dayParentPageDate != null && ! createReference) {
                        // this content is created from a day page
                        EPageDAO pageDAO = new EPageDAO();
                        EResource pageResource = pageDAO.findPage(realm, dayParentPageDate).findFirst();
                        if (pageResource != null) {
                            EContentDAO contentDAO = new EContentDAO();
                            contentDAO.addContent(realm, pageResource.getId(),resource, null);
                        } else {
                            // A new page is built for the date; the item's position is taken from
                            // the page's "content" location before it is added, and the whole page
                            // is then upserted with the item inside.
                            EResource pageResult = EPages.create(null, dayParentPageDate);
                            resource.setPosition(pageResult.toPosition("content"));
                            pageResult.addContent(resource);
                            pageDAO.upsert(realm, pageResult);
                        }
                    } else {
                        // Content goes under the parent resource; if a day date was also given,
                        // the item is additionally referenced from that day's page.
                        if (parentId != null) {
                            EContentDAO contentDAO = new EContentDAO();
                            contentDAO.addContent(realm, parentId, resource, null);
                            if (dayParentPageDate != null) {
                                // add reference
                                EResource mResource = new EResourceDAO().find(realm, resourceId);
                                if (mResource != null) {
                                    new EPageDAO().addReferenceToPage(realm, mResource, dayParentPageDate, null);
                                }
                            }
                        } else {
                            // adding content to the home page
                            EContainerDAO containerDAO = new EContainerDAO();
                            // With neither a day date nor a parent, the item goes to the home
                            // container.
                            containerDAO.addContentToHome(realm, resource, null);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.contentUIResourceSaved(mParent, resourceId);

                            ThisApp.getInstance().onDatabaseUpdated();
                        }
                    });

                }
            });
        }
    }

    // =======================
    // UPDATE
    // =======================
    private void updateContent(EResource resource, boolean editingRecurrence) {
        // work on an unmanaged copy when the resource is managed by Realm
        if(resource.getRealm() != null) {
            // Realm-managed objects are bound to their thread, so this copy is what the
            // asynchronous transactions below capture.
            resource = resource.copyFromDB();
        }
        final EResource finalResource = resource;
        final String parentId = mParent != null ? mParent.getId() : null;
        final String resourceId = finalResource.getId();
        // Read before any write changes the stored resource; isValid guards against an initial
        // object that no longer exists in Realm.
        final boolean wasRecurring = initialResource != null && initialResource.isValid() && initialResource.isRecurrent();// that one was recurring

        // A recurrence change takes priority over a page move; both paths require a connection,
        // unlike simpleUpdate.
        if (editingRecurrence || isMovingToOtherPage()) {
            if (editingRecurrence) {
                // Only this path asks for the recurring tasks of the destination page to be
                // refreshed after success.
                saveOnlyWithInternetConnection(resourceId,
                        true, new LocalDBTransaction() {
                            @Override
                            public void execute(Realm realm, BaseServerDAO.WebTransaction webTransaction) {
                                new ERoutineDAO().updateRecurring(realm, finalResource, wasRecurring, webTransaction);
                            }
                        });
            } else {
                // detects move to another page
                if (parentId != null && parentPageDate == null) {
                    // With a parent resource and no page date of origin, a move only adds a
                    // reference on the destination page; otherwise the item itself is moved with
                    // executeAsyncMoveRequest.
                    saveOnlyWithInternetConnection(resourceId,
                            false, new LocalDBTransaction() {
                                @Override
                                public void execute(Realm realm, BaseServerDAO.WebTransaction webTransaction) {
                                    new EPageDAO().addReferenceToPage(realm, finalResource,
                                            destinationPageDate, webTransaction);
                                }
                            });
                } else {
                    // A missing local start date is sent as -1.
                    final Long destinationStartDate = finalResource.getLocalStartDate();
                    saveOnlyWithInternetConnection(resourceId,
                            false, new LocalDBTransaction() {
                                @Override
                                public void execute(Realm realm, BaseServerDAO.WebTransaction webTransaction) {
                                    EContentDAO contentDAO = new EContentDAO();
                                    contentDAO.executeAsyncMoveRequest(finalResource, -1,
                                            null,
                                            destinationPageDate, destinationStartDate != null ? destinationStartDate : -1,
                                            webTransaction);
                                }
                            });
                }
            }
        } else {
            // Neither the recurrence nor the page changed, so a local write is enough.
            simpleUpdate(finalResource);
        }
    }

    /**
     * Writes the edited resource in one asynchronous transaction and reports success on the UI
     * thread; the parent location is "content" when there is a parent and null when the item sits
     * at home.
     */
    public void simpleUpdate(final EResource resource) {
        final String resourceId = resource.getId();
        final String parentId = mParent != null ? mParent.getId() : null;

        DBManager.writeAsync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (parentId != null) {
                    new EResourceDAO().setParentLocation("content").update(realm, resource, null);
                } else {

                    new EResourceDAO().setParentLocation(null).update(realm, resource, null);
                }

            }

            @Override
            public void onComplete() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.contentUIResourceSaved(mParent, resourceId);
                        ThisApp.getInstance().onDatabaseUpdated();
                    }
                });
            }
        });
    }

    // =========================
    // UTILS
    // =========================
    public boolean isMovingToOtherPage() {
        // The current page is parentPageDate, falling back to the initial resource's page date.
        // Example: no parentPageDate, initial page 100, destination 200 gives true; destination
        // 100 gives false; a null destination always gives false.
        Long parentPage = null;
        if (parentPageDate == null) {
            if (initialResource != null) {
                parentPage = initialResource.getPageDate();
            }
        } else {
            parentPage = parentPageDate;
        }
        return (destinationPageDate != null && (parentPage == null || !parentPage.equals(destinationPageDate)));
    }

    public boolean isEditingRecurrence(EResource currentResource) {
        if (initialResource != null && initialResource.isOriginal()) return true;// editing the original

        // Examples: initial "A" and current "B" give true; "A" and "A" give false; "A" and an
        // empty rule give true (recurrence removed); both empty give false. With no initial
        // resource, any non-empty rule counts as a change.
        String recurrence = initialResource != null ? initialResource.getRecurrence() : null;
        String nextRecurrence = currentResource.getRecurrence();

        if (Strings.isNotEmpty(nextRecurrence)) {
            return !nextRecurrence.equals(recurrence);
        }
        // the case where we erase recurrence
        return Strings.isNotEmpty(recurrence);
    }

    /**
     * The loading indicator is dismissed and the listener notified only when an implementation
     * calls the supplied WebTransaction's onComplete.
     */
    public interface LocalDBTransaction {
        void execute(Realm realm, BaseServerDAO.WebTransaction webTransaction);
    }

    public void saveOnlyWithInternetConnection(final String resourceId,
                                               final boolean refreshRecurringTasks,
                                               final LocalDBTransaction localDBTransition) {
        // When offline the method stops here; the runnable handed to the dialog re-enters with the
        // same arguments.
        if (EUIUtils.isInternetOffDialog(activity, new Runnable() {
            @Override
            public void run() {
                saveOnlyWithInternetConnection(resourceId,
                        refreshRecurringTasks, localDBTransition);
            }
        }, null)) return;

        // Shown before the write and dismissed in both response branches below.
        activity.loading.show(Strings.get(R.string.saving));
        DBManager.writeAsync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                localDBTransition.execute(realm, new BaseServerDAO.WebTransaction() {
                    @Override
                    public void onComplete(EResponse response) {
                        // On success the listener gets the saved id, and recurring tasks for the
                        // destination date are refreshed only when the caller asked for it and a
                        // date is set.
                        if (response.isOK()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.loading.dismiss();
                                    endWithSuccess(resourceId);
                                    if (destinationPageDate != null && refreshRecurringTasks)
                                        listener.contentUIRefreshRecurringTasks(destinationPageDate);
                                }
                            });
                        } else {
                            // Failures are reported to ThisApp, then the user may retry, which
                            // reruns the connectivity check and the whole transaction, or give up
                            // with the default error.
                            ThisApp.getInstance().sendCustomError(response.code, "EContentUIDAO.save", "EContentUIDAO", "EContentUIDAO", "save", response.getReason());
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.loading.dismiss();
                                    EUIUtils.dialogRetry(activity, new Runnable() {
                                        @Override
                                        public void run() {
                                            saveOnlyWithInternetConnection(resourceId,
                                                    refreshRecurringTasks, localDBTransition);
                                        }
                                    }, new Runnable() {
                                        @Override
                                        public void run() {
                                            endWithDefaultError();
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            }
        });
    }


    public void endWithDefaultError() {
        // Every abandoned save reports code -1 with the no-connection message, whatever code the
        // server returned.
        listener.contentUIError(-1, Strings.get(R.string.noInternetConnection));
    }


    public void endWithSuccess(final String resourceId) {
        // Can be called from any thread; Activity.runOnUiThread runs the action at once when
        // already on the UI thread, as in the success branch above.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.contentUIResourceSaved(mParent, resourceId);
                ThisApp.getInstance().onDatabaseUpdated();
            }
        });

    }
}
