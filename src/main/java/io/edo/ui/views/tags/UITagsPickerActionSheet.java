/*
 * Hosts a tag picker view holder inside a popup dialog sized to two fifths of the screen height.
 * When the view is created, the dialog builds the holder and picks one loading mode from whichever
 * of resourceId, section or selectedTagIds was set, so those setters must be called before the
 * dialog is shown. The holder reports tag changes back to this dialog, which passes them on to an
 * optional managerListener. Dismissing the dialog notifies the separate picker listener.
 */
package io.edo.ui.views.tags;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import io.edo.edobase.BaseActivity;
import io.edo.edobase.R;
import io.edo.ui.dialogs.PickerBasePopupDialog;

import java.util.List;

public class UITagsPickerActionSheet extends PickerBasePopupDialog implements UITagsManager.UITagManagerListener {

    /**
     * Told only when the dialog is dismissed.
     */
    UITagsPickerListener listener;
    /**
     * Receives the holder's selection, new-tag and load events, relayed unchanged; may stay null.
     */
    UITagsManager.UITagManagerListener managerListener;

    String section;
    String resourceId;

    List<String> selectedTagIds;

    UITagPickerVH tagPickerVH;

    public UITagsPickerActionSheet(Activity context){
        super(context);
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSelectedTagIds(List<String> selectedTagIds) {
        this.selectedTagIds = selectedTagIds;
    }

    public void setListener(UITagsPickerListener listener){
        this.listener = listener;
    }

    public void setManagerListener(UITagsManager.UITagManagerListener listener){
        this.managerListener = listener;
    }

    @Override
    public int getDialogLayoutRes (){ return R.layout.layout_tag_picker;}

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        tagPickerVH = new UITagPickerVH((BaseActivity)mActivity, view);
        tagPickerVH.setListener(this);

        // resourceId wins over section; with neither set the picker opens in add mode seeded with
        // selectedTagIds.
        if(resourceId!=null){
            tagPickerVH.loadUIForAddTags(resourceId);
        }else if(section != null){
            tagPickerVH.loadUIForFilter(section);
        }else{
            tagPickerVH.loadUIForAddTags(selectedTagIds);
        }

    }//end method

    @Override
    public void onSave() {}

    @Override
    public void show() {
        // Integer division runs first, so a 1921 pixel screen gives 1921 / 5 = 384, times 2 = 768
        // pixels.
        super.showAsSimpleDialog(ViewGroup.LayoutParams.MATCH_PARENT, mActivity.getResources().getDisplayMetrics().heightPixels / 5 * 2);
    }

    @Override
    public void onSelectedTagsChanged(List<String> resourceIds, List<UITag> selectedTags) {

        if(managerListener!=null){
            managerListener.onSelectedTagsChanged(resourceIds,selectedTags);
        }

    }

    @Override
    public void onNewTagAdded(UITag tag) {

        // Clears the search text once a tag is created; tagPickerVH stays null until onViewCreated
        // has run.
        if(tagPickerVH!=null && tagPickerVH.etSearch!=null){
            tagPickerVH.etSearch.setText("");
        }


        if(managerListener!=null){
            managerListener.onNewTagAdded(tag);
        }

    }

    @Override
    public void onLoad(List<UITag> tags) {
        if(managerListener!=null){
            managerListener.onLoad(tags);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        // Runs after the base dismissal logic, so the listener sees an already closed dialog.
        if(listener!=null){
            listener.onPickerClose();
        }

    }

    public interface UITagsPickerListener{
        void onPickerClose();
    }//end interface

}
