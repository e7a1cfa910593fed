package com.alsadex.mist.responses;

import androidx.annotation.Keep;

/**
 * One item of the insert reply; the app reads none of its fields.
 */
@Keep
public class InsertResponseItem {
}
