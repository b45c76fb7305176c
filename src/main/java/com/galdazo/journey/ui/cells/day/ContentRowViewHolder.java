/*
 * Renders one content item as a row, used both as a recycler view holder and through the static
 * `set` helpers, which inflate a row and append it to a container. `setContent` first hides every
 * optional view, then works out the background, side-strip, text and chip colors. It then shows
 * only the parts the content calls for: a date or time chip, alarm, attachment, note and
 * recurrence badges, a task check button, and an icon and title for links, task lists, notes and
 * projects. A tap either opens the content menu or passes the click to the parent view; a long
 * press always opens the menu.
 */
package com.galdazo.journey.ui.cells.day;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.app.tour.onboarding.OnboardingUIManager;
import com.galdazo.journey.ui.content_menu.ContentMenu;
import com.galdazo.journey.ui.utils.AgendaIcons;
import com.galdazo.journey.ui.utils.AgendaUI;

import io.edo.db.EResource;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.ui.views.SmallInfosContainer;
import io.edo.ui.views.TextViews;
import io.edo.ui.views.UIFont;
import io.edo.utils.Colors;
import io.edo.utils.Dimensions;
import io.edo.utils.Images;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;

public class ContentRowViewHolder extends RecyclerView.ViewHolder {

    /**
     * View references are looked up once in the constructor and reused by every `setContent` call.
     */
    public LinearLayout roundLayout;
    public LinearLayout cvInfos;
    public View colorView;
    public TextView tvTime;
    public TextView tvDesc;
    public Button btCheck;
    public ImageView ivBigImage;
    public ImageView ivSmallImage;
    public ImageView ivSmall2Image;
    public ImageView ivSmall3Image;

    /**
     * Corner radius for the row background and the info chip; the constructor converts 5 dp to
     * pixels.
     */
    float radius = 5;

    public static final int ICON_SIZE = 20;
    public static final int BIG_ICON_IMAGE_SIZE = 16;
    public static final int SMALL_INFO_IMAGE_SIZE = 10;


    public ContentRowViewHolder(View itemView) {
        super(itemView);
        radius = Dimensions.toPx(5.0F);

        roundLayout = (LinearLayout) itemView.findViewById(R.id.roundLayout);
        colorView = itemView.findViewById(R.id.colorView);
        ivBigImage = (ImageView) itemView.findViewById(R.id.iv_bigImage);
        cvInfos = (LinearLayout) itemView.findViewById(R.id.cv_infos);
        ivSmallImage = (ImageView) itemView.findViewById(R.id.iv_smallImage);
        ivSmall2Image = (ImageView) itemView.findViewById(R.id.iv_small2Image);
        ivSmall3Image = (ImageView) itemView.findViewById(R.id.iv_small3Image);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);

        btCheck = (Button) itemView.findViewById(R.id.bt_check);
    }

    /**
     * Last bound item, kept so that `open` can show its menu.
     */
    EResource content;

    /**
     * Shorthand that passes a theme color of 0.
     */
    public static void set(Integer defaultColor, EResource content, LinearLayout containerView, boolean disableDate, boolean clickToOpenContent) {
        set(defaultColor, 0, content, containerView, disableDate, clickToOpenContent);
    }

    /**
     * Each call inflates a fresh `row_content` view without attaching it, binds it, and then
     * appends it, so repeated calls stack rows in the container.
     */
    public static void set(Integer defaultColor, Integer themeColor, EResource content, LinearLayout containerView, boolean disableDate, boolean clickToOpenContent) {

        LayoutInflater inflater = LayoutInflater.from(containerView.getContext());

        ContentRowViewHolder holder = new ContentRowViewHolder(inflater.inflate(R.layout.row_content, containerView, false));
        holder.setContent(defaultColor, themeColor, content, disableDate, clickToOpenContent);
        containerView.addView(holder.itemView);
    }

    /**
     * Every optional view is hidden first, so a reused holder keeps nothing from the content it
     * showed before.
     */
    public void setContent(Integer defaultColor, Integer themeColor, EResource content, boolean disableDate, boolean clickToOpenContent) {
        this.content = content;
        String id = content.getId();
        Boolean isDone = content.isDone();

        /* reset view state */
        roundLayout.setBackgroundColor(Color.TRANSPARENT);
        itemView.setTag(id);
        ivBigImage.setVisibility(View.GONE);
        btCheck.setVisibility(View.GONE);
        cvInfos.setVisibility(View.GONE);
        ivSmallImage.setVisibility(View.GONE);
        ivSmall2Image.setVisibility(View.GONE);
        ivSmall3Image.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);

        /* Load default content date */
        String dateString = null;
        // A date label is built only when dates are allowed and the item is dated, not virtual,
        // not outsourced and not under a page.
        if (!disableDate && content.hasParentWithKind("edo#page") == false &&
                content.isVirtual() == false && content.isOutsource() == false && content.hasDate()) {
            dateString = MSDate.fromUTC(content.getPageDate()).toString();
        }

        // Set color
        int contentColor;
        // While onboarding runs, every row uses the half-transparent theme item background instead
        // of its own color.
        if (OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS) {
            contentColor = Colors.adjustAlpha(ETheme.itemBackgroundColor, 0.5f);
        } else {
            contentColor = content.getUIColor(themeColor);
        }

        // A content color of 0 means no color, and it falls back to the default color, or to
        // transparent when the default is null.
        int baseColor = defaultColor != null ? defaultColor : Color.TRANSPARENT;
        contentColor = contentColor != 0 ? contentColor : baseColor;

        int itemBackgroundBaseColor = contentColor;
        int colorViewColor = Color.TRANSPARENT;
        boolean hasItemBackground = true;

        // no color set
        if (itemBackgroundBaseColor == baseColor) {
            itemBackgroundBaseColor = contentColor;
            hasItemBackground = false;
        }
        // Non-task content shows its color on the side color view
        else if (content.isTask() == false) {
            hasItemBackground = false;
            itemBackgroundBaseColor = baseColor;
            colorViewColor = Colors.darker(contentColor);
        }

        // All images color
        colorView.setBackgroundColor(colorViewColor);
        int textColor;
        // Text contrasts with the side strip when there is one, otherwise with the row background;
        // a transparent result falls back to the theme value color.
        if (colorViewColor == Color.TRANSPARENT) {
            textColor = Colors.getContrastColor(itemBackgroundBaseColor);
        } else {
            int colorViewColorContrastColor = Colors.getContrastColor(colorViewColor);
            textColor = colorViewColorContrastColor;

        }
        if (textColor == Color.TRANSPARENT) {
            textColor = ETheme.valueColor;
        }
        // Icons are 16 px when there is no side strip and 12 px when there is one.
        int smallImageColorSize = colorViewColor == Color.TRANSPARENT ? BIG_ICON_IMAGE_SIZE : 12;

        if (hasItemBackground) {
            roundLayout.setBackground(Colors.getColorWithRadius(itemBackgroundBaseColor, radius));
        } else {
            roundLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        // The chip colors are derived from the row background, and the badge icons are tinted with
        // the chip text color.
        int dateBackgroundColor = SmallInfosContainer.getBackgroundColorFrom(itemBackgroundBaseColor);
        int dateTextColor = SmallInfosContainer.getTintColorFromBackgroundColor(dateBackgroundColor);
        int descTextColor = Colors.getVisibleColor(itemBackgroundBaseColor, Colors.get(R.color.tintColorPrimary), Colors.get(R.color.tintColorSecondary));

        cvInfos.setBackground(Colors.getColorWithRadius(dateBackgroundColor, radius));
        tvTime.setTextColor(dateTextColor);
        tvDesc.setTextColor(descTextColor);

        /* Load UI content */

        Float alpha = 1f;

        /* date or time */
        // only for done tasks, we don't display start time
        if (isDone == false) {
            // task it is an alarm
            if (content.getLocalStartDate() != null) {
                // If a date label exists it is shown instead of the start time; done tasks show
                // neither.
                String timeString;
                if (dateString != null) {
                    timeString = dateString;
                } else {
                    timeString = new MSDate(content.getLocalStartDate().longValue()).getTimeString();
                }
                cvInfos.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(timeString);
                TextViews.setDefaultBoldTypeface(tvTime);
                // The bell goes in the third small slot, so it can appear beside the attachment or
                // recurrence icon.
                if (content.hasAlarms()) {
                    cvInfos.setVisibility(View.VISIBLE);
                    ivSmall3Image.setVisibility(View.VISIBLE);
                    ivSmall3Image.setImageDrawable(AgendaIcons.bell(dateTextColor, SMALL_INFO_IMAGE_SIZE));
                }
            } else if (dateString != null) {
                cvInfos.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(dateString);
                TextViews.setDefaultBoldTypeface(tvTime);
            }
        }
        /* Show description */
        // attachment
        if (Lists.size(content.getAttachments()) > 0) {
            cvInfos.setVisibility(View.VISIBLE);
            ivSmallImage.setVisibility(View.VISIBLE);
            ivSmallImage.setImageDrawable(Icons.attach(dateTextColor, SMALL_INFO_IMAGE_SIZE));
        }
        // description
        else if (Strings.isNotEmpty(content.getDescription())) {
            cvInfos.setVisibility(View.VISIBLE);
            ivSmall2Image.setVisibility(View.VISIBLE);
            ivSmall2Image.setImageDrawable(Icons.quote(dateTextColor, SMALL_INFO_IMAGE_SIZE));
        }

        /* Show task button and text */
        if (content.isTask() || content.isTextContent()) {

            if (content.isTask()) {

                // The check button and its image are hidden for original items; the task alpha
                // then depends on whether the task is done.
                boolean isButtonVisible = !content.isOriginal();
                btCheck.setVisibility(isButtonVisible ? View.VISIBLE : View.GONE);
                ivBigImage.setVisibility(isButtonVisible ? View.VISIBLE : View.GONE);
                AgendaUI.Tasks.setTaskButton(descTextColor, smallImageColorSize, ivBigImage, btCheck, id, isDone, null);
                alpha = AgendaUI.Tasks.getTaskAlpha(isDone, null);
                // Show badge if task is recurrent
                if (content.isRecurrent()) {
                    cvInfos.setVisibility(View.VISIBLE);
                    ivSmallImage.setVisibility(View.VISIBLE);
                    ivSmallImage.setImageDrawable(AgendaIcons.recurrence(dateTextColor, SMALL_INFO_IMAGE_SIZE));
                }
            }
            /* Show internal content */
            tvDesc.setVisibility(View.VISIBLE);
            // Text is preferred; otherwise the placeholder is shown in a light font at 70% alpha.
            // When both are empty the placeholder is still set, in the regular font.
            if (Strings.isNotEmpty(content.getText())) {
                tvDesc.setText(content.getText());
                UIFont.setRowRegular(tvDesc);
            } else if (Strings.isNotEmpty(content.getPlaceholder())) {
                tvDesc.setText(content.getPlaceholder());
                descTextColor = Colors.adjustAlpha(descTextColor, 0.7f);
                tvDesc.setTextColor(descTextColor);
                UIFont.setRowLight(tvDesc);
            } else {
                tvDesc.setText(content.getPlaceholder());
                UIFont.setRowRegular(tvDesc);
            }
        } else {
            // Default setting for the description

            int imageBackDesc = Colors.darker(colorViewColor, 20.0F);
            ivBigImage.setBackground(Images.backgroundColorCircle(colorViewColor, 1, imageBackDesc));

            UIFont.setRowRegular(tvDesc);
        }

        // Custom UI for some content
        if (content.isLink()) {
            ivBigImage.setVisibility(View.VISIBLE);
            ivBigImage.setImageDrawable(Icons.Pickers.link(textColor, smallImageColorSize));
            tvDesc.setVisibility(View.VISIBLE);
            // A link shows its name, then its text, then its web address, whichever is first
            // non-null.
            if (content.getName() != null) {
                tvDesc.setText(content.getName());
            } else if (content.getText() != null) {
                tvDesc.setText(content.getText());
            } else {
                tvDesc.setText(content.getWebLink());
            }
        } else if (content.isTaskList()) {
            ivBigImage.setVisibility(View.VISIBLE);
            ivBigImage.setImageDrawable(Icons.Pickers.project(textColor, smallImageColorSize));
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(content.getName());
        } else if (content.isNote()) {
            ivBigImage.setVisibility(View.VISIBLE);
            ivBigImage.setImageDrawable(Icons.Pickers.project(textColor, smallImageColorSize));
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(content.getTitleFromText());
        } else if (content.isProject()) {
            ivBigImage.setVisibility(View.VISIBLE);
            ivBigImage.setImageDrawable(Icons.Pickers.project(textColor, smallImageColorSize));
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(content.getName());
        }

        // Open project
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // otherwise propagate the click to the parent
                if (clickToOpenContent) {
                    ContentRowViewHolder.this.open(view);
                } else {
                    Views.performParentClick(view);
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press always opens the content menu, whatever clickToOpenContent is.
                // Returning true consumes the event.
                open(v);
                return true;
            }
        });

        // Text colors are applied again at the end, so the description keeps any placeholder
        // dimming; alpha is 1 unless the task rule changed it.
        tvTime.setTextColor(dateTextColor);

        tvDesc.setTextColor(descTextColor);
        itemView.setAlpha(alpha);
    }

    /**
     * Opens the content menu for the last bound item, anchored to the given view.
     */
    public void open(View v) {
        ContentMenu.open(v.getContext(), content, v);
    }
}
