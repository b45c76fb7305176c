package io.edo.db.support;

import com.google.gson.JsonElement;

/**
 * Anything that travels as the entity of an activity: identified by _id and kind, serialized to
 * JSON.
 */
public interface EEntity {

    String getId();

    String getKind();

    String toJson();

    JsonElement toJSONObject();

    EEntity getEEntity();
}
