/*
 * Dialog-driven edits of a habit: renaming it, and deleting its contents for a single page date.
 * Both actions confirm through a dialog, write through DBManager, and return to the UI thread with
 * runOnUiThread to report the result. Renaming sits behind the premium lock, while deletion checks
 * ownership after the user confirms.
 */
package com.galdazo.journey.ui.utils.habits;

import android.app.Activity;
import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.utils.PremiumUtils;

import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.dialogs.EdoDialogEditName;
import io.edo.ui.utils.EShareUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmResults;

public class HabitEditorManager
{
    public static void renameHabit( final Activity activity, String habitId, String title )
    {
        // Nothing more is shown when access is denied, because the lock screen takes over.
        if( PremiumUtils.showPremiumLock( activity ) ) return;

        EdoDialogEditName alert = new EdoDialogEditName( activity, title );
        alert.setTitle( R.string.rename );
        alert.setPositiveButtonText( R.string.save );

        alert.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                alert.dismiss();
                // The entered name is read after the dialog is dismissed. Empty input silently
                // discards the rename.
                String newTitle = alert.getName();

                if( Strings.isNotEmpty( newTitle ))
                {
                    DBManager.async( new DBManager.Transaction() {
                        @Override
                        public void execute(Realm realm)
                        {
                            if( habitId != null) new EResourceDAO().updateName( realm, habitId, newTitle, null );
                            // The toast is posted through runOnUiThread because the transaction
                            // body may run off the UI thread.
                            activity.runOnUiThread( new Runnable() { @Override public void run() {
                                Toasts.show( Strings.get( R.string.allChangesHaveBeenSaved), Toasts.Duration.SHORT );
                            }});
                        }});
                }
            }
        });
        alert.show();
    }

    public static void deleteContentsByPageDate( BaseActivity activity, EResource habit, long pageDate, Runnable completion )
    {
        // The page date is converted from UTC into a date string that names the contents in the
        // confirmation message.
        String contentTitle = MSDate.fromUTC( pageDate ).toString();

        DispatchQueue.main( activity ).async( new Runnable()
        {
            @Override
            public void run()
            {
                EdoDialog dialog = new EdoDialog( activity );
                dialog.setTitle( R.string.delete );
                dialog.setMessage( Strings.get( R.string.doYouWantToRemoveName, contentTitle ) );
                dialog.setPositiveButtonText( R.string.delete );
                dialog.setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();

                        // Ownership is checked only after the user confirms. Non-owners get a
                        // message and nothing is deleted.
                        if( !habit.imOwner() )
                        {
                            EShareUIUtils.showCantDeleteMessage();
                            return;
                        }

                        // Only the id crosses into the write transaction. Realm objects are
                        // confined to the thread that loaded them, so the habit is looked up again
                        // in the transaction's own Realm.
                        String habitId = habit.getId();

                        activity.loading.show( null );

                        DBManager.writeAsync(new DBManager.Transaction() {
                            @Override
                            public void execute(Realm realm)
                            {
                                EResource habit = new EResourceDAO().find( realm, habitId );

                                // If the habit no longer exists, nothing is removed, but the
                                // loading indicator is still dismissed and the completion still
                                // runs.
                                if( habit != null )
                                {
                                    RealmResults<EResource> contents = EResourceDAO.filterByPageDate( habit.getContents(), pageDate );
                                    // Contents are narrowed to those on pageDate, and the delete
                                    // is skipped when that set is empty.
                                    if( contents.size() > 0 ) new EResourceDAO().delete( realm, contents.where() );
                                }

                                activity.runOnUiThread( new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.loading.dismiss();

                                        // completion may be null. When given, it runs on the UI
                                        // thread after the loading indicator is dismissed.
                                        if( completion != null ) completion.run();
                                    }
                                });
                            }
                        });
                    }
                });
                dialog.setNegativeButtonText( R.string.cancel );
                dialog.setOnNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v)
                    {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
}
