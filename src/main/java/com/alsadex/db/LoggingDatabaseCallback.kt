/*
 * Room callback with no overrides, so database events keep the default behaviour.
 */
package com.alsadex.db

import androidx.room.RoomDatabase

class LoggingDatabaseCallback : RoomDatabase.Callback()
