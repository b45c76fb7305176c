/*
 * Screen for one resource's public-link sharing: the owner turns the public link on or off, anyone
 * sees the link, an external share action and the attendee list, and the owner can make an
 * attendee owner or remove them. onCreate loads the resource by the id in the intent, registers a
 * DBChangesManager listener that reloads the list on change and finishes on delete, then builds
 * the toolbar and list. loadItems rebuilds the shared items list from the resource's current state
 * on every call. Each server action runs inside DBManager.writeAsync and, on reply, returns to the
 * UI thread to hide progress and call loadItems; isLoading and isPublicNextValue hold the pending
 * state of an activation between tap and reply.
 */
package com.galdazo.journey.app.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.OptionsAdapter;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EResource;
import io.edo.db.EResourceContact;
import io.edo.db.EResourceDAO;
import io.edo.db.EShareDAO;
import io.edo.db.support.DBChangesManager;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.Activities;
import io.edo.ui.utils.CustomPopupMenu;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.ui.views.TitleViewHolder;
import io.edo.utils.ExternalApps;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.realm.Realm;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

public class ShareSetupActivity extends BaseActivity {

    public static final int iconSize = 18;
    /**
     * Intent extra key for the id of the resource to show; onCreate reads it back with
     * getStringExtra.
     */
    public static final String EXTRA_RESOURCE_ID = "EXTRA_RESOURCE_ID";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets c be a non-Activity context; with an origin view the screen
     * opens with a clip-reveal transition from that view, otherwise with a plain startActivity.
     */
    public static void start(Context c, String resourceId, View origin) {
        Intent intent = new Intent(c, ShareSetupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_RESOURCE_ID, resourceId);

        if (origin != null) Activities.startActivityWithClipRevealTransition(c, intent, origin);
        else c.startActivity(intent);
    }

    public TitleViewHolder titleViewMng;
    RecyclerView mRecyclerView;
    OptionsAdapter adapter;

    /**
     * True only while an activation request is in flight; switchPublicStatus ignores taps then,
     * and loadItems adds a loading row when the resource is not yet public.
     */
    boolean isLoading = false;
    /**
     * Value the activation switch shows while a request is pending; null means the switch shows
     * the real isPublic().
     */
    Boolean isPublicNextValue;

    DBChangesManager dbChangesManager = new DBChangesManager();

    // ---------------------------------------------------------------------------------------------
    //
    // --- Model
    //
    // ---------------------------------------------------------------------------------------------

    EResource resource;
    /**
     * The isValid checks guard against a Realm object that has been deleted, which must not be
     * read; both helpers return false when the resource is null or invalid.
     */
    boolean isPublic() { return resource != null && resource.isValid() && resource.isSharedParent() && resource.isPublicResource(); }
    boolean imOwner() { return resource != null && resource.isValid() && resource.imOwner(); }

    /**
     * One list reused for the screen's lifetime: setupList hands it to the adapter and loadItems
     * clears and refills it.
     */
    ArrayList<OptionsAdapter.OptionItem> items = new ArrayList<>();

    // ---------------------------------------------------------------------------------------------
    //
    // --- Lifecycle
    //
    // ---------------------------------------------------------------------------------------------

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_setup);

        titleViewMng = TitleViewHolder.loadFrom(this);
        mRecyclerView = findViewById(R.id.my_recycler_view);
        // This runs before the login check, so the views are themed even when the method returns
        // early there.
        loadUITheme();

        // When isLogged(true) is false the method returns here, and no listener, toolbar or list
        // is set up.
        if (!isLogged(true)) return;
        if (getIntent() != null && getIntent().getExtras() != null) {
            String resourceId = getIntent().getStringExtra(EXTRA_RESOURCE_ID);
            if (resourceId != null) resource = new EResourceDAO().find(getDB(), resourceId);
        }
        if (resource == null || !resource.isValid()) { finish(); }

        // Changes to the resource in the database rebuild the list, and deleting it closes the
        // screen, in addition to the explicit loadItems calls after each server reply.
        dbChangesManager.setListener(resource, new DBChangesManager.ChangesListener() {
            @Override public void onChanged(RealmModel model) { loadItems(); }
            @Override public void onDeleted() { finish(); }
        });

        setupToolbar();
        setupList();
    }

    // ---------------------------------------------------------------------------------------------
    //
    // --- Toolbar
    //
    // ---------------------------------------------------------------------------------------------

    public void setupToolbar() {
        titleViewMng.setBackButton(new View.OnClickListener() {
            @Override public void onClick(View v) { finish(); }
        });

        if (resource != null && resource.isValid()) titleViewMng.setTitle(resource.getTitle());
        // Subtitle choice: public and owned gives manageShare, public but not owned gives
        // shareInfo, and any non-public resource gives share.
        if (isPublic()) {
            if (imOwner()) titleViewMng.setSubtitle(Strings.get(R.string.manageShare));
            else titleViewMng.setSubtitle(Strings.get(R.string.shareInfo));
        }else titleViewMng.setSubtitle(Strings.get(R.string.share));
    }

    // ---------------------------------------------------------------------------------------------
    //
    // --- List
    //
    // ---------------------------------------------------------------------------------------------

    public void setupList() {
        // The adapter gets the same items list that loadItems refills, and setItems is called
        // after every refill.
        adapter = new OptionsAdapter(mRecyclerView, items);
        mRecyclerView.setLayoutManager(new  LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        loadItems();
    }

    public void loadItems() {
        // Row order: the public-link header plus the owner's switch, then when public the
        // copy-link row, the share row and the access list; otherwise a loading row only during
        // activation. Example: a non-owner viewing a public resource with a web link and two
        // attendees gets header, copy, share, access header and two contacts, which is six rows.
        items.clear();
        items.addAll(loadIsPublicItem());
        if (isPublic()) {
            OptionsAdapter.OptionItem itemPublicLink = loadLinkItem();
            if (itemPublicLink != null) items.add(itemPublicLink);
            OptionsAdapter.OptionItem shareLink = loadShareLinkItem();
            if (shareLink != null) items.add(shareLink);
            items.addAll(contacts());
        } else if (isLoading){
            items.add(loadLoadingLinkItem());
        }
        adapter.setItems(items, true);
    }

    List<OptionsAdapter.OptionItem> loadIsPublicItem() {
        List<OptionsAdapter.OptionItem> items = new ArrayList<>();
        // This header has no icon and no click listener, so it only labels the section.
        OptionsAdapter.OptionItem header = new OptionsAdapter.OptionItem(null, Strings.get(R.string.publicLink), null, null);
        header.subtitle = Strings.get(R.string.anyoneWithLinkCanAccessResource);
        items.add(header);

        // Only the owner gets the switch; other users see the header alone.
        if (imOwner()) {
            OptionsAdapter.OptionItem i = new OptionsAdapter.OptionItem(
                    Icons.Toolbar.link(ETheme.listIconColor, 23), Strings.get(R.string.activateLink), (isPublicNextValue != null ? isPublicNextValue : isPublic()), new View.OnClickListener() {
                @Override public void onClick(View v) { switchPublicStatus(); }
            });
            items.add(i);
        }
        return items;
    }

    public void switchPublicStatus() {
        if (isLoading) return;
        // When offline, isInternetOffDialog returns true and gets a runnable that re-enters this
        // method; nothing else happens until then.
        if (EUIUtils.isInternetOffDialog(this, new Runnable() { @Override public void run() { switchPublicStatus(); } }, null)) return;

        if (resource != null && resource.isValid()) {
            // Only the id goes into the async transaction, because Realm objects are bound to the
            // thread that loaded them.
            final String resourceId = resource.getId();
            if (!isPublic()) { // activate
                // Inside this branch isPublic() is false, so the pending value is always true.
                isPublicNextValue = !isPublic();
                // The pending state is set and the list rebuilt before the request, so the switch
                // flips and a loading row appears immediately.
                isLoading = true;
                loadItems();
                DBManager.writeAsync(new DBManager.Transaction() {
                    @Override public void execute(Realm db) {
                        new EShareDAO().makePublic(db, resourceId, new BaseServerDAO.WebTransaction() {
                            @Override public void onComplete(EResponse response) {
                                c.runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        // The pending state is cleared whatever the response says;
                                        // if activation failed, the switch falls back to the real
                                        // isPublic().
                                        isLoading = false;
                                        isPublicNextValue = null;
                                        loadItems();
                                    }
                                });
                            }
                        });
                    }
                });

            } else { // cancel
                // Deactivation uses the blocking loading dialog instead of the pending switch
                // state.
                loading.show();
                DBManager.writeAsync(new DBManager.Transaction() {
                    @Override public void execute(Realm db) {
                        new EShareDAO().makePrivate(db, resourceId, new BaseServerDAO.WebTransaction() {
                            @Override public void onComplete(EResponse response) {
                                c.runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        loading.dismiss();
                                        // Only a successful reply reloads the list; on failure
                                        // dialogRetry is given a runnable that runs
                                        // switchPublicStatus again.
                                        if (response.isOK()) loadItems();
                                        else EUIUtils.dialogRetry(c, new Runnable() {
                                            @Override public void run() {
                                                switchPublicStatus();
                                            }
                                        }, null);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }
    }

    OptionsAdapter.OptionItem loadLinkItem() {
        // resource is read without a null check; loadItems calls this only when isPublic() is
        // true, which implies a non-null, valid resource.
        final String webLink = resource.getWebLink();
        if (Strings.isNotEmpty(webLink)) {
            return new OptionsAdapter.OptionItem(Icons.Toolbar.copy(ETheme.listIconColor, 23), webLink, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Strings.copyToClipboard(Strings.get(R.string.link), webLink);
                    Toasts.show(Strings.get(R.string.copiedToClipboard), Toasts.Duration.SHORT);
                }
            });
        }
        // A null result means an empty link, and loadItems then leaves the row out.
        return null;
    }

    OptionsAdapter.OptionItem loadLoadingLinkItem() { return new OptionsAdapter.OptionItem(null, Strings.get(R.string.loading), null, null); }

    OptionsAdapter.OptionItem loadShareLinkItem() {
        // Like loadLinkItem, this relies on isPublic() having been checked by the caller, and it
        // returns null for an empty link.
        final String webLink = resource.getWebLink();
        if (Strings.isNotEmpty(webLink)) {
            return new OptionsAdapter.OptionItem(Icons.Toolbar.share(ETheme.listIconColor, 23), Strings.get(R.string.shareLinkExternally), null, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ExternalApps.share(c, webLink);
                }
            });
        }
        return null;
    }

    List<OptionsAdapter.OptionItem> contacts() {
        List<OptionsAdapter.OptionItem> items = new ArrayList<>();
        // The header is added even when there are no attendees, so a public resource always shows
        // this section title.
        items.add(new OptionsAdapter.OptionItem(null, Strings.get(R.string.whoHaveAccess), null, null)); // header

        List<EResourceContact> attendees = resource.getAttendees();
        if (Lists.size(attendees) > 0) {
            for (final EResourceContact attendee : attendees) {
                final String contactId = attendee.getId();
                final String name = attendee.name();
                final String email = attendee.getEmail();
                // The owner label is set only for the attendee whose id equals the resource's
                // owner id; everyone else gets an empty string.
                final String isOwner = (attendee.getId().equals(resource.getOwnerId())) ?  Strings.get(R.string.owner) : "";
                OptionsAdapter.OptionItem i = new OptionsAdapter.OptionItem(
                        attendee.avatarCircle(35), name, isOwner, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Only the id is captured; contactDidClick looks the attendee up again, so
                        // a click acts on the resource's current attendees rather than on a stale
                        // row.
                        contactDidClick(contactId, v);
                    }
                });

                // The email replaces the subtitle only when present; otherwise the item keeps
                // whatever subtitle the constructor set.
                if (email != null) i.subtitle = email;
                items.add(i);
            }
        }
        return items;
    }

    void contactDidClick(final String contactId, View v) {
        // Non-owners get no menu at all.
        if (!imOwner()) return;
        if (resource == null || !resource.isValid()) return;

        // An id that is no longer among the attendees, for example after a concurrent removal,
        // opens nothing.
        final EResourceContact attendee = resource.findAttendeeWith(contactId);
        if (attendee != null) {
            final String name = attendee.name();
            final String resourceId = resource.getId();

            List<CustomPopupMenu.Item> popoutItems = new ArrayList<>();

            // Make-owner is offered only for an attendee who is not already owner, while delete is
            // always offered; both ask for confirmation before calling the server.
            if (!resource.isOwner(attendee.getId()))
                popoutItems.add(new CustomPopupMenu.Item(R.string.makeOwner, new Runnable() {
                    @Override public void run() {
                        EdoDialog d = new EdoDialog(c);
                        d.setTitle(R.string.makeOwner);
                        d.setMessage(R.string.areYouSureToChangeOwner);
                        d.setOnPositiveClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                makeOwner(resourceId, contactId);
                            }
                        });
                        d.show();
                    }
                }));

            popoutItems.add(new CustomPopupMenu.Item(R.string.delete, new Runnable() {
                @Override public void run() {
                    EdoDialog d = new EdoDialog(c);
                    d.setTitle(R.string.delete);
                    // The attendee's name, read when the menu was built, is placed into the
                    // confirmation message.
                    d.setMessage(Strings.get(R.string.doYouWantToRemoveName, name));
                    d.setOnPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteAttendee(resourceId, contactId);
                        }
                    });
                    d.show();
                }
            }));

            CustomPopupMenu popupMenu = new CustomPopupMenu();
            popupMenu.show(c, v, popoutItems);
        }
    }

    void makeOwner(final String resourceId, final String attendeeId) {
        // When offline, the dialog gets a runnable that re-enters this method with the same ids.
        if (EUIUtils.isInternetOffDialog(this, new Runnable() { @Override public void run() { makeOwner(resourceId, attendeeId); } }, null)) return;
        loading.show();
        DBManager.writeAsync(new DBManager.Transaction() {
            @Override public void execute(Realm db) {
                EShareDAO dao = new EShareDAO();
                dao.changeOwner(db, resourceId, attendeeId, new BaseServerDAO.WebTransaction() {
                    @Override public void onComplete(EResponse response) {
                        c.runOnUiThread(new Runnable() {
                            @Override public void run() {
                                // The loading dialog is dismissed and the list reloaded whatever
                                // the response says; the reload shows the resource's state as
                                // stored after the call.
                                loading.dismiss();
                                loadItems();
                            }
                        });
                    }
                });
            }
        });

    }

    void deleteAttendee(final String resourceId, final String attendeeId) {
        // When offline, this re-enters with the same ids, as makeOwner does.
        if (EUIUtils.isInternetOffDialog(this, new Runnable() { @Override public void run() { deleteAttendee(resourceId, attendeeId); } }, null)) return;
        loading.show();
        DBManager.writeAsync(new DBManager.Transaction() {
            @Override public void execute(Realm db) {
                EShareDAO dao = new EShareDAO();
                dao.removeAttendee(db, resourceId, attendeeId, new BaseServerDAO.WebTransaction() {
                    @Override public void onComplete(EResponse response) {
                        c.runOnUiThread(new Runnable() {
                            @Override public void run() {
                                // As in makeOwner, the list is reloaded whether or not the removal
                                // succeeded.
                                loading.dismiss();
                                loadItems();
                            }
                        });
                    }
                });
            }
        });

    }


    // ---------------------------------------------------------------------------------------------
    //
    // --- UI theme
    //
    // ---------------------------------------------------------------------------------------------

    @Override public ActivityStyle getActivityStyleType() { return ActivityStyle.editor; }

    @Override public void loadUITheme() {
        super.loadUITheme();
        // mRecyclerView is null until onCreate finds it, so the guard covers any call made before
        // that point.
        if (mRecyclerView != null) mRecyclerView.setBackgroundColor(ETheme.backgroundColor);
    }

}
