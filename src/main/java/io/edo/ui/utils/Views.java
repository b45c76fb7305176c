/*
 * Static helpers for Android views that inflate layouts, wait for one layout pass, resize views
 * and set their layout params, tint widgets, animate backgrounds and image swaps, report view
 * positions, and choose a column and row count for a grid. The methods share no state. Most tint
 * and background setters post their work to the view's message queue, so the change happens on a
 * later main-loop pass rather than during the call. The two global-layout helpers each register a
 * one-shot listener that removes itself on its first callback. columnsFrom picks a column count,
 * and rowsFrom then gives the number of rows that column count needs.
 */
package io.edo.ui.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.edo.edobase.App;
import io.edo.edobase.R;
import io.edo.utils.AndroidOS;
import io.edo.utils.Cast;
import io.edo.utils.Colors;
import io.edo.utils.Images;

public class Views {

    /**
     * Callback for setLayoutListener, which receives the view after its first global layout.
     */
    public interface LayoutListener {
        void onLoaded(View view);
    }

    /**
     * Inflates the layout with the application instance as context, without a parent and without
     * attaching.
     */
    public static View get(@LayoutRes int resource) {
        return get(App.getInstance(), resource, null, false);
    }

    public static View get(Context context, @LayoutRes int resource) {
        return get(context, resource, null, false);
    }

    /**
     * With a null root the inflated layout's root layout params are not generated, so callers who
     * need them must pass a root; attachToRoot then decides whether the view is added to it.
     */
    public static View get(Context context, @LayoutRes int resource, @Nullable ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(resource, root, attachToRoot);
    }

    /**
     * Walks up the ancestors one by one and stops at the first whose performClick returns true,
     * which happens when it has a click listener. The walk ends when the parent is no longer a
     * View, so it returns false if no ancestor handled the click.
     */
    public static boolean performParentClick(View view) {
        ViewParent parent = view.getParent();

        while (parent instanceof View) {
            View parentAsView = (View) parent;
            if (parentAsView.performClick()) {
                return true;
            }
            parent = parentAsView.getParent();
        }
        return false;
    }

    /**
     * Registers a one-shot listener: on the first global layout the callback runs (a null listener
     * is allowed and skipped), then the listener removes itself so later layouts do not call it
     * again.
     */
    public static void setLayoutListener(View view, LayoutListener layoutListener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (layoutListener != null) {
                    layoutListener.onLoaded(view);
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * The first child of the content frame is the view the activity set as its content. If that is
     * missing, it falls back to the content frame found through the decor view, and finally to the
     * decor view's root.
     */
    public static View getRootViewFrom(Activity activity) {
        // the following code has been done in order to get rootView from an Activity.

        View rootView = activity.findViewById(android.R.id.content);

        if (rootView != null) {
            rootView = ((ViewGroup)rootView).getChildAt(0);
        }
        if (rootView == null) {
            rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }
        return (rootView == null ? activity.getWindow().getDecorView().getRootView() : rootView);
    }

    /**
     * Only a plain ColorDrawable background gives a color; a null background, an image or a
     * gradient returns 0, which is fully transparent.
     */
    public static int getBackgroundColor(View view) {
        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable instanceof ColorDrawable) {
            return ((ColorDrawable) backgroundDrawable).getColor();
        }
        return 0;
    }

    /**
     * Callback for getFrame, which receives the view's size in pixels once it has been laid out.
     */
    public interface ViewStatusListener {
        void onFrameLoaded(View view, int width, int height);
    }

    /**
     * The listener is removed before the callback, so the size is reported once, from the first
     * global layout, when getWidth and getHeight are no longer zero.
     */
    public static void getFrame(final View v, final ViewStatusListener viewStatusListener) {
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewStatusListener.onFrameLoaded(v, v.getWidth(), v.getHeight());
            }
        });
    }

    /**
     * Null width or height leaves that dimension as it is. A null view is ignored.
     */
    public static void setFrame(View view, @Nullable Integer width, @Nullable Integer height) {
        if (view == null)
        {
            return;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null)
        {
            // Only sizes of zero or more, WRAP_CONTENT or MATCH_PARENT are applied; any other
            // negative value leaves the current dimension untouched. setLayoutParams is called
            // even when nothing changed, which requests a new layout.
            if (width != null && (width >= 0 || width == ViewGroup.LayoutParams.WRAP_CONTENT || width == ViewGroup.LayoutParams.MATCH_PARENT))
            {
                layoutParams.width = width;
            }
            if (height != null && (height >= 0 || height == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.MATCH_PARENT))
            {
                layoutParams.height = height;
            }
            view.setLayoutParams(layoutParams);
        }
        else
        {
            // Without existing params, a missing dimension is taken from the current measured
            // size, which is 0 before the first layout. Plain ViewGroup.LayoutParams are created,
            // so any margins or weight a parent expects are absent.
            if (width == null) {
                width = view.getWidth();
            }
            if (height == null)
            {
                height = view.getHeight();
            }
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }
    }

    /**
     * Always replaces the view's params with new LinearLayout params, dropping any margins or
     * gravity set before. A null, zero or negative weight becomes 0, so the view takes no share of
     * the remaining space.
     */
    public static void setLinearLayoutWeight(View view, int width, int height, Float weight) {
        if (view == null)
        {
            return;
        }
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(width, height);
        if (weight != null && weight > 0) {
            linearLayoutParams.weight = weight;
        }
        else
        {
            linearLayoutParams.weight = 0f;
        }
        view.setLayoutParams(linearLayoutParams);
    }

    /**
     * The cast assumes the parent, when present, is a ViewGroup; a view with no parent is left
     * alone.
     */
    public static void removeFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    /**
     * Tints only the progress; the -1 passed for the other two colors means leave that part
     * unchanged.
     */
    public static void setProgressBarTintColor(ProgressBar progressBar, @ColorInt int color) {
        setProgressBarTintColor(progressBar, -1, color, -1);
    }

    /**
     * A value of -1 means skip that part. Because -1 is also the int for opaque white, white
     * cannot be applied through this method. On API 21 and above, tint lists are used. Below 21, a
     * MULTIPLY color filter is set on the drawables instead, and the background color is ignored.
     */
    public static void setProgressBarTintColor(ProgressBar progressBar, @ColorInt int indeterminateTintColor, @ColorInt int progressTintColor, @ColorInt int progressBackgroundColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (indeterminateTintColor != -1) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(indeterminateTintColor));
            }
            if (progressTintColor != -1) {
                progressBar.setProgressTintList(ColorStateList.valueOf(progressTintColor));
            }
            if (progressBackgroundColor != -1) {
                progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(progressBackgroundColor));
            }
        } else {
            // for API < 21
            if (indeterminateTintColor != -1) {
                if (progressBar.getIndeterminateDrawable() != null)
                {
                    progressBar.getIndeterminateDrawable().setColorFilter(indeterminateTintColor, PorterDuff.Mode.MULTIPLY);
                }
            }
            if (progressTintColor != -1) {
                if (progressBar.getProgressDrawable() != null)
                {
                    progressBar.getProgressDrawable().setColorFilter(progressTintColor, PorterDuff.Mode.MULTIPLY);
                }
            }
        }
    }

    /**
     * A null color clears the filter, and any other value sets a filter with the default SRC_ATOP
     * mode. The work is posted, so it runs after any update already queued on the view.
     */
    public static void setTintColor(final ImageView imageView, final @Nullable Integer color) {
        imageView.post(new Runnable() {
            @Override
            public void run() {
                if (color == null) {
                    imageView.setColorFilter(null);
                } else {
                    imageView.setColorFilter(color);
                }
            }
        });
    }

    public static void setTintColor(final ImageButton imageButton, final @Nullable Integer color) {
        imageButton.post(new Runnable() {
            @Override
            public void run() {
        if (color == null) {
            imageButton.setColorFilter(null);
        } else {
            imageButton.setColorFilter(color);
        }
        }
        });
    }

    public static void setTintColor(final FloatingActionButton imageButton, final @Nullable Integer color) {
        imageButton.post(new Runnable() {
            @Override
            public void run() {
                if (color == null) {
                    imageButton.setColorFilter(null);
                } else {
                    imageButton.setColorFilter(color);
                }
            }
        });
    }

    /**
     * getCompoundDrawables returns four entries, for left, top, right and bottom, so indexes 0 to
     * 3 are always present. Null slots stay null. The drawables are set back with
     * setCompoundDrawables, which keeps their existing bounds.
     */
    public static void setTintColor(final TextView view, @ColorInt final int color) {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setTextColor(color);
                Drawable[] compoundDrawables = view.getCompoundDrawables();
                if (compoundDrawables.length > 0) {
                    for (int i = 0; i < compoundDrawables.length; i++) {
                        Drawable drawable = compoundDrawables[i];

                        if (drawable != null) {
                            Images.setTint(drawable, color);
                        }

                        compoundDrawables[i] = drawable;
                    }
                    view.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
                }
            }
        });
    }

    /**
     * The state list is matched in order. The checked state takes checkedColor, and the empty
     * state set matches every other state, so it takes tintColor. The same list colors both the
     * text and the button.
     */
    public static void setTintColor(final RadioButton button, @ColorInt final int tintColor, @ColorInt final int checkedColor) {
        button.post(new Runnable() {
            @Override
            public void run() {
                ColorStateList csl = new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}}, new int[]{checkedColor, tintColor});
                button.setTextColor(csl);
                button.setButtonTintList(csl);
            }
        });
    }

    /**
     * The inner TextView call posts again, so the text color lands one queue pass after this
     * runnable. The button tint is applied only on API 21 and above.
     */
    public static void setTintColor(final CheckBox checkBox, @ColorInt final int color) {
        checkBox.post(new Runnable() {
            @Override
            public void run() {
                setTintColor((TextView) checkBox, color);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    checkBox.setButtonTintList(Colors.getColorStateListFrom(color));
                }
            }
        });
    }

    public static void setBackgroundTintList(View view, @ColorInt int color) {
        setBackgroundTintList(view, Colors.getColorStateListFrom(color));
    }

    /**
     * ViewCompat chooses the right mechanism for the running API level.
     */
    public static void setBackgroundTintList(View view, ColorStateList colorStateList) {
        ViewCompat.setBackgroundTintList(view, colorStateList);
    }

    // it can also be an EditText or RadioButton, CheckBox or a button
    public static void setDefaultBackground(final View view, final boolean borderless)
    {
        // Posted, so it runs after work already queued on the view. Setting a background resource
        // replaces any previous background, including a color or tint set earlier through
        // setBackground.
        view.post(new Runnable() {
            @Override
            public void run() {
                int backgroundResourceId;

                if (borderless)
                {
                    backgroundResourceId = R.drawable.button_background_borderless;
                }
                else
                {
                    backgroundResourceId = R.drawable.button_background;
                }

                // let's set the defaults
                view.setBackgroundResource(backgroundResourceId);
            }
        });
    }

    public static void setBackgroundColor(final FloatingActionButton fab, @ColorInt final int color) {
        fab.post(new Runnable() {
            @Override
            public void run() {
                // A floating action button draws its background from the tint list, so the color
                // is set as a single-color tint list.
                fab.setBackgroundTintList(ColorStateList.valueOf(color));
            }
        });
    }

    /**
     * Recurses depth-first. Nested groups are colored by the recursive call, which also colors the
     * group itself, and leaf views are colored directly, so every view in the tree gets the same
     * color.
     */
    public static void setBackgroundColorToViewAndAllSubviews(ViewGroup viewGroup, int color) {
        viewGroup.setBackgroundColor(color);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                setBackgroundColorToViewAndAllSubviews((ViewGroup) view, color);
            } else {
                view.setBackgroundColor(color);
            }
        }
    }

    /**
     * Builds four gradient frames in the orientations top-bottom, top-left to bottom-right,
     * top-bottom, then top-right to bottom-left. All four frames use the same colors. Each frame
     * is shown for three times the duration, and the fades between frames take one duration. For
     * example, 1000 ms gives 3000 ms per frame and a 12000 ms cycle. The drawable is returned
     * unstarted, so the caller must call start on it.
     */
    public static AnimationDrawable setAnimatedGradientBackground(View view, int millisecondsDuration, @ColorInt int... colors) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        GradientDrawable gradientDrawable = null;
        // The switch maps the loop index to an orientation; the TOP_BOTTOM default before it is
        // overwritten on each of the four passes.
        for (int i = 1; i <= 4; i++) {
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            switch (i) {
                case 1:
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;

                case 2:
                    orientation = GradientDrawable.Orientation.TL_BR;
                    break;

                case 3:
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;

                case 4:
                    orientation = GradientDrawable.Orientation.TR_BL;
                    break;
            }
            gradientDrawable = new GradientDrawable(orientation, colors);

            animationDrawable.addFrame(gradientDrawable, millisecondsDuration * 3);
        }
        view.setBackground(animationDrawable);
        // The fade durations are set after the drawable is installed; they apply to every frame
        // change that follows.
        animationDrawable.setEnterFadeDuration(millisecondsDuration);
        animationDrawable.setExitFadeDuration(millisecondsDuration);
        return animationDrawable;
    }

    /**
     * A saturation of 0 maps every pixel to its luminance, so the image is drawn in gray. The
     * drawable itself is left unchanged.
     */
    public static void setImageViewGrayScale(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(filter);
    }

    /**
     * The activated state mirrors isExpanded. The cast needs the bar to be a direct child of a
     * CoordinatorLayout, or it throws ClassCastException. The height is written into the existing
     * params object, and no setLayoutParams call follows.
     */
    public static void setAppBarLayoutStatus(AppBarLayout appBarLayout, boolean isExpanded, int collapsedHeight, int expandHeight) {
        appBarLayout.setActivated(isExpanded);
        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

        if (isExpanded) {
            p.height = expandHeight;
        } else {
            p.height = collapsedHeight;
        }
    }

    public static void setCursorAtEnd(EditText editText) {
        // Placing a zero-length selection at the text length puts the cursor after the last
        // character.
        editText.setSelection(editText.getText().length());
    }

    //check if there is a link (tel: or mailto or links) clicked and not perform clicking.
    public static boolean performActionAvoidingLinkClick(TextView textView, Runnable runnable) {
        // No selection on either end is read as a plain tap on the text. The runnable runs only
        // then, and only if the AndroidOS check also passes. The return value tells the caller
        // whether it ran.
        if (textView.getSelectionStart() == -1 && textView.getSelectionEnd() == -1 && AndroidOS.hasIceCreamSandwich403()) {
            runnable.run();
            return true;
        } else {
            return false;
        }
    }

    public static int getScrollViewContentHeight(ScrollView scrollView) {
        // A ScrollView holds a single direct child, whose height is the full scrollable content
        // height; this throws if the ScrollView has no child yet.
        return scrollView.getChildAt(0).getHeight();
    }

    public static void setImageWithAnimation(final Context context, final ImageView v, final Drawable newImage, final Runnable onAnimationEnd) {
        // The reveal starts at the center and ends at the distance to the farthest corner. For
        // example, a 200×100 view gives cx=100 and cy=50, so the radius is hypot(100, 50), about
        // 111.8. The new image is set before the 250 ms reveal, so it grows out from the center.
        if (AndroidOS.hasLollipop()) {
            int cx = v.getWidth() / 2;
            int cy = v.getHeight() / 2;
            float finalRadius = (float) Math.hypot(Math.max(cx, v.getWidth() - cx), Math.max(cy, v.getHeight() - cy));

            final Animator anim = ViewAnimationUtils.createCircularReveal(v, cx, cy, 0, finalRadius);
            anim.setDuration(250);

            v.setImageDrawable(newImage);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The listener removes itself when the animation ends, then runs the optional
                    // callback.
                    anim.removeListener(this);
                    if (onAnimationEnd != null) {
                        onAnimationEnd.run();
                    }
                }
            });
            anim.start();
        } else {
            // On older versions, the old image fades out for 250 ms, the drawable is swapped at
            // the end of that fade, then it fades in for 250 ms. The callback runs only after the
            // fade-in, about 500 ms in all.
            final android.view.animation.Animation animOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
            animOut.setDuration(250);
            final android.view.animation.Animation animIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            animIn.setDuration(250);
            animOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    v.setImageDrawable(newImage);
                    animIn.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (onAnimationEnd != null) {
                                onAnimationEnd.run();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    v.startAnimation(animIn);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            v.startAnimation(animOut);
        }
    }

    public static Point getCenterLocationInParent(View view) {
        // getX and getY are relative to the parent and include any translation. Half the size is
        // added using integer division, so an odd width of 101 adds 50.
        int x = (int) (view.getX() + (view.getWidth() / 2));
        int y = (int) (view.getY() + (view.getHeight() / 2));
        return new Point(x, y);
    }

    public static Point getLocationInWindow(View view) {
        int [] xy = new int[2];
        view.getLocationInWindow(xy);
        return new Point(xy[0], xy[1]);
    }

    /**
     * Same center arithmetic as above, but from the view's top-left position in its window rather
     * than in its parent.
     */
    public static Point getCenterLocationInWindow(View view) {
        Point point = getLocationInWindow(view);
        int x = point.x + (view.getWidth() / 2);
        int y = point.y + (view.getHeight() / 2);
        return new Point(x, y);
    }

    public static Point getLocationOnScreen(View view) {
        int [] xy = new int[2];
        view.getLocationOnScreen(xy);
        return new Point(xy[0], xy[1]);
    }

    /**
     * Same as the window variant, but measured from the screen origin, which also counts any
     * window offset.
     */
    public static Point getCenterLocationOnScreen(View view) {
        Point point = getLocationOnScreen(view);
        int x = point.x + (view.getWidth() / 2);
        int y = point.y + (view.getHeight() / 2);
        return new Point(x, y);
    }

    public static int columnsFrom(int total) {
        // The default maximum is 4 columns on a tablet and 3 otherwise.
        return columnsFrom(total, (AndroidOS.isTablet(App.getInstance()) ? 4 : 3));
    }

    /**
     * When the total is at most the maximum, the count is returned as is. For example, 2 items
     * with a maximum of 3 give 2 columns, and 3 give 3. A larger total takes the largest smaller
     * count that divides it evenly.
     */
    public static int columnsFrom(int total, int maxColumns) {
        int columns = maxColumns;
        int numColumns = total;

        if (total >= columns) {
            if (total > columns) {
                // prefer the largest column count below the maximum that divides the total evenly
                Integer bestColumnSize = null;
                // The loop counts down from one below the maximum to 1. For example, with a
                // maximum of 3, a total of 8 gives 2, and a total of 7 reaches 1. With a maximum
                // of 4, a total of 9 gives 3. Since 1 divides any total, a divisor is found
                // whenever the maximum is at least 2.
                for (int i = 1; i <= columns - 1; i++) {
                    int column = columns - i;
                    if (total % column == 0) {
                        bestColumnSize = column;
                        break;
                    }
                }
                // The square-root fallback runs only when no divisor was found. It is used only
                // when it rounds below the maximum; otherwise the maximum is kept.
                if (bestColumnSize == null) {
                    int sqrtColumns = Math.round(Cast.toFloat(Double.valueOf(Math.sqrt(total)), Float.valueOf(columns)).floatValue());
                    if (sqrtColumns < columns) {
                        bestColumnSize = sqrtColumns;
                    }
                }
                if (bestColumnSize != null) {
                    numColumns = bestColumnSize;
                } else {
                    numColumns = columns;
                }
            } else {
                numColumns = columns;
            }
        }
        return numColumns;
    }

    /**
     * Ceiling division: for example, 7 items in 3 columns gives 2 full rows plus a remainder of 1,
     * so 3 rows. A numColumns of 0 throws ArithmeticException.
     */
    public static int rowsFrom(int total, int numColumns) {
        int rows = total / numColumns;
        int numRows = ((total % numColumns) > 0 ? rows + 1 : rows);
        return numRows;
    }
}
