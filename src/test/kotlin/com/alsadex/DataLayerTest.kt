/*
 * Exercises the data layer through its repositories against the app's Room databases under
 * Robolectric, plus the schema migration from version 3 to 4. Each repository comes from
 * getInstance on the test application, so all tests share one set of databases. After each batch
 * of writes, the observed list or row is awaited with a predicate that only the post-write state
 * satisfies. The migration test writes a version-3 file by hand and then lets Room open it with
 * Migration3To4.
 */
package com.alsadex

import androidx.room.Room
import com.alsadex.db.Logging
import com.alsadex.db.Migration3To4
import com.alsadex.db.Printer
import com.alsadex.db.StatusDatabase
import com.alsadex.repositories.LoggingRepository
import com.alsadex.repositories.PrinterRepository
import com.alsadex.repositories.StatusRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * A getter, so each use reads the current Robolectric application rather than one captured
     * when the test instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun printerComesBackThroughEveryListAndTakesUpdates() {
        val repository = PrinterRepository.getInstance(app)
        // loaded is set so the printer qualifies for loadedPrinters, which is awaited below along
        // with the other lists.
        val printer = Printer("SER-DATA-1", "Model A", "127.0.0.1").apply { loaded = true; lastSeen = "2026-01-01" }
        repository.insert(printer)
        // Matches on serial rather than equality because rows read back are new objects; a null
        // list counts as empty.
        fun has(list: List<Printer>?) = list.orEmpty().any { it.serial == printer.serial }
        repository.allPrinters.await { has(it) }
        repository.visiblePrinters.await { has(it) }
        repository.loadedPrinters.await { has(it) }
        assertEquals("Model A", repository.getPrinter(printer.serial).await()!!.model)

        // Only cloud-side fields change here. The await below keys on inkLevelBlack 40, so the
        // other levels are checked only after this update is visible.
        printer.inkLevelBlack = 40; printer.hasColor = true; printer.inkLevelCyan = 10; printer.duraCyan = 7
        repository.updatePrinterWithCloudData(printer)
        val levels = repository.getPrinter(printer.serial).await { it?.inkLevelBlack == 40 }!!
        assertEquals(10, levels.inkLevelCyan)
        assertEquals(7, levels.duraCyan)
        assertTrue(levels.hasColor)

        // The asserted model, last-seen value and cloudEnabled flag all come from these positional
        // arguments.
        repository.updatePrinterWithUpdatedData(printer.serial, "Model B", "127.0.0.1", true, true, "2026-02-02")
        repository.updateCustomName(printer.serial, "Office")
        val details = repository.getPrinter(printer.serial).await { it?.customName == "Office" }!!
        assertEquals("Model B" to "2026-02-02", details.model to details.lastSeen)
        assertTrue(details.cloudEnabled)

        // Ignoring must move the printer between the two lists in both directions. Each step
        // awaits both presence in one list and absence from the other, so a stale list cannot
        // pass.
        repository.updateIgnored(printer.serial, true)
        repository.ignoredPrinters.await { has(it) }
        repository.visiblePrinters.await { !has(it) }
        repository.updateIgnored(printer.serial, false)
        repository.visiblePrinters.await { has(it) }
        repository.ignoredPrinters.await { !has(it) }
    }

    @Test
    fun statusRowIsCreatedAndKeepsCountersAndFlags() {
        val repository = StatusRepository.getInstance(app)
        // The status row is read once before any counter changes.
        repository.status.await()
        // Resetting first makes the sum independent of earlier tests on the shared row: 0 + 1 + 1
        // − 1 gives the awaited 1.
        repository.resetPrinterCounter()
        repository.increasePrinterCounter()
        repository.increasePrinterCounter()
        repository.decreasePrinterCounter()
        repository.status.await { it?.printerCounter == 1 }
        repository.resetPrinterCounter()
        repository.setStatusMessage("scanning")
        repository.setErrorMessage("boom")
        repository.setIsScanning(true)
        repository.updateLicenseValid(false)
        // One increase is enough to turn unreadNotifications on. The later decrease back to zero
        // turns it off, so the flag tracks a count above zero.
        repository.increaseNotificationCounter()
        repository.updateAppOutdated(true)
        val status = repository.status.await { it?.appOutdated == true }!!
        assertEquals(0, status.printerCounter)
        assertEquals("scanning" to "boom", status.lastMessage to status.lastError)
        assertTrue(status.isScanning && status.unreadNotifications)
        assertEquals(false, status.licenseValid)
        // licenseValid holds three states: false, null and true are each written and read back.
        repository.updateLicenseValid(null)
        repository.decreaseNotificationCounter()
        repository.status.await { it != null && it.licenseValid == null && !it.unreadNotifications }
        repository.updateLicenseValid(true)
        repository.status.await { it?.licenseValid == true }
    }

    @Test
    fun logsArePrefixedFilteredAndCleared() {
        val repository = LoggingRepository.getInstance(app)
        // The second argument is the type: 0, 1 and 2 are stored with the prefixes "[I ", "[D "
        // and "[E " in front of the message, as in "[I …] info msg".
        repository.insertMessage(Logging("info msg", 0))
        repository.insertMessage(Logging("debug msg", 1))
        repository.insertMessage(Logging("error msg", 2))
        // At least three rather than exactly three, since rows from earlier runs on the shared
        // table may still be there.
        val all = repository.allLogs.await { it.orEmpty().size >= 3 }!!
        assertTrue(all.any { it.message.startsWith("[I ") && it.message.endsWith("] info msg") })
        assertTrue(repository.infoLogs.await()!!.all { it.type == 0 && it.message.startsWith("[I ") })
        assertTrue(repository.debugLogs.await()!!.all { it.type == 1 && it.message.startsWith("[D ") })
        val errors = repository.errorLogs.await { it.orEmpty().isNotEmpty() }!!
        assertTrue(errors.all { it.type == 2 && it.message.startsWith("[E ") })
        repository.deleteAllLogs()
        repository.allLogs.await { it?.isEmpty() == true }
    }

    @Test
    fun migrationThreeToFourAddsLoggedIn() {
        // A separate database name keeps this migration away from the app's own status database.
        val file = app.getDatabasePath("migration_test")
        file.parentFile!!.mkdirs()
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null).use {
            // This is the version-3 layout, without loggedIn. Setting the version to 3 makes Room
            // run Migration3To4 when it opens the file.
            it.execSQL("CREATE TABLE `status_table` (`primary_key` TEXT NOT NULL, `licenseValid` INTEGER, `lastMessage` TEXT NOT NULL, `lastError` TEXT NOT NULL, `isScanning` INTEGER NOT NULL, `printerCounter` INTEGER NOT NULL, `unreadNotifications` INTEGER NOT NULL, `appOutdated` INTEGER NOT NULL, PRIMARY KEY(`primary_key`))")
            it.version = 3
        }
        val db = Room.databaseBuilder(app, StatusDatabase::class.java, "migration_test").addMigrations(Migration3To4()).allowMainThreadQueries().build()
        // The select fails unless the migration added the column. The count of 0 only reflects
        // that the table has no rows.
        db.openHelper.writableDatabase.query("SELECT loggedIn FROM status_table").use { assertEquals(0, it.count) }
        db.close()
    }
}
