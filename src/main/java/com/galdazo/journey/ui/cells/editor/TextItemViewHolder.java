/*
 * Binds text or title content into the inherited editable etPlus field inside a card. Styling,
 * hint and top margin differ between titles and body text, and links are added after the text is
 * set. The return-key and backspace hooks call back into a TextEditorAdapter to insert or remove
 * contents. Without that adapter they only report whether the key was handled.
 */
package com.galdazo.journey.ui.cells.editor;

import android.graphics.Color;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.ContentsAdapter;
import com.galdazo.journey.ui.adapters.TextEditorAdapter;
import com.galdazo.journey.ui.utils.AgendaIcons;

import io.edo.db.EResource;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.ui.views.EditTextPlus;
import io.edo.ui.views.SmallInfosContainer;
import io.edo.ui.views.TextViews;
import io.edo.utils.AndroidOS;
import io.edo.utils.Colors;
import io.edo.utils.Lists;

import java.util.ArrayList;
import java.util.List;

public class TextItemViewHolder extends BaseEditorViewHolder {


    public CardView cardView;
    public LinearLayout llContent;
    View topMargin;

    /**
     * With borders the card falls back to the theme background; without them it falls back to
     * transparent.
     */
    boolean borders = true;
    boolean limitTextRows = false;

    /**
     * The id from the last bind, passed to loadTextEditor.
     */
    public String contentId;

    public TextItemViewHolder(ContentsAdapter adapter, View itemView, boolean limitRows, boolean addBorders) {
        super(adapter.mActivity, itemView);

        // textEditorAdapter is set only for a TextEditorAdapter.
        if(adapter instanceof TextEditorAdapter) {
            this.textEditorAdapter = (TextEditorAdapter)adapter;
        }

        borders = addBorders;
        limitTextRows = limitRows;

        cardView = itemView.findViewById(R.id.card_view);
        llContent = itemView.findViewById(R.id.ll_contentLayout);
        topMargin = itemView.findViewById(R.id.top_margin);

        etPlus = itemView.findViewById(R.id.tv_desc);
        // Makes links in the text clickable. The click listeners below then forward taps that are
        // not on links to itemView.
        etPlus.setMovementMethod(LinkMovementMethod.getInstance());

        etPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Views.performActionAvoidingLinkClick(etPlus, new Runnable() {
                    @Override
                    public void run() {
                        itemView.performClick();
                    }
                });
            }
        });

        etPlus.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return Views.performActionAvoidingLinkClick(etPlus, new Runnable() {
                    @Override
                    public void run() {
                        itemView.performLongClick();
                    }
                });
            }
        });


        // Keeps the text selectable even though the view also handles clicks.
        etPlus.setTextIsSelectable(true);

        // setTextCursorDrawable exists only from API 29. A null drawable means no cursor is drawn.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            etPlus.setTextCursorDrawable(null);
        }
    }


    @Override
    public void setContent(int pos, EResource parent, EResource content, EResource contentReference, int _tintColor) {
        this.contentParent = parent;
        this.content = content;
        this.contentId = content.getId();

        List<SmallInfosContainer.Item> infos = new ArrayList<SmallInfosContainer.Item>();

        // Content with its own colour uses it; otherwise the fallback is chosen by borders.
        int backgroundColor = content.getUIColor( (borders) ? ETheme.itemBackgroundColor : Color.TRANSPARENT);

        cardView.setCardBackgroundColor(backgroundColor);

        if(!borders && !content.hasColor()) {
            AndroidOS.hasLollipop();
        }

        llContent.setBackgroundColor(Color.TRANSPARENT);

        // Titles get a bold 25-size font, the title hint and a top margin except at position 0.
        // Body text gets a regular 15-size font, the writeHere hint and no margin.
        if(content.isTitle()){
            TextViews.setInputEnabled(etPlus, true, true, true, false);
            TextViews.setKeyboardReturnDone(etPlus, true);
            TextViews.setDefaultBoldTypeface(etPlus);
            etPlus.setTextSize(25);
            // The first row gets no top margin, so a leading title sits at the top of the list.
            topMargin.setVisibility(pos==0? View.GONE : View.VISIBLE);
            etPlus.setHint(R.string.title);
        } else {
            TextViews.setInputEnabled(etPlus, true, true, true, false);
            TextViews.setKeyboardReturnDone(etPlus, false);
            TextViews.setDefaultTypeface(etPlus);
            etPlus.setTextSize(15);
            topMargin.setVisibility(View.GONE);
            etPlus.setHint(R.string.writeHere);
        }

        etPlus.setText(content.getText());
        // Runs after setText because Linkify scans the text currently in the view, marking web,
        // email, phone and map links.
        Linkify.addLinks(etPlus, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);

        // Picks the primary or secondary tint, whichever is visible on the background. It is used
        // for the text colour below.
        _tintColor = Colors.getVisibleColor(backgroundColor , Colors.tintColorPrimary, Colors.tintColorSecondary);

        if(content.isPinned()) {
            infos.add(new SmallInfosContainer.Item(AgendaIcons.pinnedFilled()));
        }

        EResource firstPage = content.getFirstCollection();
        if(firstPage != null) {
            infos.add(new SmallInfosContainer.Item(Icons.folderFilled(), firstPage.getName()));
        }

        int attachs = Lists.size(content.getAttachments());
        if(attachs > 0) {
            infos.add(new SmallInfosContainer.Item(Icons.attach(), attachs + ""));
        }

        etPlus.setTextColor(_tintColor);

        this.setInfos(infos, backgroundColor);

        // Called after the text and styling are set, with the content id stored above.
        loadTextEditor(contentId);

        // Applied last, so content that may not be edited still shows its text and chips but
        // cannot be edited.
        etPlus.setEnabled(content.isEditAllowed());
    }




    @Override
    public boolean returnKeyWasTapped() {
        boolean keyIsAvailable = false;
        if(content == null || !content.isValid()) return keyIsAvailable;

        if(content.isTitle()) {
            keyIsAvailable = true;

            if(textEditorAdapter == null || !textEditorAdapter.isReturnToAddTextEnabled()) {
                return true;
            }

            textViewDidEndEditing();

            // A cursor at 0 inserts the new plain text before the title; any other position
            // inserts it after.
            boolean isFirstPosition = (etPlus.getSelectionStart() == 0);

            if(isFirstPosition) {
                textEditorAdapter.addPlainTextBeforeContent(content.getId(), false);
            } else {
                textEditorAdapter.addPlainTextAfterContent(content.getId(), false);
            }
        }

        return keyIsAvailable;
    }

    @Override
    public boolean backspaceWasTappedWhenTextIsEmpty() {
        boolean backAvailable = false;
        if(content == null || !content.isValid()) return backAvailable;
        if(textEditorAdapter == null || textEditorAdapter.getItemCount() <= 1) return backAvailable;

        backAvailable = true;
        textEditorAdapter.removeContent(content.getId());

        return backAvailable;
    }
}
