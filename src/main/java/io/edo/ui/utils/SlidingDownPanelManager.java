/*
 * Wraps a SlidingUpPanelLayout so a view can toggle the panel while the content behind it shrinks
 * as it slides. The constructor installs a slide listener that scales the content view and
 * forwards state changes to a ToggleListener, and makes a tap on the fade area set COLLAPSED;
 * setToggle attaches tap and drag handling and the listener.
 */
package io.edo.ui.utils;

import android.app.Activity;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.edo.utils.KeyboardUtils;

public class SlidingDownPanelManager {

    private ToggleListener mToggleListener;
    private SlidingUpPanelLayout mLayout;
    private View mContentView;
    private float endScale = 0.9f;

    public SlidingDownPanelManager(final SlidingUpPanelLayout layout, final View contentView) {
        mLayout = layout;
        mContentView = contentView;

        layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                mContentView.setPivotY(0);
                // Scale runs linearly from endScale at offset 0 to 1 at offset 1; with endScale
                // 0.9, offset 0.5 gives 1 - 0.5 × 0.1 = 0.95. Pivot Y 0 keeps the top edge fixed
                // while shrinking.
                float s = 1 - ((1 - slideOffset) * (1 - endScale));
                mContentView.setScaleX(s);
                mContentView.setScaleY(s);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if(mToggleListener != null) {
                    // Reports whether the state was COLLAPSED before and after; any other state
                    // counts as false.
                    mToggleListener.onToggleStateChanged(SlidingUpPanelLayout.PanelState.COLLAPSED.equals(previousState), SlidingUpPanelLayout.PanelState.COLLAPSED.equals(newState));
                }
            }
        });

        layout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    public void setToggle(View view, ToggleListener toggleListener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard first when the view's context is an activity.
                if(view.getContext() instanceof Activity) {
                    KeyboardUtils.closeKeyboard((Activity) view.getContext());
                }
                if(!isExpanded()) {
                    expand();
                } else {
                    collapse();
                }
            }
        });

        mLayout.setDragView(view);
        mToggleListener = toggleListener;
    }

    public void setEndScale(float endScale) {
        this.endScale = endScale;
    }

    public void setEnabled(boolean flag) {
        mLayout.setEnabled(flag);
    }

    /**
     * True exactly when the layout reports COLLAPSED, matching expand, which sets COLLAPSED, and
     * collapse, which sets EXPANDED.
     */
    public boolean isExpanded() {
        return SlidingUpPanelLayout.PanelState.COLLAPSED.equals(mLayout.getPanelState());
    }

    public void expand() {
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    public void collapse() {
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    public interface ToggleListener {
        void onToggleStateChanged(boolean collapsedBefore, boolean collapsedAfter);
    }

}
