/*
 * Plain data holder for a notification's texts, phone and time in seconds.
 */
package com.alsadex.entities

import androidx.annotation.Keep

@Keep
data class Notification(
    var title: String,
    var description: String,
    var extra: String,
    var tel: String,
    var dateInSeconds: Long
)
