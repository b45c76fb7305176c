/*
 * Builds the onboarding screen one step at a time inside the activity's container layout. start
 * deletes content recorded by earlier onboarding runs, then after one second resets the UI, loads
 * the current flow's items and shows the first one. nextItem advances the shared index, and
 * loadItem rebuilds the container from that item: an icon, the texts, a widget or choice list, an
 * optional name field, and then a button or a three-position switch. Views flagged for animation
 * are collected in animatedViews as they are added, and animate consumes them. A choice on the
 * welcome flow's chooser step can switch to another flow, which resets the index so the next
 * nextItem call starts that flow at its first item.
 */
package com.galdazo.journey.app.tour.onboarding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.galdazo.journey.R;

import io.edo.db.support.CurrentUser;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.Views;
import io.edo.ui.utils.animations.Animations;
import io.edo.ui.views.TextViews;
import io.edo.utils.Colors;
import io.edo.utils.Dimensions;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Lists;
import io.edo.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public class OnboardingUIManager {
    public final static int primaryColor = Color.BLACK;
    public final static int secondaryColor = Color.WHITE;
    public final static int secondaryColorHighAlpha = Colors.adjustAlpha(Color.WHITE, 0.75f);
    public final static int secondaryColorMidAlpha = Colors.adjustAlpha(Color.WHITE, 0.5f);
    public final static int secondaryColorLowAlpha = Colors.adjustAlpha(Color.WHITE, 0.3f);
    public final static int secondaryColorMinAlpha = Colors.adjustAlpha(Color.WHITE, 0.1f);

    /**
     * Set to true while an item from the list is shown, and set back to false as soon as nextItem
     * moves past the last item.
     */
    public static boolean IS_ONBOARDING_IN_PROGRESS = false;

    LinearLayout llContainer;

    OnboardingWidgetManager widgetManager;
    OnboardingChoiceViewManager choiceManager;

    List<OnboardingItem> items;
    OnboardingItemProvider.FlowType flowType = OnboardingItemProvider.FlowType.consent;
    /**
     * A value of -1 means no item is shown yet; nextItem increments before loading, so its first
     * call shows item 0.
     */
    int index = -1;
    /**
     * Filled by addView when willAnimate is true, and cleared at the end of each animate call.
     */
    List<View> animatedViews = new ArrayList<>();
    OnboardingItemProvider provider;
    List<Integer> selectedItems = new ArrayList<>();
    EditText textField;
    /**
     * Holds three states: null while nothing is chosen, false for switch position 0, and true for
     * position 2.
     */
    Boolean switchResult;

    OnboardingActivity c;

    /**
     * Always returns the welcome flow's colors, whatever flowType is current.
     */
    public int[] getDefaultColors(){
        return provider.getColors(OnboardingItemProvider.FlowType.welcome);
    }

    public OnboardingUIManager(OnboardingActivity c) {
        this.c = c;
        llContainer = c.llContainer;
        provider = new OnboardingItemProvider();
        choiceManager = new OnboardingChoiceViewManager(this);
        widgetManager = new OnboardingWidgetManager(this);
    }

    /**
     * Onboarding content from an earlier run is deleted first, so its IDs are cleared before any
     * new widget step records its own.
     */
    public void start(){
        OnboardingWidgetManager.removeAllOnboardingContents(c.getDB());
        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {
                resetUI();
                loadFlow();
                nextItem();
            }
        },1000);
    }

    /**
     * Only the first two entries of the color array are used, as the start and end colors of the
     * background.
     */
    public void loadFlow(){
        items = provider.load(flowType);
        int[] colors = provider.getColors(flowType);
        c.setBackground(colors[0], colors[1]);
    }

    /**
     * Clears every piece of per-step state so that input, selections and observers from the
     * previous item do not carry over to the next one.
     */
    public void resetUI(){
        widgetManager.removeObservers();
        llContainer.removeAllViews();
        textField = null;
        selectedItems = new ArrayList<>();
        switchResult = null;
    }

    /**
     * This does not show anything; the caller must call nextItem afterwards, which brings index
     * from -1 to 0 in the new list.
     */
    public void changeFlow(OnboardingItemProvider.FlowType type){
        flowType = type;
        index = -1;
        loadFlow();
    }

    /**
     * Each call past the end still increments index, so getCurrentItem returns null from then on.
     */
    public boolean nextItem(){
        index++;
        if(items.size()>index) {
            IS_ONBOARDING_IN_PROGRESS = true;
            loadItem(index);
            return true;
        }

        IS_ONBOARDING_IN_PROGRESS = false;
        return false;
    }

    /**
     * This only forgets the recorded content IDs and does not delete anything, so content created
     * during onboarding is kept.
     */
    public void end(){
        widgetManager.removeObservers();
        OnboardingWidgetManager.resetContentsList();
    }

    public OnboardingItem getCurrentItem(){
        if(index>=0 && index<items.size()){
            return items.get(index);
        }
        return null;
    }

    /**
     * Views are added in a fixed top-to-bottom order. End-style items get the maximum spacing both
     * above and below their text. Every other style makes the progress bar visible instead.
     */
    public void loadItem(int index){
        resetUI();
        OnboardingItem item = items.get(index);

        loadPercent(index, item.flowType);

        if(item.style == OnboardingItem.Style.end){
            addMaxSpacing();
        }else {
            c.progressBar.setAlpha(1f);
            addMidSpacing();
        }

        if(item.topIcon!=null){
            addIcon(item.topIcon);
        }

        if(item.title!=null){
            // The last flag ends up as addView's willAnimate, so the title zooms in only when no
            // top icon is shown.
            addTitle(item.title, item.style == OnboardingItem.Style.end, item.textAlignment, item.topIcon==null);
        }

        if(item.message!=null){
            addText(item.message, item.textAlignment, false);
        }

        if(item.boldText!=null){
            // The bold text is animated only when there is no title.
            addBoldText(item.boldText, item.textAlignment, item.title!=null ? false : true);
        }

        if(item.detailMessage!=null){
            addDetailText(item.detailMessage, item.textAlignment, item.detailMessageLink, item.detailMessageLinkAction, false);
        }

        if(item.style == OnboardingItem.Style.end){
            addMaxSpacing();
        }

        // The widget style takes precedence, so a widget item's choiceItems are never rendered as
        // a choice list here.
        if(item.style == OnboardingItem.Style.widget){
            widgetManager.loadForItem(item);
        }else if(Lists.size(item.choiceItems)>0){
            choiceManager.loadForItem(item);
        }

        // The name field appears only on the first item of the welcome flow.
        if(item.flowType == OnboardingItemProvider.FlowType.welcome && item.index == 0){
            addNameTextInputBox(provider.userName);
        }

        if(item.switcherEnabled){
            addSwitchButton(false);
        }else {
            addButton(item.buttonText, false);
        }

        animate();
    }

    /**
     * Example: welcome index 3 gives 0.10 × 3 = 0.30, so the progress is 30. For work, wellness or
     * mixed at index 1 of 5 items, the value is 0.9 × 2 / 5 + 0.1 = 0.46, so the progress is 46.
     * Any other flow shows 0, and percent stays at 1 only when the item list is empty.
     */
    public void loadPercent(int index, OnboardingItemProvider.FlowType type){
        float percent = 1f;
        switch (type){
            case welcome:{
                percent = 0.10f*index;
            }
            break;
            case work:
            case wellness:
            case mixed:{
                if(Lists.isNotEmpty(items)){
                    percent = 0.90f*(index+1f)/items.size() + 0.10f;
                }
            }
            break;
            default:{
                percent = 0f;
            }
        }

        // The int cast truncates, so 0.299 becomes 29.
        c.progressBar.setProgress((int)(percent*100));
    }

    /**
     * Every child is hidden first. After 100 ms the flagged views zoom from 0.5 to 1, taking 2000
     * ms on an end item and 500 ms otherwise. The remaining views then fade in 100 ms later. Both
     * lists are built before animatedViews is cleared, so clearing it does not affect the pending
     * runnables.
     */
    public void animate(){
        final List<View> viewsToAnimate = new ArrayList<>();
        final List<View> otherViews = new ArrayList<>();
        for (int i=0;i<llContainer.getChildCount(); i++){
            View view = llContainer.getChildAt(i);
            view.setAlpha(0f);
            if(animatedViews.contains(view)){
                viewsToAnimate.add(view);
            }else {
                otherViews.add(view);
            }
        }

        final boolean isTheEnd = getCurrentItem()!=null && getCurrentItem().style == OnboardingItem.Style.end;

        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {
                Animations.zoomIn(viewsToAnimate,0.5f,1f,isTheEnd ? 2000 : 500);
                DispatchQueue.main().asyncAfter(new Runnable() {
                    @Override
                    public void run() {
                        Animations.alpha(otherViews,0f,1f,500);
                    }
                }, 100);
            }
        }, 100);
        animatedViews.clear();
    }

    public void addIcon(Drawable iconDrawable){
        View view = Views.get(R.layout.onboarding_item_icon);
        ((ImageView)view.findViewById(R.id.image)).setImageDrawable(iconDrawable);
        addView(view, true);
    }

    /**
     * The addspacing flag is passed to addView as willAnimate, so it marks the title for the zoom
     * animation; a 32 dp spacer is added after the title in every case.
     */
    public void addTitle(String title, boolean big, int gravity, boolean addspacing){
        TextView textView = (TextView) Views.get(big ? R.layout.onboarding_item_title_big : R.layout.onboarding_item_title);
        textView.setTextAlignment(gravity);
        textView.setText(title);
        TextViews.setVarelaRoundTypefaceWìthSpacing(textView);
        addView(textView, addspacing);
        addMidSpacing();
    }

    public void addText(String text, int gravity, boolean animate){
        TextView textView = (TextView) Views.get(R.layout.onboarding_item_text);
        textView.setTextAlignment(gravity);
        textView.setText(text);
        addView(textView, animate);
        addMidSpacing();
    }

    /**
     * When linkText is given, that part of the text is styled through Strings.linkSubString in the
     * view's current color. The click listener sits on the whole text view, so a tap anywhere on
     * it runs action, and a null action makes the tap do nothing.
     */
    public void addDetailText(String text, int gravity, String linkText, Runnable action, boolean animate){
        TextView textView = (TextView) Views.get(R.layout.onboarding_item_detail_text);
        textView.setTextAlignment(gravity);

        if(linkText!=null){
            textView.setText(Strings.linkSubString(text, linkText, textView.getCurrentTextColor()));
        }else {
            textView.setText(text);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.run();
                }
            }
        });
        addView(textView, animate);
        addMidSpacing();
    }

    public void addBoldText(String text, int gravity, boolean addspacing){
        TextView textView = (TextView) Views.get(R.layout.onboarding_item_bold_text);
        textView.setTextAlignment(gravity);
        TextViews.setDefaultBoldTypeface(textView);
        textView.setText(text);
        addView(textView, addspacing);
        addMidSpacing();
    }

    public void addButton(String text, boolean addspacing){
        // A null text selects the floating-button layout, which shows a done icon; both layouts
        // call doneButtonAction when tapped.
        View container = Views.get(text != null ? R.layout.onboarding_item_button : R.layout.onboarding_item_fab);
        View btn = container.findViewById(R.id.button);
        if (btn instanceof Button) {
            ((Button)btn).setText(text);
        }else if(btn instanceof ImageButton){
            ((ImageButton)btn).setImageDrawable(Icons.done(primaryColor,23));
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c.doneButtonAction();
            }
        });
        addView(container, addspacing);
        addMidSpacing();
    }

    /**
     * The switch starts in the neutral middle position 1. Picking either side sets switchResult,
     * which then advances the flow.
     */
    public void addSwitchButton(boolean addspacing){
        switchResult = null;
        View container = Views.get(R.layout.onboarding_item_swtichbutton);
        final SegmentedButtonGroup segmentedButtonGroup = container.findViewById(R.id.buttonGroup);
        segmentedButtonGroup.setPosition(1, false);
        segmentedButtonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                setSwitchResult(position);
            }
        });
        segmentedButtonGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fallback for a click that the position listener did not turn into a result.
                // After 200 ms it reads the position and applies it only if it has left neutral,
                // no result is set yet and the switch is still shown (not replaced by the next step).
                DispatchQueue.main().asyncAfter(new Runnable() {
                    @Override
                    public void run() {
                        int position = segmentedButtonGroup.getPosition();
                        // The isAttachedToWindow check stops a late runnable from acting on a
                        // switch that resetUI has already removed.
                        if(position!=1 && switchResult == null && segmentedButtonGroup.isAttachedToWindow()){
                            setSwitchResult(position);
                        }
                    }
                }, 200);
            }
        });
        addView(container, addspacing);
        addBigSpacing();
    }

    /**
     * Only positions 0 and 2 produce a result, and only a non-null result schedules
     * doneButtonAction after 200 ms. Moving back to position 1 clears the result.
     */
    public void setSwitchResult(int position) {
        if (position == 0) {
            switchResult = false;
        } else if (position == 2) {
            switchResult = true;
        } else {
            switchResult = null;
        }

        if(switchResult!=null){
            DispatchQueue.main().asyncAfter(new Runnable() {
                @Override
                public void run() {
                    c.doneButtonAction();
                }
            },  200);
        }
    }

    /**
     * The field starts empty and shows the current user's name as its hint. It stays reachable
     * through textField until the next resetUI call.
     */
    public void addNameTextInputBox(String providerName){
        addMidSpacing();
        View view = Views.get(R.layout.onboarding_item_text_input);
        textField = view.findViewById(R.id.et_name);
        textField.setText("");
        String prefilledName = CurrentUser.getName(true);
        textField.setHint(prefilledName);
        addView(view);
        addMidSpacing();
    }

    /**
     * The selection is always stored, but only the welcome flow reacts to it.
     */
    public void processChoice(OnboardingItem item, List<Integer> selectedItems){
        this.selectedItems = selectedItems;
        switch (item.flowType){
            case welcome: {
                processWelcomeFlowChoice(item, selectedItems);
                break;
            }
            default:
                break;
        }
    }

    /**
     * On the chooser step, the first selected position plus 2 is looked up as a flow value, so
     * position 0 maps to value 2. When fromValue returns null, the flow stays unchanged.
     */
    public void processWelcomeFlowChoice(OnboardingItem item, List<Integer> selectedItems){
        if(item.index != OnboardingItemProvider.INDEX_WELCOME){
            if(item.index == OnboardingItemProvider.INDEX_WELCOME_FLOW_CHOOSER){
                if(selectedItems.size()>0){
                    OnboardingItemProvider.FlowType type = OnboardingItemProvider.FlowType.fromValue(selectedItems.get(0)+2);
                    if(type!=null){
                        changeFlow(type);
                    }
                }
            }
        }
    }


    public void addView(View view){
        addView(view, false);
    }

    /**
     * Views added with willAnimate set to false are still faded in by animate; only the zoom
     * depends on this flag.
     */
    public void addView(View view, boolean willAnimate){
        llContainer.addView(view);
        if(willAnimate){
            animatedViews.add(view);
        }
    }

    /**
     * The spacers are 1 px wide, transparent views. This one is 8 dp tall, the mid spacer 32 dp
     * and the big spacer 64 dp.
     */
    public void addSpacing(){
        View spacing = new View(c);
        Views.setFrame(spacing, 1,(int)Dimensions.toPx(8));
        addView(spacing, false);
    }

    public void addMidSpacing(){
        View spacing = new View(c);
        Views.setFrame(spacing, 1,(int)Dimensions.toPx(32));
        addView(spacing, false);
    }

    public void addBigSpacing(){
        View spacing = new View(c);
        Views.setFrame(spacing, 1,(int)Dimensions.toPx(64));
        addView(spacing, false);
    }

    /**
     * Example: with a display height of 1920 px, toPx(60) = 180 and toPx(32) = 96, the height is
     * 640 − 180 − 96 = 364 px.
     */
    public void addMaxSpacing(){
        int height = c.getResources().getDisplayMetrics().heightPixels;
        int floatingheight = (int)Dimensions.toPx(60);
        int margins = (int)Dimensions.toPx(32);
        int spacingInPx = height/3 - floatingheight - margins;
        View spacing = new View(c);
        Views.setFrame(spacing, 1,spacingInPx);
        addView(spacing, false);
    }
}
