/*
 * Base for popups that show an optional title above a RecyclerView, with the subclass supplying
 * the adapter and the column count. show() builds a PopupDialogBase on the fixed
 * dialog_recycler_view layout. onViewCreated then themes the view, applies the stored title and
 * picks a list or a grid layout.
 */
package io.edo.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.edo.edobase.R;
import io.edo.ui.utils.ETheme;
import io.edo.ui.views.PopupDialogBase;
import io.edo.utils.Strings;

public abstract class RecyclerViewPopupDialog {
    private PopupDialogBase dialog;
    public Activity mActivity;

    TextView tvTitle;
    RecyclerView mRecyclerView;

    /**
     * Kept so that a title set before show() is applied once the view exists.
     */
    String title = "";

    public RecyclerViewPopupDialog(Activity activity) {
        mActivity = activity;
    }

    public abstract int getColumns();

    public abstract RecyclerView.Adapter getAdapter();

    public void onViewCreated(View view) {

        view.findViewById(R.id.ll_container).setBackgroundColor(ETheme.backgroundColor);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setTextColor(ETheme.tintColor);
        setTitle(title);

        mRecyclerView =
                (RecyclerView) view.findViewById(R.id.recyclerView);
        // One column or fewer, including zero or negative values, gives a vertical list; more
        // gives a grid with that many columns.
        if (getColumns() <= 1) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager
                    (mActivity, getColumns()));
        }
        mRecyclerView.setAdapter(getAdapter());
    }

    public void setTitle(String title) {
        this.title = title;
        // Before the view is created, only the field is updated.
        if (tvTitle != null) {
            if (Strings.isNoneEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                // GONE rather than INVISIBLE, so a hidden title takes no space.
                tvTitle.setVisibility(View.GONE);
            }
        }
    }

    public void show() {

        dialog = new PopupDialogBase(mActivity, -1) {

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_recycler_view;
            }

            @Override
            public void onViewCreated(View view) {
                RecyclerViewPopupDialog.this.onViewCreated(view);
            }
        };
        dialog.show(true);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
