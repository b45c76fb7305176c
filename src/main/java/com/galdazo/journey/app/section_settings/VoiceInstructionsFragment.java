/*
 * Shows a themed collapsing header with fixed title strings above a recycler list of instruction
 * strings, one italic text row per string. getAdapter currently builds that list from an empty
 * ArrayList, so no rows are shown, and onResume rebuilds it on every resume. loadUITheme needs the
 * header and title views to be bound first, so onCreateView calls it only after the base view is
 * created.
 */
package com.galdazo.journey.app.section_settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;
import com.galdazo.journey.app.DefaultFragment;

import io.edo.ui.adapters.BaseAdapterRV;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Views;
import io.edo.ui.views.TextViews;
import io.edo.utils.Colors;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class VoiceInstructionsFragment extends DefaultFragment<VoiceInstructionsFragment.InstructionsAdapter>{

    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout llHeader;
    @BindView(R.id.tv_instructions_title)
    TextView tvInstructionsTitle;

    public static VoiceInstructionsFragment newInstance(){
        return new VoiceInstructionsFragment();
    }

    @Override
    public View onCreateView(View v, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(v, container, savedInstanceState);
        // The header and title must be bound before this call, so it comes after the base
        // onCreateView.
        loadUITheme(view);

        String title = "Google Assistant";

        resetToolbar(title);

        tvInstructionsTitle.setText("Google Assistant Instructions");

        // Nested scrolling is disabled so the list scrolls as part of the collapsing layout
        // instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);

        return view;

    }

    @Override
    public InstructionsAdapter getAdapter(Realm realm) {
        // The adapter is built from a new, empty list on each reload.
        ArrayList<String> data = new ArrayList<String>();

        return new InstructionsAdapter(mRecyclerView, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Unlike the settings screen, every resume reloads, including the first one.
        reloadRecycleView();

    }

    @Override
    public FloatingActionButton findFab(View root) {
        return null;
    }

    @Override
    public void onFabClick(View fab) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_voice_instructions;
    }

    /**
     * Binds each string to a single-TextView row built from row_text.
     */
    class InstructionsAdapter extends BaseAdapterRV<String, InstructionsAdapter.InstructionViewHolder> {

        public InstructionsAdapter(RecyclerView recyclerView, List<String> notes) {
            super(recyclerView, notes);
        }

        @Override
        public InstructionViewHolder getViewHolder(View view, int viewType) {
            return new InstructionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(InstructionViewHolder holder, String instruction, int listPosition){
            holder.setText(instruction);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return R.layout.row_text;
        }

        class InstructionViewHolder extends RecyclerView.ViewHolder {
           TextView textView;

            public InstructionViewHolder(final View itemView){
                super(itemView);

                textView = itemView.findViewById(R.id.tv_text);

                textView.setTextColor(Colors.get(R.color.tintColorPrimaryLight));
                // Rows use the default italic typeface and the theme value color.
                TextViews.setDefaultItalicTypeface(textView);

                textView.setTextColor(ETheme.valueColor);
            }

            public void setText(String s) {
                textView.setText(s);
            }


        }
    }

    @Override
    public void loadUITheme(View view){
        super.loadUITheme(view);

        // The header collapses into the accent color, while the header and all of its subviews get
        // the theme background.
        llHeader.setContentScrimColor(ETheme.accentColor);
        Views.setBackgroundColorToViewAndAllSubviews(llHeader, ETheme.backgroundColor);

        for(int i=0; i<llHeader.getChildCount(); i++)
            llHeader.getChildAt(i).setBackgroundColor(ETheme.backgroundColor);

        // The title takes its colors from the current theme.
        ETheme.setThemeColors(tvInstructionsTitle);
    }
    @Override
    public int getListId() {
        return R.id.my_recycler_view;
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        // Returns -1 in place of a resource id.
        return -1;
    }

}
