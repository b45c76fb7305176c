/*
 * Creates tag resources and formats a tag list as text.
 */
package io.edo.db;

import io.edo.utils.ArrayMapper;
import io.edo.utils.Lists;

import java.util.List;

public class ETags {

    public ETags() {

    }

    /**
     * The tag is a new resource of kind "edo#tag" with the given name, color and position.
     */
    public static EResource create(EPosition position, String tagName, String hexColor) {

        EResource tag = new EResource();
        tag.setKind("edo#tag");
        tag.setName(tagName);
        tag.setHexColor(hexColor);
        tag.addPosition(position);

        return tag;
    }

    /**
     * Joins the tag names with ", ", so tags named work and home give "work, home"; with no tags
     * it returns null, not an empty string.
     */
    public static String toString(List<EResource> tags) {
        if (Lists.size(tags) > 0) {
            String tagsString = "";
            List<String> stringList = Lists.map(tags, new ArrayMapper<String, EResource>() {
                @Override
                public String transform(EResource resource) {
                    return resource.getName();
                }
            });
            for (String tagString: stringList) {
                if (!"".equals(tagsString)) {
                    tagsString += ", ";
                }
                tagsString += tagString;
            }
            return tagsString;
        }
        return null;
    }

}
