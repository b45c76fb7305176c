/*
 * Draws a photo habit row for a page date. In single-value mode it shows up to three of the day's
 * images with a "+N" overflow badge. In multi-element mode it shows one detail item per habit
 * element, with that element's image and text for the day. An element with no content is shown
 * only if it was picked through the element sheet. That choice is kept in the static
 * idOfElementsToShow map, which every instance shares, so it lasts across rebinds. Each edit path
 * first calls lockHabitEditingIfNeeded, then hands off to HabitPhotoManager or
 * HabitElementDetailActivity.
 */
package com.galdazo.journey.ui.cells.habit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdazo.journey.R;
import com.galdazo.journey.app.content_editors.habits.HabitElementDetailActivity;
import com.galdazo.journey.ui.cells.habit.items.HabitDetailItem;
import com.galdazo.journey.ui.content_menu.ContentMenu;
import com.galdazo.journey.ui.utils.habits.HabitElementPickerManager;
import com.galdazo.journey.ui.utils.habits.HabitElementPickersActionSheetView;
import com.galdazo.journey.ui.utils.habits.HabitPhotoManager;

import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.edobase.App;
import io.edo.edobase.BaseActivity;
import io.edo.ui.thumbs.ThumbnailLoader;
import io.edo.ui.utils.Views;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HabitAlbumViewHolder extends HabitBaseViewHolder {

    // Attributes

    /** Key: elementId -> Value: habitId */
    public static Map<String, String> idOfElementsToShow = new HashMap<>();

    // Constructor

    public HabitAlbumViewHolder(BaseActivity context, View view) {
        super(context, view);
    }

    // Data

    public void setContent(int position, EResource anHabit, long pageDate) {
        super.setContent(position, anHabit, pageDate);
        this.load();
    }

    // Load

    public void load() {
        // load is also called from makeVisibleAndEmpty, so picking an element rebuilds the row in
        // place.
        if (isMultipleValues) {
            loadMultipleUI();
        } else {
            loadSingleUI();
        }
    }

    // Actions

    public void leftAction() {
        if (isMultipleValues) {
            pickElement();
        } else {
            addImage();
        }
    }

    // Base loading

    public void loadSingleUI() {
        RealmResults<EResource> images = getContentsForPageDate();
        // A day with no images shows the blank sheet instead.
        if (Lists.size(images) > 0) {
            loadImages(images);
        } else {
            showSubtitleBlankSheetIfNeeded();
        }
    }

    // Images

    public void loadImages(RealmResults<EResource> images) {
        int size = Lists.size(images);

        // Reads up to three entries through Lists.getInverse at indices 0, 1 and 2. The title is
        // cleared only when at least one image exists.
        EResource lastImg = Lists.getInverse(images, 0);
        if (lastImg != null) {
            setTitle(null);
            addImageView(lastImg, null);
        }

        EResource secondToLast = Lists.getInverse(images, 1);
        if (secondToLast != null) {
            addImageView(secondToLast, null);
        }

        EResource thirdToLast = Lists.getInverse(images, 2);
        if (thirdToLast != null) {
            // Only the third view gets a badge, with the value size - 2. For example, 5 images
            // show three views and "+3", while exactly 3 images show no badge.
            addImageView(thirdToLast, size > 3 ? size - 2 : null);
        }

        setBorderColor(null);
    }

    public void addImageView(final EResource img, Integer count) {
        View imgView = Views.get(mActivity, R.layout.row_habit_image);
        ImageView ivImage = (ImageView) imgView.findViewById(R.id.iv_habit_image);
        TextView tvCount = (TextView) imgView.findViewById(R.id.tv_imgCount);

        new ThumbnailLoader(backgroundColor, true).setImage(img, ivImage, false);

        if (count != null) {
            // A null count hides the badge, so the first two views never show one.
            tvCount.setText("+" + count);
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.GONE);
        }

        // Events

        View.OnClickListener listener = new View.OnClickListener() {
            // A tap and a long press do the same thing: both open the content menu for this image.
            public void onClick(View view) {
                ContentMenu.open(view.getContext(), img, view, pageDate);
            }
        };

        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                ContentMenu.open(view.getContext(), img, view, pageDate);
                return true;
            }
        };

        // The listeners are set on the container, the image and the badge, so a touch on any of
        // them opens the menu. The long-press handler returns true, which consumes the event.
        imgView.setOnClickListener(listener);
        ivImage.setOnClickListener(listener);
        tvCount.setOnClickListener(listener);

        imgView.setOnLongClickListener(longClickListener);
        ivImage.setOnLongClickListener(longClickListener);
        tvCount.setOnLongClickListener(longClickListener);

        // Finish

        addToHorizontalStackView(imgView);
    }

    public void addImage() {
        boolean isBlocked = HabitBaseViewHolder.lockHabitEditingIfNeeded(mActivity, habit);
        if (isBlocked) {
            return;
        }
        if (habit != null && habit.isValid()) {
            HabitPhotoManager imgMng = new HabitPhotoManager(mActivity);
            List<EResource> content = new ArrayList<>();
            // Only the habit's first element is passed, as a copy from the DB. A habit with no
            // elements passes an empty list.
            EResource firstElement = Lists.first(habit.getElements());
            if (firstElement != null) {
                content.add(firstElement.copyFromDB());
            }
            imgMng.pickPhoto(habit, pageDate, content);
        }
    }

    // Elements

    public void loadMultipleUI() {
        loadElementsWithDescriptions();
        // The child count is checked after the rebuild, so the blank sheet appears only when no
        // element passed the visibility rule.
        if (layoutContainer.getChildCount() == 0) {
            showSubtitleBlankSheetIfNeeded();
        }
    }

    public void loadElementsWithDescriptions() {
        // Clears layoutContainer before rebuilding. The loop below reads habit.getElements() with
        // no null check on habit.
        layoutContainer.removeAllViews();
        int size = Lists.size(habit.getElements());
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                EResource element = habit.getElements().get(i);
                if (element == null) {
                    continue;
                }

                /// Getters

                final EResource imageResource = Lists.last(getImagesForElement(i));

                final EResource textResource = Lists.last(getTextsForElement(i));

                String text = textResource != null ? textResource.getName() : null;
                // The title is the latest text record's name. If it is null or empty, the
                // element's own title is used.
                if (Strings.isEmpty(text)) {
                    String name = getTitleFromElement(element);
                    text = name;
                }

                // The placeholder is kept only when no text record exists. An existing record
                // replaces it, even if its text is empty.
                String description = Strings.get(R.string.writeHere);
                if (textResource != null) {
                    description = textResource.getText();
                }

                ////== Button ==////

                final int elementIndex = i;
                HabitDetailItem button = new HabitDetailItem(mActivity, backgroundColor);

                /// Titles
                button.setTitle(text);
                button.setSubtitle(description);

                /// Images
                if (imageResource != null) {
                    button.setImage(imageResource);
                } else {
                    // Without an image, the button shows the element's icon, tinted with the
                    // button's image tint.
                    button.setImage(getIconForElement(element, button.getImageTintColor()));
                }

                /// Click events
                button.setClickListener(new HabitDetailItem.HabitDetailItemClickListener() {
                    public void onImageClick(HabitDetailItem button) {
                        // A tap on the image opens the content menu when an image exists.
                        // Otherwise it starts picking a photo for this element. A long press
                        // behaves the same way.
                        if (imageResource != null) {
                            ContentMenu.open(mActivity, imageResource, button.ivImage, pageDate);
                        } else {
                            addImageToElement(elementIndex);
                        }
                    }

                    public void onImageLongClick(HabitDetailItem button) {
                        if (imageResource != null) {
                            ContentMenu.open(mActivity, imageResource, button.ivImage, pageDate);
                        } else {
                            addImageToElement(elementIndex);
                        }
                    }

                    public void onTextClick(HabitDetailItem button) {
                        // A tap or long press on the text opens the element editor and passes the
                        // subtitle view.
                        setTextToElement(elementIndex, button.tvSubtitle);
                    }

                    public void onTextLongClick(HabitDetailItem button) {
                        setTextToElement(elementIndex, button.tvSubtitle);
                    }
                });

                /// Add button
                boolean isVisible = imageResource != null || textResource != null || isElementVisibleAndEmpty(element.getId());
                if (isVisible) {
                    addToVerticalStackView(button.getView());
                }

            }
        }
    }

    public void pickElement() {
        boolean isBlocked = HabitBaseViewHolder.lockHabitEditingIfNeeded(mActivity, habit);
        if (isBlocked) {
            return;
        }
        String maxDaysTolose = null;
        if (isHistory()) {
            // On history pages the sheet receives a days-from-now string for the page date. On
            // other pages it receives null.
            maxDaysTolose = MSDate.fromUTC(pageDate).toDaysFromNowString();
        }
        HabitElementPickersActionSheetView sheet = new HabitElementPickersActionSheetView(mActivity, maxDaysTolose, habit);
        sheet.show(new HabitElementPickerManager.HabitPickersActionSheetClickListener() {
            public void onElementClick(int index, String elementId) {
                showElement(index, elementId);
            }
        });
    }

    public void showElement(int index, String elementId) {
        // Marks the element as shown only if it is not yet visible, which rebuilds the row. The
        // editor then opens in every case, with no subtitle view.
        if (!elementAlreadyAdded(index, elementId)) {
            makeVisibleAndEmpty(elementId);
        }
        setTextToElement(index, null);
    }

    public boolean elementAlreadyAdded(int index, String elementId) {
        EResource img = Lists.last(getImagesForElement(index));
        EResource txt = Lists.last(getTextsForElement(index));
        return img != null || txt != null || isElementVisibleAndEmpty(elementId);
    }

    public boolean isElementVisibleAndEmpty(String elementId) {
        if (Strings.isEmpty(elementId)) {
            return false;
        }
        if (habit == null || !habit.isValid()) {
            return false;
        }
        String foundHabitId = idOfElementsToShow.get(elementId);
        // The stored habit id must match this habit, so the same element id recorded under another
        // habit does not count.
        return habit.getId().equals(foundHabitId);
    }

    public void makeVisibleAndEmpty(String elementId) {
        // Writes into the static map that all instances share, then rebuilds this row.
        idOfElementsToShow.put(elementId, this.habit.getId());
        this.load();
    }

    public void addImageToElement(int index) {
        boolean isBlocked = HabitBaseViewHolder.lockHabitEditingIfNeeded(mActivity, habit);
        if (isBlocked) {
            return;
        }
        HabitPhotoManager imgMng = new HabitPhotoManager(mActivity);
        List<EResource> content = new ArrayList<>();
        EResource element = getElementAtIndex(index);
        if (element != null) {
            // Passes a copy of the element at this index. An invalid habit or a missing element
            // leaves the list empty.
            content.add(element.copyFromDB());
        }
        imgMng.pickPhoto(habit, pageDate, content);
    }

    public void setTextToElement(int index, TextView tvSubtitle) {
        boolean isBlocked = HabitBaseViewHolder.lockHabitEditingIfNeeded(mActivity, habit);
        if (isBlocked) {
            return;
        }
        // Unlike the other edit paths, this one reads habit.getId() without a null check on habit.
        HabitElementDetailActivity.start(mActivity, habit.getId(), index, pageDate, tvSubtitle);
    }

    public EResource getElementAtIndex(int index) {
        // Returns null for a missing or deleted habit. Otherwise it returns whatever Lists.get
        // returns for the index.
        if (habit == null || !habit.isValid()) {
            return null;
        }
        EResource element = Lists.get(habit.getElements(), index);
        if (element != null) {
            return element;
        }
        return null;
    }

    // Contents

    public RealmResults<EResource> getContentsForPageDate() {
        if (habit != null && habit.isValid()) {
            return EResourceDAO.filterByPageDate(habit.getImages(), pageDate);
        } else {
            return null;
        }
    }

    public RealmResults<EResource> getTextsForElement(int index) {
        RealmResults<EResource> contents = getContentsForPageDateForElementAt(index);
        // Keeps only the records of kind "edo#text" among this element's contents for the page
        // date. The image query uses "edo#file".
        return contents.where().equalTo("kind", "edo#text").findAll();
    }

    public RealmResults<EResource> getImagesForElement(int index) {
        RealmResults<EResource> contents = getContentsForPageDateForElementAt(index);
        return contents.where().equalTo("kind", "edo#file").findAll();
    }

    public int habitRowHeight() {
        if (!isMultipleValues) {
            // A single-value row's height is three fifths of the shorter screen side. For example,
            // a 1080×1920 screen gives 648 px. Multi-element rows use the base height.
            return (int) (3f * Math.min(App.getRes().getDisplayMetrics().widthPixels, App.getRes().getDisplayMetrics().heightPixels) / 5f);
        } else {
            return super.habitRowHeight();
        }
    }

}
