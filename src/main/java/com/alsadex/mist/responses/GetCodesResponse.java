/*
 * Holds the map that the codes deserializer fills; its values are Code objects typed as Object,
 * and the map is null until it is set.
 */
package com.alsadex.mist.responses;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class GetCodesResponse {
    private Map<String, Object> datagroup;

    public Map<String, Object> getDatagroup() {
        return datagroup;
    }

    public void setDatagroup(Map<String, Object> datagroup) {
        this.datagroup = datagroup;
    }
}
