/*
 * Draws a transfer-progress overlay over a draggable, swipeable list row: a circular progress
 * button, a stop or retry button, a selection marker, or a scan animation. The progress value
 * picks the state: 1 to 99 shows determinate progress, -2 hides the overlay, -3 runs the scan
 * animation, -1 shows a still retry state, and any other value (0, 100 and above, other negatives)
 * a spinning clock state. When the layout has no fl_overlay, the show and hide methods change no
 * views.
 */
package io.edo.ui.adapters.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dd.CircularProgressButton;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;

import io.edo.db.EFileDAO;
import io.edo.db.EFiles;
import io.edo.db.EResource;
import io.edo.db.support.DBManager;
import io.edo.edobase.R;
import io.edo.ui.utils.Transfers;
import io.edo.ui.utils.Views;
import io.edo.ui.views.ScanAnimation;
import io.edo.utils.EUtils;
import io.realm.Realm;

public abstract class ProgressViewHolderBase extends AbstractDraggableSwipeableItemViewHolder {

    public FrameLayout flOverlay;
    public ImageView ivOverlay;
    public FrameLayout flProgress;
    public CircularProgressButton cbProgress;
    public ImageButton ivStop;
    public ScanAnimation scanAnimation;

    public ProgressViewHolderBase(View itemView) {
        super(itemView);
        flOverlay = (FrameLayout) itemView.findViewById(R.id.fl_overlay);
        ivOverlay = (ImageView) itemView.findViewById(R.id.iv_overlay);
        flProgress = (FrameLayout) itemView.findViewById(R.id.fl_progress);
        cbProgress = (CircularProgressButton) itemView.findViewById(R.id.cb_progress);
        ivStop = (ImageButton) itemView.findViewById(R.id.iv_stop);
    }

    /**
     * The click listener captures the info read now, so a tap acts on the state seen at bind time:
     * retry when that progress was -1, otherwise stop this file's transfer.
     */
    public void showProgress(final EResource file){
        final Transfers.Info info = EFiles.getTransferInfo(file);
        showProgress(info);
        if (info != null && ivStop != null){
            ivStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1: the transfer failed, retry it
                    if (info.progress == -1){
                        DBManager.writeAsync(new DBManager.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                EUtils.retryPendingRequestsAsync(true);
                            }
                        });
                    }else{
                        DBManager.sync(new DBManager.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                EFileDAO.stopTransfer(realm, file);
                                // onStopProgress runs inside the sync transaction, right after the
                                // stop is written; subclasses override the empty default.
                                onStopProgress();
                            }
                        });
                    }
                }
            });
        }
    }
    
    /**
     * A null info means no transfer is known for the item, so the overlay is hidden.
     */
    public void showProgress(Transfers.Info info){
        if (info != null){
            showProgress(info.progress);
        }else{
            hide();
        }
    }

    public void showProgress(int progress){
        if (flOverlay != null){
            flOverlay.setVisibility(View.VISIBLE);
            ivOverlay.setVisibility(View.GONE);
            flProgress.setVisibility(View.VISIBLE);
            // The stop button and progress frame are made visible before the value is examined;
            // the -2 and -3 branches hide them again.
            ivStop.setVisibility(View.VISIBLE);
            ivStop.setImageResource(R.mipmap.ic_progress_stop_w);
            if (progress > 0 && progress < 100) {
                cbProgress.setIndeterminateProgressMode(false);
                cbProgress.setProgress(progress);
            }else if (progress == -2){
                hide();
            }else if (progress == -3){
                if (flOverlay != null){
                    flOverlay.setVisibility(View.VISIBLE);
                    ivOverlay.setVisibility(View.GONE);
                    flProgress.setVisibility(View.GONE);
                    ivStop.setVisibility(View.GONE);
                    // Built once per holder from the parent's height at that moment; later -3
                    // states reuse it.
                    if (scanAnimation == null){
                        scanAnimation = new ScanAnimation(flOverlay, ((ViewGroup)flOverlay.getParent()).getHeight());
                    }
                    // The animation is started from the layout callback, with the overlay's height
                    // read at that point.
                    Views.setLayoutListener(flOverlay, new Views.LayoutListener(){
                        @Override
                        public void onLoaded(View v) {
                            scanAnimation.animate(flOverlay.getHeight());
                        }
                    });
                }
            }else{
                // E.g. -1 gives the retry icon with a fixed, non-spinning progress of 1; 0 or 100
                // give the clock icon with indeterminate mode on.
                ivStop.setImageResource(progress == -1? R.mipmap.ic_progress_retry_w:R.mipmap.ic_progress_clock_w);
                cbProgress.setProgress(1);
                cbProgress.setIndeterminateProgressMode(progress != -1);
            }
        }
    }

    public void hide(){
        if (flOverlay != null){
            flOverlay.setVisibility(View.GONE);
            ivOverlay.setVisibility(View.GONE);
            flProgress.setVisibility(View.GONE);
            ivStop.setVisibility(View.GONE);
        }
        // The scan animation is stopped even when the overlay views are absent.
        if (scanAnimation != null){
            scanAnimation.stopAnimation();
        }
    }

    /**
     * Shows the selection marker in place of any progress state; a running scan animation is not
     * stopped here.
     */
    public void showSelected(){
        if (flOverlay != null){
            flOverlay.setVisibility(View.VISIBLE);
            ivOverlay.setVisibility(View.VISIBLE);
            flProgress.setVisibility(View.GONE);
            ivStop.setVisibility(View.GONE);
        }
    }

    public void onStopProgress() {

    }
}
