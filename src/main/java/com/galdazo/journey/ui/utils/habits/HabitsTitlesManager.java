/*
 * Gives an element's value as text via Strings.get, or an empty string when it is null.
 */
package com.galdazo.journey.ui.utils.habits;

import io.edo.db.EResource;
import io.edo.utils.Strings;

public class HabitsTitlesManager {
    public static String getTitleFromElement(EResource element) {
        return element.getValue() != null ? Strings.get(element.getValue()) : "";
    }
}
