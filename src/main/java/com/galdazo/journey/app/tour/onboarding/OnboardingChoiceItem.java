/*
 * Holds one selectable answer shown in an onboarding choice list. Its int id is what the choice
 * adapter records when the row is tapped. Title and icon are what the row displays. The resource
 * kind, type, values and template id describe what the answer maps to. The constructors differ
 * only in taking a ready title or a string resource, and in the optional template id. Every setter
 * returns this, so calls can be chained.
 */
package com.galdazo.journey.app.tour.onboarding;

import android.graphics.drawable.Drawable;

import io.edo.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public class OnboardingChoiceItem {

    /**
     ********* Mars **********************************************************************************************************
     */

    int id = 0;
    String title = "";
    /**
     * The adapter in OnboardingChoiceViewManager computes row highlighting from its own id list,
     * not from this flag.
     */
    boolean selected = false;

    /**
     * No constructor sets the kind, so every item keeps this value unless setResourceKind is
     * called.
     */
    String resourceKind = "edo#survey";
    String resourceType = null;
    /**
     * Each constructor overwrites this list with its argument, which is stored as given, so a null
     * argument leaves the field null.
     */
    List<String> resourceValues = new ArrayList<>();
    /**
     * Only the six-argument constructor sets a template id. The other two leave it null.
     */
    String resourceTemplateId = null;

    Drawable icon;

    public OnboardingChoiceItem(int id, String resourceType, List<String> resourceValues, Drawable icon, String title) {
        this.id = id;
        this.resourceType = resourceType;
        this.resourceValues = resourceValues;

        this.icon = icon;
        this.title = title;
    }

    public OnboardingChoiceItem(int id, String resourceType, List<String> resourceValues, Drawable icon, int titleRes) {
        this.id = id;
        this.resourceType = resourceType;
        this.resourceValues = resourceValues;

        this.icon = icon;
        // The resource is resolved to text once, here, through Strings.get. A later locale change
        // does not update the stored title.
        this.title = Strings.get(titleRes);
    }

    public OnboardingChoiceItem(int id, String resourceType, List<String> resourceValues, String resourceTemplateId, Drawable icon, int titleRes) {
        this.id = id;
        this.resourceType = resourceType;
        this.resourceValues = resourceValues;
        this.resourceTemplateId = resourceTemplateId;

        this.icon = icon;
        this.title = Strings.get(titleRes);
    }
    /**
     ********* Actions **********************************************************************************************************
     */

    public int getId() {
        return id;
    }

    public OnboardingChoiceItem setId(int id) {
        this.id = id;
        return this;
    }

    public Drawable getIcon() {
        return icon;
    }

    public OnboardingChoiceItem setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public OnboardingChoiceItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public OnboardingChoiceItem setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public String getResourceKind() {
        return resourceKind;
    }

    public OnboardingChoiceItem setResourceKind(String resourceKind) {
        this.resourceKind = resourceKind;
        return this;
    }

    public String getResourceType() {
        return resourceType;
    }

    public OnboardingChoiceItem setResourceType(String resourceType) {
        this.resourceType = resourceType;
        return this;
    }

    public List<String> getResourceValues() {
        return resourceValues;
    }

    public OnboardingChoiceItem setResourceValues(List<String> resourceValues) {
        this.resourceValues = resourceValues;
        return this;
    }

    public String getResourceTemplateId() {
        return resourceTemplateId;
    }

    public OnboardingChoiceItem setResourceTemplateId(String resourceTemplateId) {
        this.resourceTemplateId = resourceTemplateId;
        return this;
    }

}
