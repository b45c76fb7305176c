/*
 * Builds a row of small cards inside a LinearLayout, each card holding optional tinted icons and
 * bold labels; callers place the row through getView. Item is a plain data holder. addItems turns
 * items into InfoContainerView cards, and each card creates an InfoImageView for an item's image
 * and an InfoTextView for its text. The background and tint fields are shared state that is read
 * only when addItems builds cards, so the color setters must be called before adding items; cards
 * already built keep their old colors. By default the card background uses the theme tint color
 * and the content uses the theme background color.
 */
package io.edo.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import io.edo.edobase.R;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.utils.Colors;
import io.edo.utils.Dimensions;
import io.edo.utils.Lists;

import java.util.List;

public class SmallInfosContainer
{
    /**
     * Converted from dp once, when the class loads: cards are 15 dp high, icons 10 by 10 dp, and
     * the 5 dp separator is used as each card's right margin and, halved, as each label's left
     * margin.
     */
    public static int MAX_CONTAINER_HEIGHT = (int)Dimensions.toPx(15f);
    public static int MAX_CONTENT_HEIGHT = (int)Dimensions.toPx(10f);
    public static int SEPARATOR_SIZE = (int)Dimensions.toPx(5f);

    Context context;
    int backgroundColor = ETheme.tintColor;
    int tintColor = ETheme.backgroundColor;

    private ViewGroup container;

    /**
     * Only the row is created from the given context; the cards and their children are inflated
     * through Views.get.
     */
    public SmallInfosContainer(Context context)
    {
        this.container = new LinearLayout(context);
    }

    public SmallInfosContainer removeAllViews()
    {
        this.container.removeAllViews();
        return this;
    }

    /**
     * Appends to the row without clearing it, so call removeAllViews first to replace the content.
     * When Lists.size reports zero, nothing is added. For example, three items with
     * oneContainerPerItem true give three cards of one item each; with false they give one card
     * holding all three items' views in list order.
     */
    public SmallInfosContainer addItems(final List<Item> items, boolean oneContainerPerItem)
    {
        if(Lists.size(items) > 0)
        {
            if(oneContainerPerItem)
            {
                for(Item item : items)
                {
                    this.container.addView(new InfoContainerView(this.tintColor).setItem(item).setBackgroundColor(this.backgroundColor).getView());
                }
            }
            else
            {
                this.container.addView(new InfoContainerView(this.tintColor).setItems(items).setBackgroundColor(this.backgroundColor).getView());
            }
        }
        return this;
    }

    public void setItemsBackgroundColor(int backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    public void setItemsTintColor(int tintColor)
    {
        this.tintColor = tintColor;
    }

    /**
     * With isBackgroundColor true, the card background is derived from mainColor through
     * getBackgroundColorFrom and the tint is its full-alpha contrast color. With false, mainColor
     * itself becomes the background and the contrast tint is drawn at 50% alpha.
     */
    public void setItemsColorsFrom(int mainColor, boolean isBackgroundColor)
    {
        if(isBackgroundColor)
        {
            this.backgroundColor = SmallInfosContainer.getBackgroundColorFrom(mainColor);
        }
        else
        {
            this.backgroundColor = mainColor;
        }

        this.tintColor = SmallInfosContainer.getTintColorFromBackgroundColor(this.backgroundColor);
        if(!isBackgroundColor)
        {
            this.tintColor = Colors.adjustAlpha(this.tintColor, 0.5f);
        }
    }

    public ViewGroup getView()
    {
        return this.container;
    }

    /**
     * Zero is replaced by the theme item background before use. Light colors are darkened by 10
     * and other colors lightened by 35, so the result always differs from its input.
     */
    public static int getBackgroundColorFrom(int mainColor)
    {
        if(mainColor == 0)
        {
            mainColor = ETheme.itemBackgroundColor;
        }
        return Colors.isLight(mainColor) ? Colors.darker(mainColor, 10f) : Colors.lighter(mainColor, 35f);
    }

    public static int getTintColorFromBackgroundColor(final int backgroundColor)
    {
        return Colors.getContrastColor(backgroundColor);
    }

    /**
     * Either field may be null; a null image or null text simply produces no view for that part.
     */
    public static class Item
    {
        int backgroundColor;
        public Drawable image;
        public String text;

        public Item(Drawable drawable)
        {
            super();
            this.image = drawable;
        }

        public Item(Drawable drawable, String text)
        {
            this(drawable);
            this.text = text;
        }

        public Item(String text)
        {
            this.text = text;
        }
    }

    /**
     * Card view for one or more items. Its tint is stored here and applied only to children that
     * addItem creates later.
     */
    public static class InfoContainerView
    {
        private CardView cardView;

        public int tintColor;
        public View rootView;
        public ViewGroup container;

        public InfoContainerView(final int tintColor)
        {
            this.tintColor = tintColor;
            this.rootView = Views.get(R.layout.layout_small_info_container);
            this.cardView = rootView.findViewById(R.id.card_view);
            this.container = rootView.findViewById(R.id.ll_container);
            // The card wraps its content in width, is fixed at the 15 dp height, keeps a separator
            // gap on its right and is centered.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MAX_CONTAINER_HEIGHT);
            params.rightMargin = SEPARATOR_SIZE;
            params.gravity = Gravity.CENTER;
            this.cardView.setLayoutParams(params);
        }

        public InfoContainerView setBackgroundColor(final int backgroundColor)
        {
            this.cardView.setCardBackgroundColor(backgroundColor);
            return this;
        }

        /**
         * Clears the card first, so calling this again replaces the content; a null or empty list
         * leaves the card empty.
         */
        public InfoContainerView setItems(final List<Item> items)
        {
            this.container.removeAllViews();
            if(Lists.size(items) > 0)
            {
                for(Item item : items)
                {
                    this.addItem(item);
                }
            }
            return this;
        }

        public InfoContainerView setItem(final Item item)
        {
            this.container.removeAllViews();
            this.addItem(item);
            return this;
        }

        /**
         * item must not be null, because its fields are read directly. An item with both an image
         * and text adds an icon followed by a label.
         */
        public InfoContainerView addItem(final Item item)
        {
            if(item.image != null)
            {
                this.container.addView(new InfoImageView().setTintColor(this.tintColor).set(item.image).getView());
            }
            if(item.text != null)
            {
                this.container.addView(new InfoTextView().setTintColor(this.tintColor).set(item.text).getView());
            }
            return this;
        }

        public View getView()
        {
            return this.rootView;
        }
    }

    /**
     * Icon view forced to a 10 by 10 dp square, whatever the drawable's own size; the tint goes
     * through Views.setTintColor.
     */
    public static class InfoImageView
    {
        public View rootView;
        public ImageView ivImage;

        public InfoImageView()
        {
            this.rootView = Views.get(R.layout.layout_small_info_image);
            this.ivImage = rootView.findViewById(R.id.iv_image);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MAX_CONTENT_HEIGHT, MAX_CONTENT_HEIGHT);
            this.ivImage.setLayoutParams(params);
        }

        public InfoImageView setTintColor(final int tintColor)
        {
            Views.setTintColor(this.ivImage,tintColor);
            return this;
        }

        public InfoImageView set(Drawable drawable)
        {
            this.ivImage.setImageDrawable(drawable);
            return this;
        }

        public View getView()
        {
            return this.rootView;
        }
    }

    public static class InfoTextView
    {
        public View rootView;
        public TextView tvText;

        public InfoTextView()
        {
            this.rootView = Views.get(R.layout.layout_small_info_text);
            this.tvText = rootView.findViewById(R.id.tv_text);
            TextViews.setDefaultBoldTypeface(this.tvText);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Integer division halves the separator's pixel value, so an odd pixel count rounds
            // down.
            params.leftMargin = SEPARATOR_SIZE/2;
            this.tvText.setLayoutParams(params);
        }

        public InfoTextView setTintColor(final int tintColor)
        {
            this.tvText.setTextColor(tintColor);
            return this;
        }

        public InfoTextView set(String text)
        {
            this.tvText.setText(text);
            return this;
        }

        public View getView()
        {
            return this.rootView;
        }
    }
}
