/*
 * Static builders that turn a ContentMenu's current state into lists of CustomPopupMenu items,
 * each item's runnable calling back into that ContentMenu or into ContentMenu.removeReference. The
 * reference builder queries EResourceDAO on the ContentMenu activity's database to list the
 * parents that link to the content. The section builder switches labels and entries on the pinned,
 * archived and kind fields. The link builder scans an EResource's text and description for web
 * URLs, and callers concatenate the returned lists into one menu.
 */
package com.galdazo.journey.ui.content_menu;

import android.app.Activity;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.utils.PremiumUtils;

import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.ui.utils.CustomPopupMenu;
import io.edo.ui.views.bottomsheet.adapter.BottomSheetItem;
import io.edo.utils.ExternalApps;
import io.edo.utils.Lists;
import io.edo.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public class ContentMenuItemsManager {

    /**
     * The order is export, info, any reference-removal items, then delete, styled as destructive,
     * at the end. finishActivity is passed unchanged to ContentMenu.delete.
     */
    public static List<CustomPopupMenu.Item> getGeneralItems(final ContentMenu contentMenu, String referenceParentId, final boolean finishActivity) {
        List<CustomPopupMenu.Item> items = new ArrayList<>();
        items.add(new CustomPopupMenu.Item(R.string.export, new Runnable() {
            @Override
            public void run() {
                contentMenu.export();
            }
        }));

        items.add(new CustomPopupMenu.Item(R.string.info, new Runnable() {
            @Override
            public void run() {
                contentMenu.info();
            }
        }));

        items.addAll(getReferenceItem(contentMenu, referenceParentId));

        items.add(new CustomPopupMenu.Item(R.string.delete, BottomSheetItem.Style.destructive, new Runnable() {
            @Override
            public void run() {
                contentMenu.delete(finishActivity);
            }
        }));

        return items;
    }

    /**
     * Returns an empty list when the menu has no contentId. With a referenceParentId it yields a
     * single remove-link entry. Without one it asks the database for the parent-child pairs
     * referencing this content and yields one entry per pair, labelled with the parent's title.
     */
    public static List<CustomPopupMenu.Item> getReferenceItem(final ContentMenu contentMenu, final String referenceParentId) {
        List<CustomPopupMenu.Item> items = new ArrayList<>();
        final String childId = contentMenu.contentId;
        if (childId != null) {
            if (referenceParentId != null) {
                items.add(new CustomPopupMenu.Item(R.string.removeLink, new Runnable() {
                    @Override
                    public void run() {
                        // Reads contentMenu.contentId when tapped, rather than the childId
                        // captured at build time.
                        ContentMenu.removeReference(referenceParentId, contentMenu.contentId, contentMenu.mOnCompletedListener);
                    }
                }));
            } else {
                // This query runs synchronously while the menu is being built.
                List<EResourceDAO.ParentChild> parentItems = new EResourceDAO().findAllParentsOfReferencesOf(contentMenu.activity.getDB(), childId);
                if (Lists.size(parentItems) > 0) {
                    for (EResourceDAO.ParentChild parentChild : parentItems) {
                        final String parentName = parentChild.parent.getTitle();
                        // The pair's child id goes in the first argument slot, where the other
                        // branch passes referenceParentId.
                        final String referenceId = parentChild.child.getId();
                        int message = R.string.removeFromParentName;
                        String removeLabel = Strings.get(message, parentName);
                        items.add(new CustomPopupMenu.Item(removeLabel, new Runnable() {
                            @Override
                            public void run() {
                                ContentMenu.removeReference(referenceId, childId, contentMenu.mOnCompletedListener);
                            }
                        }));
                    }
                }
            }
        }
        return items;
    }

    /**
     * Exactly one of the two link entries is added, since their conditions are complements.
     * Link-to-a-day appears when kind is null, edo#project or edo#habit, and link-to-project
     * appears for any other non-null kind. Pin and archive labels flip on the current pinned and
     * archived flags, and the pin entry appears only when showPinned is true.
     */
    public static List<CustomPopupMenu.Item> getSectionItems(final ContentMenu contentMenu, boolean showPinned) {
        List<CustomPopupMenu.Item> items = new ArrayList<>();

        if (showPinned) {
            items.add(new CustomPopupMenu.Item(contentMenu.pinned ? R.string.unpin : R.string.pin, new Runnable() {
                @Override
                public void run() {
                    contentMenu.pin();
                }
            }));
        }

        items.add(new CustomPopupMenu.Item(R.string.editTags, new Runnable() {
            @Override
            public void run() {
                contentMenu.editTags();
            }
        }));

        if (contentMenu.kind == null || "edo#project".equals(contentMenu.kind) || "edo#habit".equals(contentMenu.kind)) {
            // The label is decorated by PremiumUtils.getPremiumFeatureString.
            items.add(new CustomPopupMenu.Item(PremiumUtils.getPremiumFeatureString(R.string.linkToADay), new Runnable() {
                @Override
                public void run() {
                    contentMenu.referenceToADay(null);
                }
            }));
        }

        if (contentMenu.kind != null && (!"edo#project".equals(contentMenu.kind) && !"edo#habit".equals(contentMenu.kind))) {
            items.add(new CustomPopupMenu.Item(R.string.linkToProject, new Runnable() {
                @Override
                public void run() {
                    contentMenu.linkToProject();
                }
            }));
        }

        items.add(new CustomPopupMenu.Item(contentMenu.archived ? R.string.unarchive : R.string.archive, new Runnable() {
            @Override
            public void run() {
                contentMenu.archive(null);
            }
        }));

        return items;
    }

    /**
     * URLs from the text come before those from the description, and duplicates are kept, so a URL
     * found in both yields two entries. Each candidate is re-checked with isWebUrl and labelled
     * with the open string, a space and the URL.
     */
    public static List<CustomPopupMenu.Item> getOpenLinkItems(final Activity activity, final EResource eResource) {
        List<CustomPopupMenu.Item> items = new ArrayList<>();

        List<String> urls = new ArrayList<>();
        ArrayList<String> urlsFromText = Strings.extractWebUrls(eResource.getText());
        if (Lists.isNotEmpty(urlsFromText)) {
            urls.addAll(urlsFromText);
        }

        ArrayList<String> urlsFromDescription = Strings.extractWebUrls(eResource.getDescription());
        if (Lists.isNotEmpty(urlsFromDescription)) {
            urls.addAll(urlsFromDescription);
        }

        if (Lists.isNotEmpty(urls)) {
            for (final String url : urls) {
                if (Strings.isWebUrl(url)) {
                    String open = Strings.get(R.string.open);
                    items.add(new CustomPopupMenu.Item(open + " " + url, new Runnable() {
                        @Override
                        public void run() {
                            ExternalApps.openURL(activity, url);
                        }
                    }));
                }
            }
        }

        return items;
    }
}
