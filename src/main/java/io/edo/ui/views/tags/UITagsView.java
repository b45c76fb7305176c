/*
 * Lays tags out as chip views in rows that wrap, using RelativeLayout rules instead of a flow
 * layout. Each chip is inflated, given a view id, and placed to the right of the previous chip or
 * below the first chip of the previous row, depending on the remaining row width. Drawing is held
 * back until the first global layout; after that, list changes force a rebuild, while onDraw only
 * draws if nothing has been drawn yet. Selection lives in mSelectedTags, and a tag whose uuid is
 * "+add+" acts as an add button rather than a selectable tag.
 */
package io.edo.ui.views.tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.edo.edobase.R;
import io.edo.ui.utils.ETheme;
import io.edo.utils.Colors;
import io.edo.utils.Dimensions;
import io.edo.utils.Lists;
import io.edo.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public class UITagsView extends RelativeLayout {

    private LayoutInflater mInflater;
    /**
     * Last known width in pixels; drawTags sets it to Integer.MAX_VALUE when the width is
     * wrap_content.
     */
    private int mWidth;

    // Tags margin
    private int lineMargin;
    private int tagMargin;

    private int textPaddingLeft;
    private int textPaddingRight;
    private int textPaddingTop;
    private int textPaddingBottom;

    /**
     * Set once, on the first global layout; drawTags does nothing before then.
     */
    private boolean mInitialized;
    private ViewTreeObserver mViewTreeObserber;

    private OnTagDeleteListener mDeleteListener;
    private OnTagSelectionListener mSelectionListener;
    private OnTagLongClickListener mTagLongClickListener;
    private OnAddTagClickListener mAddClickListener;

    /**
     * Membership is tested with contains and remove, so UITag equality decides which chips show as
     * selected.
     */
    private List<UITag> mSelectedTags = new ArrayList<>();
    private List<UITag> mTags = new ArrayList<>();

    /**
     * Read only by addTags(List), which appends the add chip after the given tags.
     */
    public boolean showAddButton = false;

    /**
     * Becomes true once at least one chip has been added; it gates size-change redraws and the
     * onDraw path.
     */
    boolean drawn = false;

    public interface OnTagDeleteListener {
        void onTagDeleted(final UITagsView view, final UITag tag, final int position);
    }


    public interface OnTagSelectionListener {
        void onTagSelected(UITag tag, int position);

        void onTagDeselected(UITag tag, int position);
    }

    public interface OnTagLongClickListener {
        void onTagLongClick(UITag tag, int position);
    }

    public interface OnAddTagClickListener {
        void onAddTagClick();
    }

    public interface OnNewTagClickListener {
        void onNewTagClick(UITag tag, int position);
    }

    public UITagsView(Context context) {
        super(context, null);
        initialize(context, null, 0);
    }

    public UITagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public UITagsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewTreeObserber = getViewTreeObserver();
        // The listener stays registered, but the mInitialized flag limits it to a single forced
        // draw.
        mViewTreeObserber.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mInitialized) return;
                mInitialized = true;
                drawTags(true);
            }
        });
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UITagsView, defStyle, defStyle);

        // Each attribute falls back to the value passed through Dimensions.toPx, matching the
        // DEFAULT_* numbers in Constants.
        lineMargin = (int) a.getDimension(R.styleable.UITagsView_lineMargin, Dimensions.toPx(5f));
        tagMargin = (int) a.getDimension(R.styleable.UITagsView_tagMargin, Dimensions.toPx(5f));
        textPaddingLeft = (int) a.getDimension(R.styleable.UITagsView_textPaddingLeft, Dimensions.toPx(8f));
        textPaddingRight = (int) a.getDimension(R.styleable.UITagsView_textPaddingRight, Dimensions.toPx(8f));
        textPaddingTop = (int) a.getDimension(R.styleable.UITagsView_textPaddingTop, Dimensions.toPx(5f));
        textPaddingBottom = (int) a.getDimension(R.styleable.UITagsView_textPaddingBottom, Dimensions.toPx(5f));

        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds only when the width really changed, something was drawn, and the width is not
        // wrap_content, where rows never wrap.
        final boolean changed = mWidth != w;
        mWidth = w;
        if (changed && drawn && !hasWrapContentOnWidth())
            drawTags(true);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = this.getMeasuredWidth();
        // Skipped so that a not-yet-measured zero width does not overwrite mWidth.
        if (w <= 0) {
            return; //Dont draw yet, the measure is not ready
        }
        final boolean changed = mWidth != w;
        mWidth = getMeasuredWidth();
        if (changed && drawn && !hasWrapContentOnWidth())
            drawTags(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Passing false makes this return at once after the first successful draw, so repaints do
        // not rebuild the children.
        drawTags(false);
    }

    /**
     * Removes every child and inflates one chip per tag in mTags, so each call costs a full
     * rebuild.
     */
    private synchronized void drawTags(boolean force) {
        if (!mInitialized)
            return;
        if (!force && drawn) {
            return;
        }
        removeAllViews();
        int index = 0;
        // extra is the view id given to each chip and starts at 1, while index is the zero-based
        // position; since id equals index + 1, RIGHT_OF index points at the previous chip.
        // lastIndex and savedLast hold the id of the first chip in the current row.
        int extra = 1;
        float spaceForLine = 0;
        spaceForLine += getPaddingLeft() + getPaddingRight();

        final  List<UITag> tags = mTags;
        UITag h = null;
        int lastIndex = extra;
        int savedLast = extra;
        for (final UITag tag : tags) {

            final int position = index;
            float spaceForTag;

            View tl = mInflater.inflate(R.layout.tagview_item, null);
            tl.setId(extra);
            tl.setTag(tag);
            final TextView internalTextView = (TextView) tl.findViewById(R.id.tv_tag_item_contain);
            internalTextView.setEllipsize(TextUtils.TruncateAt.END);

            // The add chip keeps its full text and always uses the selected colors.
            if("+add+".equals(tag.getUuId())){
                internalTextView.setText(tag.getTitle());
                internalTextView.setEllipsize(null);
            }else{
                if (tag.isNew()) {
                    // Tags flagged as new show the create string in front of the title.
                    internalTextView.setText(Strings.get(R.string.create) + " " + tag.getTitle());
                } else {
                    internalTextView.setText(tag.getTitle());
                }
            }

            final LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) internalTextView.getLayoutParams();
            tvParams.setMargins(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
            internalTextView.setLayoutParams(tvParams);
            internalTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

            if("+add+".equals(tag.getUuId())){
                setSelectedColor(tl,internalTextView, tag.getBackgroundColor());
            }else{
                if (isSelected(tag)) {
                    setSelectedColor(tl,internalTextView, tag.getBackgroundColor());
                } else {
                    setDefaultColor(tl,internalTextView);
                }
            }


            // Selection toggles only when a selection listener is set; colors are updated in place
            // without redrawing, and mSelectedTags changes before the listener is called.
            tl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if("+add+".equals(tag.getUuId())){
                        if (mAddClickListener!=null){
                            mAddClickListener.onAddTagClick();
                        }
                    }else{
                        if (mSelectionListener != null) {
                            if (isSelected(tag)) {
                                mSelectedTags.remove(tag);
                                setDefaultColor(tl,internalTextView);
                                mSelectionListener.onTagDeselected(tag, position);
                            } else {
                                mSelectedTags.add(tag);
                                setSelectedColor(tl,internalTextView, tag.getBackgroundColor());
                                mSelectionListener.onTagSelected(tag, position);
                            }
                        }
                    }
                }
            });
            // Always returns true, so a long press never also fires the click.
            tl.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if("+add+".equals(tag.getUuId())){
                        if(mAddClickListener!=null){
                            mAddClickListener.onAddTagClick();
                        }
                        return true;
                    }

                    if (mTagLongClickListener!=null){
                        mTagLongClickListener.onTagLongClick(tag, position);
                    }
                    return true;
                }
            });

            // Row fitting uses the title's measured text width plus the left and right text
            // margins.
            spaceForTag = internalTextView.getPaint().measureText(tag.getTitle()) + textPaddingLeft + textPaddingRight;

            final RelativeLayout.LayoutParams lHorizontal = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lHorizontal.bottomMargin = lineMargin;

            // With wrap_content the width check never passes, so every tag stays on the first row.
            if (hasWrapContentOnWidth()) {
                mWidth = Integer.MAX_VALUE;
            }

            // With mWidth 300, no padding, a 4 px offset, tagMargin 10 and three 100 px chips:
            // chip 1 fits (300 > 104), chip 2 fits (300 > 204) right of id 1 at 210, and chip 3
            // wraps (300 <= 314), going below id 1 and starting a new row with id 3.
            if (mWidth <= spaceForLine + spaceForTag + Dimensions.toPx(Constants.LAYOUT_WIDTH_OFFSET)) {
                // h is null only for the first chip, so an over-wide first chip still starts at
                // the top.
                if (h!=null)
                    lHorizontal.addRule(BELOW, savedLast);
                spaceForLine = 0;
                spaceForLine += getPaddingLeft() + getPaddingRight();
                lastIndex = extra;
                savedLast = extra;
            } else {
                // A row's first chip is aligned to its own id; later chips align to the row's
                // first chip and get the tag margin.
                lHorizontal.addRule(ALIGN_TOP, lastIndex);
                if (extra != lastIndex) {
                    lHorizontal.addRule(RIGHT_OF, index);
                    lHorizontal.leftMargin = tagMargin;
                    spaceForLine += tagMargin;
                }
            }
            spaceForLine += spaceForTag;
            addView(tl, lHorizontal);
            index++;
            extra++;
            drawn = true;
            h = tag;
        }

    }

    /**
     * Builds a rounded state-list background whose second color and border color are darker for
     * light colors and lighter for dark ones.
     */
    private Drawable getSelector(final int color) {
        return Colors.backgroundStateList(
                color,
                Colors.isLight(color) ? Colors.darker(color) : Colors.lighter(color),
                Constants.DEFAULT_TAG_RADIUS,
                Constants.DEFAULT_TAG_LAYOUT_BORDER_SIZE,
                Colors.isLight(color) ? Colors.darker(color) : Colors.lighter(color));
    }



    private boolean hasWrapContentOnWidth() {
        return getLayoutParams().width == LayoutParams.WRAP_CONTENT;
    }


    public void setShowAddButton(boolean show){
        this.showAddButton = show;
    }

    public void addTag(UITag element) {
        mTags.add(element);
        drawTags(true);
    }

    /**
     * A null list clears the chips and stops there, since addTags returns early.
     */
    public void setTags(final List<UITag> toSet) {
        removeAllTags();
        addTags(toSet);
    }

    public void setSelectedTags(final List<UITag> toSet, boolean requestDraw){
        // Copies the list, so later changes to the caller's list are not seen here.
        mSelectedTags = new ArrayList<>(toSet);
        if (requestDraw){
            drawTags(true);
        }
    }

    public void addTags(final List<UITag> toAdd) {
        if (toAdd==null)
            return;
        mTags.addAll(toAdd);

        if(showAddButton){
            mTags.add(UITag.fakeAddTag());
        }

        drawTags(true);
    }

    /**
     * Builds tags from plain strings; this overload never appends the add chip.
     */
    public void addTags(String[] elements) {
        if (elements == null)
            return;
        for (final String s : elements) {
            UITag h = new UITag(s);
            mTags.add(h);
        }
        drawTags(true);
    }

    public List<UITag> getTags(){
        return mTags;
    }

    public boolean isSelected(UITag tag){
        // An empty selection always returns false.
        return Lists.size(mSelectedTags) > 0 && mSelectedTags.contains(tag);
    }

    /**
     * Indexes at or past the end are ignored without a redraw.
     */
    public void remove(int index) {
        if (index >= mTags.size())
            return;
        mTags.remove(index);
        drawTags(true);
    }

    public void clear() {
        removeAllTags();
    }

    /**
     * Clears the data and the children without drawing, and leaves drawn as it was.
     */
    public void removeAllTags() {
        mTags.clear();
        removeAllViews();
    }

    public int getLineMargin() {
        return lineMargin;
    }

    /**
     * The margin and padding setters convert with Dimensions.toPx and redraw nothing; new values
     * apply on the next drawTags.
     */
    public void setLineMargin(final float lineMargin) {
        this.lineMargin = (int) Dimensions.toPx(lineMargin);
    }

    public int getTagMargin() {
        return tagMargin;
    }

    public void setTagMargin(final float tagMargin) {
        this.tagMargin = (int) Dimensions.toPx(tagMargin);
    }

    public int getTextPaddingLeft() {
        return textPaddingLeft;
    }

    public void setTextPaddingLeft(final float textPaddingLeft) {
        this.textPaddingLeft = (int) Dimensions.toPx(textPaddingLeft);
    }

    public int getTextPaddingRight() {
        return textPaddingRight;
    }

    public void setTextPaddingRight(final float textPaddingRight) {
        this.textPaddingRight = (int) Dimensions.toPx(textPaddingRight);
    }

    public int getTextPaddingTop() {
        return textPaddingTop;
    }

    public void setTextPaddingTop(final float textPaddingTop) {
        this.textPaddingTop = (int) Dimensions.toPx(textPaddingTop);
    }

    public int gettextPaddingBottom() {
        return textPaddingBottom;
    }

    public void settextPaddingBottom(final float textPaddingBottom) {
        this.textPaddingBottom = (int) Dimensions.toPx(textPaddingBottom);
    }

    public void setOnTagLongClickListener(OnTagLongClickListener onTagClickListener) {
        this.mTagLongClickListener = onTagClickListener;
    }

    public void setOnTagSelectionListener(OnTagSelectionListener mListener) {
        this.mSelectionListener = mListener;
    }

    public void setAddClickListener(OnAddTagClickListener listener){
        this.mAddClickListener = listener;
    }

    public void setDefaultColor(View parent, TextView child){
        parent.setBackground(getSelector(ETheme.backgroundColor));
        child.setTextColor(ETheme.valueColor);
    }

    public void setSelectedColor(View parent, TextView child, int bg){

        // A tag colored like the theme background would look unselected, so the item background is
        // used instead; the text takes a contrasting color.
        if(bg==ETheme.backgroundColor){
            bg=ETheme.itemBackgroundColor;
        }

        parent.setBackground(getSelector(bg));
        child.setTextColor(Colors.getContrastColor(bg));
    }

    public static class Constants {

        /**
         * Passed through Dimensions.toPx and added to each row-fit check as slack.
         */
        public static final float LAYOUT_WIDTH_OFFSET = 2;

        public static final float DEFAULT_LINE_MARGIN = 5;
        public static final float DEFAULT_TAG_MARGIN = 5;
        public static final float DEFAULT_TAG_RADIUS = 100;
        public static final float DEFAULT_TAG_TEXT_PADDING_LEFT = 8;
        public static final float DEFAULT_TAG_TEXT_PADDING_RIGHT = 8;
        public static final float DEFAULT_TAG_TEXT_PADDING_TOP = 5;
        public static final float DEFAULT_TAG_TEXT_PADDING_BOTTOM = 5;
        public static final float DEFAULT_TAG_TEXT_SIZE = 14;

        public static final int DEFAULT_TAG_LAYOUT_BORDER_SIZE = 0;
        public static final String DEFAULT_TAG_DELETE_ICON = "\u00d7";
        public static final float DEFAULT_TAG_DELETE_INDICATOR_SIZE = 14f;
        public static final int DEFAULT_TAG_LAYOUT_COLOR = Color.parseColor("#AED374");
        public static final int DEFAULT_TAG_LAYOUT_COLOR_PRESS = Color.parseColor("#88363636");
        public static final int DEFAULT_TAG_TEXT_COLOR = Color.parseColor("#ffffff");
        public static final int DEFAULT_TAG_DELETE_INDICATOR_COLOR = Color.parseColor("#ffffff");
        public static final int DEFAULT_TAG_LAYOUT_BORDER_COLOR = Color.parseColor("#ffffff");
        public static final boolean DEFAULT_TAG_IS_DELETABLE = false;
    }

}
