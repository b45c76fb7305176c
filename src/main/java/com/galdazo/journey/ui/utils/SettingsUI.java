/*
 * Toggles the user's auto-move-unfinished-tasks preference behind the premium gate and an internet
 * check. The steps run in order: premium check, connectivity check, a loading indicator, an async
 * database write that flips the stored value, and dismissal of the indicator when the server call
 * completes.
 */
package com.galdazo.journey.ui.utils;

import com.galdazo.journey.R;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EUserDAO;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.EUIUtils;
import io.realm.Realm;

public class SettingsUI
{
    public static void setAutoMoveUnfinishedTasks( final BaseActivity activity )
    {
        PremiumUtils.runPremiumFeature( activity, new Runnable()
        {
            @Override
            public void run()
            {
                // When offline, a dialog is shown and the method returns. Its retry runnable
                // re-enters setAutoMoveUnfinishedTasks from the start, so the premium check runs
                // again.
                if( EUIUtils.isInternetOffDialog( activity, new Runnable() {
                    @Override
                    public void run()
                    {
                        setAutoMoveUnfinishedTasks( activity );
                    }
                }, null ))
                    return;

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        activity.loading.show( R.string.loading, R.string.autoMoveUnfinishedTasks );
                    }
                });

                DBManager.writeAsync(new DBManager.Transaction() {
                    @Override
                    public void execute( Realm realm )
                    {
                        // Passes the negation of the current preference, so each call flips the
                        // setting; for example, false becomes true. The loading indicator is
                        // dismissed only from the server completion callback, on the UI thread.
                        new EUserDAO().updateAutoMoveUnfinished( realm, !CurrentUser.getPreferences().isAutoMoveUnfinished(), new BaseServerDAO.WebTransaction() {
                            @Override
                            public void onComplete( EResponse response)
                            {
                                activity.runOnUiThread( new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        activity.loading.dismiss();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }
}
