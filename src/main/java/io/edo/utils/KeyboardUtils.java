/*
 * Shows and hides the soft keyboard for views and activities. It reports keyboard open and close
 * events by watching global layout changes and comparing the visible window frame with the screen
 * height. Each listener keeps its last known state, so callbacks fire only when that state
 * changes.
 */
package io.edo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    
    /**
     * -2 keeps the cursor position the EditText already has.
     */
    public static void openKeyboard(View v) { openKeyboard(v, -2); }
    
    /**
     * Opens the keyboard for the view, and if its an EditText, with the cursor at position caretIndex.
     * @param caretIndex If -1 => at the end; if -2 => retain the cursor position.
     */
    public static void openKeyboard(View v, int caretIndex) {
        // Posting runs the focus request and the keyboard request after the view's pending layout
        // work.
        v.post(new Runnable() {
            @Override
            public void run() {
                v.requestFocus();
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    
                if (v instanceof EditText) {
                    final EditText editText = (EditText) v;
                    editText.setCursorVisible(true);
                    // A negative value other than -1, including the default -2, re-applies the
                    // current selection start and so keeps the cursor in place. An index past the
                    // text length makes setSelection throw IndexOutOfBoundsException.
                    if (caretIndex>=0) {
                        editText.setSelection(caretIndex);
                    } else if(caretIndex==-1 && editText.getText()!=null){
                        editText.setSelection(editText.getText().length());
                    } else {
                        editText.setSelection(editText.getSelectionStart());
                    }
                }
            }
        });
        
    }
    
    /**
     * Acts only on the focused view; when no view has focus, the keyboard is left as it is.
     */
    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            if (view instanceof EditText) {
                ((EditText)view).setCursorVisible(false);
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    
    public static void setListener(Activity activity, KeyboardListener listener) {
        // If the activity cannot find the content root directly, it is looked up again through the
        // window's decor view.
        View root = activity.findViewById(android.R.id.content);
        if (root==null)
            root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        setListener(root, listener);
    }
    
    public static void setListener(View root, KeyboardListener keyboardListener) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Per-listener state: the last keyboard height and whether the keyboard was last seen
            // open, so open and close are each reported once per change.
            private int keyBoardHeight = 0;
            private Boolean isOpened = false;
            
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = getUsableScreenHeight(root.getContext());
                // The part of the screen not covered by the visible frame, minus the status bar,
                // is taken as the keyboard height. Example: a screen of 1920, a visible frame from
                // 0 to 1000 and a status bar of 63 give 1920 - 1000 - 63 = 857.
                int heightDifference = screenHeight - (r.bottom - r.top);
                int resourceId = root.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    heightDifference -= root.getContext().getResources().getDimensionPixelSize(resourceId);
                }
                // A difference of 100 px or less counts as no keyboard, so 857 means open and 0
                // means closed.
                if (heightDifference > 100) {
                    this.keyBoardHeight = heightDifference;
                    if (!this.isOpened && keyboardListener != null) {
                        keyboardListener.onKeyboardOpen(this.keyBoardHeight);
                    }
    
                    this.isOpened = true;
                } else if (this.isOpened) {
                    this.isOpened = false;
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardClose();
                    }
                }
            }
            
            private int getUsableScreenHeight(Context context) {
                // From API 17 the display metrics height is used; older versions fall back to the
                // root view's height.
                if (Build.VERSION.SDK_INT >= 17) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    windowManager.getDefaultDisplay().getMetrics(metrics);
        
                    return metrics.heightPixels;
                } else {
                    return root.getRootView().getHeight();
                }
            }
        });
        
    }
    
}
