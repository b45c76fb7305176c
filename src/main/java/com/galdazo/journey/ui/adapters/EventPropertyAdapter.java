/*
 * Shows a list of event properties as RecyclerView rows, each with an optional icon, an HTML
 * title, an optional HTML value and any extra views placed in a container. The adapter uses one
 * layout for every row, wraps it in ViewHolder and passes each EventProperty to
 * ViewHolder.setContent, which reapplies theme colours before filling the widgets.
 * ContactViewHolder separately shows a contact with a thumbnail or fallback icon and a subtitle
 * built from email and status; this adapter does not create it.
 */
package com.galdazo.journey.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.utils.AgendaIcons;

import io.edo.db.EResourceContact;
import io.edo.ui.adapters.BaseAdapterRV;
import io.edo.ui.thumbs.ThumbnailLoader;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.utils.Lists;
import io.edo.utils.Strings;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * fill an event property onto an html text view widget
 */
public class EventPropertyAdapter extends BaseAdapterRV<EventPropertyAdapter.EventProperty,EventPropertyAdapter.ViewHolder> {

    public EventPropertyAdapter(RecyclerView rv, List<EventProperty> objects) {
        super(rv, objects);

    }

    @Override
    public ViewHolder getViewHolder(View v, int viewType) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder view, EventProperty item, int position) {
        view.setContent(item);
    }

    @Override
    public int getLayoutRes(int viewType) {
        // The same layout serves every view type, so viewType is not used here.
        return R.layout.editor_list_item_event_property;
    }


    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        ThumbnailLoader thumbnailLoader = new ThumbnailLoader(0);
        ImageView ivPhoto;
        TextView tvTitle;
        TextView tvSubtitle;

        public ContactViewHolder(View v) {
            super(v);
            ivPhoto = (ImageView) v.findViewById(R.id.iv_photo);
            tvTitle = (TextView) v.findViewById(R.id.tv_title);
            tvSubtitle = (TextView) v.findViewById(R.id.tv_subtitle);
        }


        public void setContent(EResourceContact obj) {
            // Colours are read from ETheme on every bind, so a reused row takes the current
            // values.
            loadUITheme();
            String subtitle = "";

            // This icon is passed to the loader and is also shown directly when the contact has no
            // thumbnail.
            Drawable errorDrawable = AgendaIcons.contact();

            //here we have to load the photo thumbnail
            if(obj.getThumbnail()!=null){
                thumbnailLoader.setImage(obj.getThumbnail(),ivPhoto,errorDrawable,false,false,true);
                ivPhoto.setVisibility(View.VISIBLE);
            }else {
                ivPhoto.setImageDrawable(errorDrawable);
                ivPhoto.setVisibility(View.VISIBLE);
            }

            //title and subtitle
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(obj.getDisplayName());


            //subtitle

            String email=obj.getEmail()!=null?obj.getEmail():"";
            if (obj.isOrganizer()) {
                subtitle = email+(!email.equals("")?"\n":"")+Strings.get(R.string.organizer);
            } else {
                 subtitle = email+(!email.equals("")?"\n":"")+obj.getResponseStatusUI();

            }
            tvSubtitle.setText(subtitle);
            tvSubtitle.setVisibility(View.VISIBLE);


        }

        public void loadUITheme() {
            tvTitle.setTextColor(ETheme.tintColor);
            tvSubtitle.setTextColor(ETheme.valueColor);
        }

    }



    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView ivIcon;
        HtmlTextView tvName;
        HtmlTextView tvValue;
        LinearLayout llContainer;

        public ViewHolder(View v) {

            super(v);
            ivIcon = (ImageView) v.findViewById(R.id.imageView);
            tvName = (HtmlTextView) v.findViewById(R.id.tv_name);
            tvValue = (HtmlTextView) v.findViewById(R.id.tv_value);
            llContainer = (LinearLayout) v.findViewById(R.id.ll_container);

        }


        public void setContent(EventProperty item){

            loadUITheme();
            // Both branches set visibility, because a recycled holder keeps the state of its
            // previous item.
            if(item.image!=null) {
                ivIcon.setImageDrawable(item.image);
                ivIcon.setVisibility(View.VISIBLE);
            }else{
                ivIcon.setVisibility(View.GONE);
            }

            tvName.setVisibility(View.VISIBLE);
            tvName.setHtml(item.title);



            if(item.subtitle!=null){

                tvValue.setHtml(item.subtitle);
                tvValue.setVisibility(View.VISIBLE);
            }else{
                // The text is cleared as well as hidden, so a recycled row keeps no old value.
                tvValue.setText(null);
                tvValue.setVisibility(View.GONE);
            }

            //clear the views of a previous binding before adding the current ones
            llContainer.removeAllViews();
            // The loop runs only when the item carries at least one extra view.
            if(Lists.size(item.views)>0){
                for(View bView:item.views  ){
                    // A View may have only one parent, and addView throws if it already has one,
                    // so each view is detached first, for example from the row that showed it
                    // before.
                    Views.removeFromParent(bView);

                    llContainer.addView(bView);

                }
            }

            // Text is selectable only when the row has no action; passing a null action replaces
            // any click listener left from an earlier binding.
            tvName.setTextIsSelectable(item.action==null);
            tvValue.setTextIsSelectable(item.action==null);
            itemView.setOnClickListener(item.action);

        }

        public void loadUITheme(){
            tvName.setTextColor(ETheme.tintColor);
            tvValue.setTextColor(ETheme.valueColor);
            Views.setTintColor(ivIcon, ETheme.listIconColor);
        }


    }

    /**
     * Plain data for one row; the fields are read directly by ViewHolder.setContent.
     */
    public static class EventProperty {

        public Drawable image;
        public String title;
        public String subtitle;
        public View.OnClickListener action;
        /**
         * Starts as an empty list, so rows built with the first constructor add no extra views.
         */
        List<View> views = new ArrayList<>();

        public EventProperty(Drawable image, String title, String subtitle ,View.OnClickListener action){
            this.image = image;
            this.title = title;
            this.subtitle = subtitle;
            this.action = action;
        }

        public EventProperty(Drawable image, String title, String subtitle ,List<View> views ,View.OnClickListener action){
            this.image = image;
            this.title = title;
            this.subtitle = subtitle;
            // The list is stored as given, and its views are moved into whichever row binds this
            // property.
            this.views = views;
            this.action = action;
        }
    }
}
