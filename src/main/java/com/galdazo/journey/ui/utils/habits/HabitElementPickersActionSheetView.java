/*
 * Action sheet that lets the user pick one element of a habit from the grid built by
 * HabitElementPickerManager. A tap records the choice and closes the sheet. 250 ms later,
 * startAction reports the choice to the listener given to show. A habit with exactly one element
 * skips the sheet, and that element is reported at once.
 */
package com.galdazo.journey.ui.utils.habits;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.CustomActionSheetView;
import io.edo.ui.utils.ETheme;
import io.edo.utils.DispatchQueue;

public class HabitElementPickersActionSheetView extends CustomActionSheetView
{
    HabitElementPickerManager manager;
    String mTitle;

    String lastSelectionId;
    Integer lastSelectionPosition;

    HabitElementPickerManager.HabitPickersActionSheetClickListener mListener;

    public HabitElementPickersActionSheetView( BaseActivity context, String title, EResource habit)
    {
        super( context );
        mTitle = title;
        // Without an explicit title, a valid habit's own title is used.
        if( mTitle == null && habit != null && habit.isValid() ) mTitle = habit.getTitle();

        manager = new HabitElementPickerManager( habit );
    }

    @Override
    public void onViewCreated(View v)
    {

        v.setBackgroundColor( ETheme.itemBackgroundColor );

        TextView tvTitle = v.findViewById( R.id.tv_title );
        tvTitle.setText( mTitle );
        tvTitle.setTextColor( ETheme.tintColor );

        RecyclerView recyclerView = v.findViewById( R.id.my_recycler_view );

        manager.setToRecyclerView( recyclerView, new HabitElementPickerManager.HabitPickersActionSheetClickListener() {
            @Override
            public void onElementClick( int position, String resourceId)
            {
                lastSelectionPosition = position;
                lastSelectionId = resourceId;

                // The sheet is dismissed first and the choice is reported after the delay, so the
                // listener runs only after dismiss has been called.
                dismiss();
                DispatchQueue.main().asyncAfter(new Runnable() {
                    @Override
                    public void run()
                    {
                        startAction();
                    }
                }, 250L );
            }
        });
   }

   public void startAction()
   {
       // Reports only a complete selection, then clears it, so a repeated call reports nothing.
       if( mListener != null && lastSelectionId != null && lastSelectionPosition != null ) mListener.onElementClick( lastSelectionPosition, lastSelectionId );
       lastSelectionPosition = null;
       lastSelectionId = null;
   }

    public void show( HabitElementPickerManager.HabitPickersActionSheetClickListener listener )
    {
        mListener = listener;

        EResource elementCandidate = manager.getElementIfThereIsOneOnly();

        if( elementCandidate != null )
        {
            // The listener is called directly with position 0 and the sheet is never shown. On
            // this path the listener must be non-null, because it is dereferenced here.
            listener.onElementClick( 0, elementCandidate.getId() );
        }
        else
        {
            super.show();
        }
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.layout_pickers_grid;
    }
}
