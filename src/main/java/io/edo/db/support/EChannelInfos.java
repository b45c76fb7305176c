/*
 * Holds one report of channel figures that travels as an activity entity. Each instance gets a
 * fresh ObjectId and the channelInfos kind; create then fills in the four figures. Both JSON forms
 * come from the shared Jsons serializer reading these fields.
 */
package io.edo.db.support;

import com.google.gson.JsonElement;

import io.edo.utils.Jsons;
import io.edo.utils.ObjectId;

/**
 * Connection figures the client reports on the main websocket after the announced queue has been
 * processed. Times are in milliseconds.
 */
public class EChannelInfos implements EEntity {

    public static final String KIND_CHANNEL_INFOS = "edo#channelInfos";

    private String _id;
    private String kind;
    /**
     * Size of the announced queue the report follows.
     */
    private int queueSize;
    private long openTime;
    private long firstHBTime;
    private long connectionTime;

    public EChannelInfos() {
        this._id = new ObjectId().toString();
        this.kind = KIND_CHANNEL_INFOS;
    }

    /**
     * The three times are stored as given, with no check that they are ordered or positive.
     */
    public static EChannelInfos create(int queueSize, long openTime, long firstHBTime, long connectionTime) {
        EChannelInfos infos = new EChannelInfos();
        infos.queueSize = queueSize;
        infos.openTime = openTime;
        infos.firstHBTime = firstHBTime;
        infos.connectionTime = connectionTime;
        return infos;
    }

    @Override
    public String getId() {
        return _id;
    }

    @Override
    public String getKind() {
        return kind;
    }

    @Override
    public String toJson() {
        return Jsons.getInstance().serialize(this);
    }

    @Override
    public JsonElement toJSONObject() {
        return Jsons.getInstance().serializeToJSONObject(this);
    }

    /**
     * The report is its own entity, so it returns itself rather than a wrapped one.
     */
    @Override
    public EEntity getEEntity() {
        return this;
    }
}
