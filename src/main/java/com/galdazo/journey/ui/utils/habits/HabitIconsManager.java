/*
 * Maps a habit element's type and value to a drawn icon at a given color and size, defaulting to
 * AgendaIcons.Habits.SIZE. Two types are known: "mood" with four levels, and "meal" with four meal
 * kinds. Any other type or value yields null.
 */
package com.galdazo.journey.ui.utils.habits;

import android.graphics.drawable.Drawable;

import com.galdazo.journey.ui.utils.AgendaIcons;

import io.edo.db.EResource;

public class HabitIconsManager
{
    public static Drawable getIconForElement( EResource resource, int color )
    {
        return getIconForElement( resource, color, AgendaIcons.Habits.SIZE );
    }

    public static Drawable getIconForElement( EResource resource, int color, int size )
    {
        String type = resource.getType();
        String value = resource.getValue();

        // Elements missing a type or a value get no icon. This also keeps null out of the string
        // switches, which would throw NullPointerException.
        if( type == null || value == null ) return null;

        Drawable icon = getTypeIcon( type, value, color, size );

        if( icon != null ) return icon;
        else
            return null;
    }

    public static Drawable getTypeIcon( String type, String value, int color )
    {
        return getTypeIcon( type, value, color, AgendaIcons.Habits.SIZE );
    }

    /**
     * type must not be null, because a switch on a null String throws NullPointerException.
     */
    public static Drawable getTypeIcon( String type, String value, int color, int size )
    {
        switch ( type )
        {
            case "mood":
                return getMoodIcon( value, color, size );

            case "meal":
                return getMealIcon( value, color, size );

            default:
                return null;
        }
    }

    private static Drawable getMoodIcon( String moodValue, int color, int size )
    {
        switch ( moodValue )
        {
            // These mood values match those in HabitColorsManager, so a mood element gets both an
            // icon and a color.
            case "excellent" :
                return AgendaIcons.Habits.Mood.veryHappy( color, size );
            case "good" :
                return AgendaIcons.Habits.Mood.happy( color, size );
            case "average" :
                return AgendaIcons.Habits.Mood.normal( color, size );
            case "bad" :
                return AgendaIcons.Habits.Mood.unhappy( color, size );
            default :
                return null;
        }
    }

    private static Drawable getMealIcon( String mealValue, int color, int size )
    {
        switch ( mealValue )
        {
            // Meal values have icons only; HabitColorsManager returns no color for them.
            case "breakfast" :
                return AgendaIcons.Habits.Food.breakFast( color, size );
            case "lunch" :
                return AgendaIcons.Habits.Food.lunch( color, size );
            case "dinner" :
                return AgendaIcons.Habits.Food.dinner( color, size );
            case "snack" :
                return AgendaIcons.Habits.Food.snack( color, size );
            default :
                return null;
        }
    }
}
