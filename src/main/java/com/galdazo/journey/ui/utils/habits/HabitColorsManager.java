/*
 * Maps a habit element's type and value to a display color. Only the "mood" type has colors, one
 * per mood level. Every other input yields null, which callers must handle.
 */
package com.galdazo.journey.ui.utils.habits;

import com.galdazo.journey.R;

import io.edo.db.EResource;
import io.edo.utils.Colors;

public class HabitColorsManager
{
    public static Integer getColorForElement( EResource resource )
    {
        String type = resource.getType();
        String value = resource.getValue();

        // Guards the switches below, because switching on a null String throws
        // NullPointerException. The public getTypeColor relies on its callers passing a non-null
        // type.
        if( type == null || value == null ) return null;

        Integer color = getTypeColor( type, value );
        if( color != null ) return color;
        else
            return null;
    }

    public static Integer getTypeColor( String type, String value )
    {
        switch ( type )
        {
            case "mood":
                return getMoodColor( value );
            default:
                return null;
        }
    }

    private static Integer getMoodColor( String moodValue )
    {
        switch ( moodValue )
        {
            case "excellent" :
                return Colors.get(R.color.habit_mood_excellent);
            case "good" :
                return Colors.get(R.color.habit_mood_good);
            case "average" :
                return Colors.get(R.color.habit_mood_average);
            case "bad" :
                return Colors.get(R.color.habit_mood_bad);
            default :
                return null;
        }
    }
}
