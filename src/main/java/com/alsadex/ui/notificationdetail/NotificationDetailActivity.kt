/*
 * Displays one notification from its intent extras. Its phone number is kept in a companion field
 * that getPhoneNumber reads, and the number decides whether the messaging button appears.
 */
package com.alsadex.ui.notificationdetail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ActionClickListener
import com.alsadex.nubeprint.R

/**
 * One notification (extras title, description, extra = its link, tel): the phone number gets a
 * WhatsApp button (https://wa.me/ and the number without '+').
 */
class NotificationDetailActivity : AppCompatActivity() {
    companion object {
        /**
         * The field is shared by every instance and lasts for the life of the process, so it holds
         * the number from whichever detail screen was created last, even after that screen has
         * closed.
         */
        private var phoneNumber = ""

        /** The phone number of the notification shown last. */
        @JvmStatic
        fun getPhoneNumber(): String = phoneNumber
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_detail)
        findViewById<TextView>(R.id.notification_detail_title).text = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.notification_detail_description).text = intent.getStringExtra("description") ?: ""
        findViewById<TextView>(R.id.notification_detail_link).text = intent.getStringExtra("extra") ?: ""
        // The number is stored before the button is shown, so getPhoneNumber already returns it
        // when the button can be tapped.
        phoneNumber = intent.getStringExtra("tel") ?: ""
        val whatsApp = findViewById<View>(R.id.notification_detail_whatsapp_button)
        // An empty or missing tel hides the button, so no tap can start from an empty number.
        whatsApp.visibility = if (phoneNumber.isEmpty()) View.GONE else View.VISIBLE
        // The listener gets a package name and this activity; the number is not passed to it.
        whatsApp.setOnClickListener(ActionClickListener("com.whatsapp", this))
    }
}
