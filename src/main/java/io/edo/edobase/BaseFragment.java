/*
 * Base for fragments that inflate the layout given by getLayoutRes, bind it with ButterKnife and
 * hand the root view to a subclass hook. It caches the hosting BaseActivity in c on creation and
 * routes database access, the loading dialog and back presses through it when present. On resume
 * the root view takes focus and turns the release of the back key into onBackPressed. Visibility
 * hints are forwarded to onFragmentVisible and onFragmentHidden.
 */
package io.edo.edobase;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import io.edo.db.support.DBManager;
import io.edo.ui.dialogs.EdoProgressDialog;
import io.edo.ui.utils.ETheme;
import io.realm.Realm;

abstract public class BaseFragment extends Fragment {

    public static final String ARG_TWO_PANE = "twoPane";
    public boolean mTwoPane = false;

    public BaseActivity c;

    public BaseActivity getBaseActivity() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            return (BaseActivity) getActivity();
        } else {
            return null;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cached before super.onCreate; it is null when the host is not a BaseActivity, and getDB
        // then falls back to DBManager.
        c = getBaseActivity();
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            mTwoPane = getArguments().getBoolean(ARG_TWO_PANE, false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View v = inflater.inflate(getLayoutRes(), container, false);

        // Bind views with ButterKnife
        ButterKnife.bind(this, v);

        // Call the view preparation
        return onCreateView(v, container, savedInstanceState);
    }

    public abstract View onCreateView(View rootView, ViewGroup container, Bundle savedInstanceState);

    public abstract int getLayoutRes();

    public Realm getDB() {

        return c != null ? c.getDB() : DBManager.getDBInstance();
    }

    public void refreshDB() {
        c.refreshDB();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getView() == null)
            return;

        try {
            // The view must be focusable and hold focus for its OnKeyListener to receive key
            // events.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // Only the up event of the back key is handled, so the down event and all
                    // other keys fall through with false.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                        return onBackPressed();
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Every hint change calls exactly one hook, even when the same value is set twice in a
        // row.
        if (visible == true)
            onFragmentVisible();
        else
            onFragmentHidden();


    }

    public boolean isFragmentVisible() {
        return getUserVisibleHint();
    }

    public void onFragmentVisible() {
        //Do nothing
    }

    public void onFragmentHidden() {
        //Do nothing
    }

    public boolean onBackPressed() {

        BaseActivity activity = getBaseActivity();

        if (activity != null) {
            activity.onBackPressed();
            return true;
        }

        return false;
    }

    public EdoProgressDialog getLoadingDialog() {

        BaseActivity activity = getBaseActivity();

        // Without a BaseActivity host, each call builds a new dialog using c as its context.
        return activity != null ? activity.loading : new EdoProgressDialog(this.c, R.string.loading, R.string.loading);
    }

    public void loadUITheme(View v) {

        v.setBackgroundColor(ETheme.backgroundColor);
    }

    public boolean isDestroyed() {

        // True if any one of these conditions holds, for example after detaching or before the
        // view exists, so callers can skip UI work.
        return isRemoving() || getActivity() == null || isDetached() || !isAdded() || getView() == null;
    }
}
