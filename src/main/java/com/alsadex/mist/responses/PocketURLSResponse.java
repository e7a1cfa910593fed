/*
 * Gson model of the page-URL response with four string fields. Each @SerializedName ties a field
 * to its JSON key, and @Keep keeps the class and its members through shrinking so Gson's
 * reflection still finds them. A key missing from the JSON leaves its field null.
 */
package com.alsadex.mist.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PocketURLSResponse {
    @SerializedName("about")
    private String about;

    @SerializedName("contact")
    private String contact;

    @SerializedName("privacy")
    private String privacy;

    @SerializedName("tos")
    private String tos;

    public String getAbout() {
        return about;
    }

    public String getContact() {
        return contact;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getTos() {
        return tos;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setTos(String tos) {
        this.tos = tos;
    }
}
