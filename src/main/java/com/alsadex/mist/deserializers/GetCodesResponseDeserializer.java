/*
 * Gson deserializer that turns one JSON object into a GetCodesResponse whose datagroup maps each
 * top-level key to a Code. It takes effect only once it is registered with the Gson instance for
 * that type.
 */
package com.alsadex.mist.deserializers;

import androidx.annotation.Keep;

import com.alsadex.mist.responses.GetCodesResponse;
import com.alsadex.mist.retrofitclasses.Code;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

@Keep
public class GetCodesResponseDeserializer implements JsonDeserializer<GetCodesResponse> {

    @Override
    public GetCodesResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        GetCodesResponse getCodesResponse = new GetCodesResponse();
        // A null element yields a response whose datagroup is still null; an empty object gives
        // the same result, because the loop never sets the map.
        if (json != null) {
            JsonObject jsonObject = json.getAsJsonObject();
            Map<String, Object> datagroup = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                Code code = new Code();
                String key = entry.getKey();
                // The MODEL value is a plain string, used as both oid and type. Every other value
                // must be an object with OID and Type members; otherwise getAsJsonObject throws or
                // requireNonNull throws NullPointerException.
                if (key.equals("MODEL")) {
                    String string = entry.getValue().getAsString();
                    code.setOid(string);
                    code.setType(string);
                } else {
                    JsonObject values = entry.getValue().getAsJsonObject();
                    // toString returns JSON text, so every double quote is stripped: "A1" becomes
                    // A1, and a number such as 5 stays 5.
                    code.setOid(Objects.requireNonNull(values.get("OID")).toString().replaceAll("\"", ""));
                    code.setType(Objects.requireNonNull(values.get("Type")).toString().replaceAll("\"", ""));
                }
                datagroup.put(key, code);
                // The same map is set again on every pass, so the response always refers to the
                // map that holds all entries so far.
                getCodesResponse.setDatagroup(datagroup);
            }
        }
        return getCodesResponse;
    }
}
