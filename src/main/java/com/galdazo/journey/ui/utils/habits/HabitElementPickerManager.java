/*
 * Builds a grid of tappable pickers for a habit's elements. setToRecyclerView turns each element
 * into a HabitElementPickerItem with a title, an icon tinted by the theme value color and an
 * optional background color. It then installs a grid layout manager and a GridRecyclerViewAdapter
 * on the RecyclerView. Taps go to a HabitPickersActionSheetClickListener with the row position and
 * the element's id. getElementIfThereIsOneOnly lets callers skip the grid when there is nothing to
 * choose.
 */
package com.galdazo.journey.ui.utils.habits;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.galdazo.journey.R;

import io.edo.db.EResource;
import io.edo.ui.adapters.BaseAdapterRV;
import io.edo.ui.adapters.WrapContentGridLayoutManager;
import io.edo.ui.adapters.viewholders.ProgressViewHolderBase;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.utils.Colors;
import io.edo.utils.Lists;

import java.util.ArrayList;

public class HabitElementPickerManager
{
    EResource habit;
    RecyclerView mRecyclerView;

    public interface HabitPickersActionSheetClickListener
    {
        /**
         * position is the index in the picker list, which matches the index in habit.getElements()
         * because items are added in order with none skipped. resourceId is that element's id.
         */
        void onElementClick( int position, String resourceId );
    }

    public HabitElementPickerManager( EResource habit )
    {
        this.habit = habit;
    }

    /**
     * Returns the only element when the habit is valid and has exactly one. It returns null for
     * zero, two or more elements, for a null habit, or for an invalid Realm object.
     */
    public EResource getElementIfThereIsOneOnly()
    {
        if( habit == null ||  !habit.isValid() ) return null;
        int count = Lists.size( habit.getElements() );

        if( count == 1 )
        {
            return habit.getElements().get( 0 );
        }

        return null;
    }

    public void setToRecyclerView( RecyclerView rv, HabitPickersActionSheetClickListener listener )
    {
        // Stored before the validity check, so an invalid habit leaves the view recorded but with
        // no layout manager or adapter.
        mRecyclerView = rv;

        if( habit == null ||  !habit.isValid() ) return;

        int count = Lists.size( habit.getElements() );
        ArrayList<HabitElementPickerItem> pickers = new ArrayList<>();

        if( count > 0 )
        {
            // Every picker uses the same theme value color for its title and icon.
            int textColor = ETheme.valueColor;

            for ( EResource habitElement : habit.getElements() )
            {
                String title = HabitsTitlesManager.getTitleFromElement( habitElement );
                Drawable icon = HabitIconsManager.getIconForElement( habitElement, textColor );
                // Can be null, for example for meal elements, which have icons but no color.
                // setContent then supplies the theme background.
                Integer backgroundColor = HabitColorsManager.getColorForElement( habitElement );
                pickers.add( new HabitElementPickerItem( habitElement.getId(), title, textColor, icon, backgroundColor) );
            }
        }

        int columns = Views.columnsFrom( count );
        rv.setLayoutManager( new WrapContentGridLayoutManager( mRecyclerView.getContext(), columns ) );
        GridRecyclerViewAdapter rvAdapter = new GridRecyclerViewAdapter( mRecyclerView, pickers, listener );
        rv.setAdapter( rvAdapter );
    }

    public class HabitElementPickerItem
    {
        String id;
        String title;
        Drawable icon;
        int textColor;
        /**
         * Null until setContent fills in ETheme.backgroundColor, and that fallback is written back
         * into the item.
         */
        Integer pickerColor;

        public HabitElementPickerItem( String id, String title, int textColor, Drawable icon, Integer pickerColor )
        {
            this.id = id;
            this.title = title;
            this.textColor = textColor;
            this.icon = icon;
            this.pickerColor = pickerColor;
        }
    }

    public class GridRecyclerViewAdapter extends BaseAdapterRV<HabitElementPickerItem, GridRecyclerViewAdapter.PickerGridVH>
    {
        HabitPickersActionSheetClickListener mListener;

        public class PickerGridVH extends ProgressViewHolderBase
        {
            public MaterialCardView cardView;
            public ImageView ivIcon;
            public TextView tvTitle;
            HabitElementPickerItem picker;

            public PickerGridVH( View v )
            {
                super( v );

                cardView = v.findViewById( R.id.card_view );
                ivIcon = v.findViewById( R.id.iv_icon );
                tvTitle = v.findViewById( R.id.tv_title );
            }

            public void setContent( HabitElementPickerItem picker )
            {
                this.picker = picker;

                if( picker.pickerColor == null ) picker.pickerColor = ETheme.backgroundColor;

                tvTitle.setText( picker.title );
                tvTitle.setTextColor( picker.textColor );
                ivIcon.setImageDrawable( picker.icon );
                // The icon tint is a contrast color computed from the card's fill, which is either
                // a mood color or the theme background.
                Views.setTintColor( ivIcon, Colors.getContrastColor( picker.pickerColor ) );
                cardView.setBackgroundTintList( ColorStateList.valueOf( picker.pickerColor ) );
            }

            @Override public View getSwipeableContainerView() { return null; }
        }

        public GridRecyclerViewAdapter( RecyclerView rv, ArrayList<HabitElementPickerItem> items, HabitPickersActionSheetClickListener listener )
        {
            super( rv, items );
            mListener = listener;
        }

        @Override
        public PickerGridVH getViewHolder(View view, int viewType)
        {
            return new PickerGridVH(view);
        }

        @Override
        public void onBindViewHolder( PickerGridVH view, HabitElementPickerItem picker, int position )
        {
            view.setContent( picker );

            if( mListener != null )
            {
                // The click listener is attached only when one was given. It reports the position
                // and picker captured at bind time.
                view.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        if( mListener != null ) mListener.onElementClick( position, picker.id );
                    }
                });
            }
        }

        @Override
        public int getLayoutRes( int viewType )
        {
            return R.layout.grid_item_picker;
        }
    }
}
