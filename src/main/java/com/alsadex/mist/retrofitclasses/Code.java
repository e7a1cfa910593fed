/*
 * Pair of oid and type strings. @SerializedName maps them to OID and Type when Gson binds the
 * class directly, whereas the codes deserializer fills them through the setters.
 */
package com.alsadex.mist.retrofitclasses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Code {
    @SerializedName("OID")
    private String oid;

    @SerializedName("Type")
    private String type;

    public String getOid() {
        return oid;
    }

    public String getType() {
        return type;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
