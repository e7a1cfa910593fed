/*
 * Gives callers one access point to the Room printer table. The constructor creates or reuses the
 * shared PrinterDatabase and keeps four LiveData queries from PrinterDao. Reads return DAO
 * LiveData directly. Each write method wraps its arguments in its own AsyncTask, whose
 * doInBackground makes one DAO call. Writes are therefore asynchronous, and their effect reaches
 * callers only through the LiveData queries once Room publishes the change. getInstance caches a
 * single repository.
 */
package com.alsadex.repositories

import android.app.Application
import android.os.AsyncTask
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import app.db.PrinterDao
import com.alsadex.db.Printer
import com.alsadex.db.PrinterDatabase
import androidx.room.Room

@Keep
class PrinterRepository(application: Application) {
    private val printerDao: PrinterDao
    val allPrinters: LiveData<List<Printer>>
    val visiblePrinters: LiveData<List<Printer>>
    val loadedPrinters: LiveData<List<Printer>>
    val ignoredPrinters: LiveData<List<Printer>>

    init {
        // Creates the shared database instance on first use
        val database = synchronized(PrinterDatabase.lock) {
            // The null check sits inside the lock, so concurrent constructors build only one
            // database. The destructive fallback means a schema change without a migration wipes
            // saved printers.
            if (PrinterDatabase.instance == null) {
                val builder = Room.databaseBuilder(application.applicationContext, PrinterDatabase::class.java, "printer_database")
                builder.fallbackToDestructiveMigration()
                builder.addCallback(PrinterDatabase.callback)
                PrinterDatabase.instance = builder.build()
            }
            PrinterDatabase.instance as PrinterDatabase
        }
        printerDao = database.printerDao()
        allPrinters = printerDao.allPrinters
        // visiblePrinters comes from the loadedNotIgnoredPrinters query, and loadedPrinters from a
        // separate query. The two lists can differ.
        visiblePrinters = printerDao.loadedNotIgnoredPrinters
        loadedPrinters = printerDao.loadedPrinters
        ignoredPrinters = printerDao.ignoredPrinters
    }

    /**
     * No background task is needed here, because Room runs observed LiveData queries off the main
     * thread. The result updates whenever the matching row changes.
     */
    fun getPrinter(serial: String): LiveData<Printer> {
        return printerDao.getPrinterBySerial(serial)
    }

    fun insert(printer: Printer) {
        // This is the only task here that receives its data through execute and not through its
        // constructor.
        InsertPrinterTask(printerDao).execute(printer)
    }

    fun updateCustomName(serial: String, customName: String) {
        UpdatePrinterNameTask(printerDao, serial, customName).execute()
    }

    fun updateIgnored(serial: String, ignored: Boolean) {
        UpdatePrinterIgnoredTask(printerDao, serial, ignored).execute()
    }

    /**
     * The fields are read from p now, so changes made to p after this call do not affect the
     * queued update. Only the serial and these ink, usage and colour values are passed on.
     */
    fun updatePrinterWithCloudData(p: Printer) {
        UpdatePrinterCloudDataTask(
            printerDao,
            p.serial,
            p.inkLevelBlack,
            p.daysBlack,
            p.pagesBlack,
            p.wasteBlack,
            p.duraBlack,
            p.bwMonth,
            p.colorMonth,
            p.hasColor,
            p.inkLevelCyan,
            p.daysCyan,
            p.pagesCyan,
            p.wasteCyan,
            p.duraCyan,
            p.inkLevelMagenta,
            p.daysMagenta,
            p.pagesMagenta,
            p.wasteMagenta,
            p.duraMagenta,
            p.inkLevelYellow,
            p.daysYellow,
            p.pagesYellow,
            p.wasteYellow,
            p.duraYellow
        ).execute()
    }

    /**
     * The caller must supply lastSeen already formatted, because it is stored as the given string.
     */
    fun updatePrinterWithUpdatedData(
        serial: String, model: String, ip: String,
        isEnabled: Boolean, isVisible: Boolean, lastSeen: String
    ) {
        UpdatePrinterDataTask(
            printerDao,
            serial,
            model,
            ip,
            isEnabled,
            isVisible,
            lastSeen
        ).execute()
    }

    class InsertPrinterTask(private val printerDao: PrinterDao) :
        AsyncTask<Printer, Void?, Void?>() {
        override fun doInBackground(vararg params: Printer): Void? {
            // insert always passes exactly one printer, so params[0] is that printer.
            printerDao.insertPrinter(params[0])
            return null
        }
    }

    /**
     * All values except serial and hasColor are Int, so the compiler cannot catch two swapped
     * arguments. The order must match both updatePrinterWithCloudData and updateInkLevels.
     */
    class UpdatePrinterCloudDataTask(
        private val printerDao: PrinterDao, private val serial: String,
        private val inkLevelBlack: Int, private val daysBlack: Int,
        private val pagesBlack: Int, private val wasteBlack: Int,
        private val duraBlack: Int, private val bwMonth: Int,
        private val colorMonth: Int, private val hasColor: Boolean,
        private val inkLevelCyan: Int, private val daysCyan: Int,
        private val pagesCyan: Int, private val wasteCyan: Int,
        private val duraCyan: Int, private val inkLevelMagenta: Int,
        private val daysMagenta: Int, private val pagesMagenta: Int,
        private val wasteMagenta: Int, private val duraMagenta: Int,
        private val inkLevelYellow: Int, private val daysYellow: Int,
        private val pagesYellow: Int, private val wasteYellow: Int,
        private val duraYellow: Int
    ) : AsyncTask<Printer?, Void?, Void?>() {
        override fun doInBackground(vararg params: Printer?): Void? {
            // The arguments go by position in the same colour order (black, then cyan, magenta and
            // yellow), with bwMonth, colorMonth and hasColor after the black group.
            printerDao.updateInkLevels(
                serial, inkLevelBlack, daysBlack, pagesBlack, wasteBlack,
                duraBlack, bwMonth, colorMonth, hasColor, inkLevelCyan, daysCyan,
                pagesCyan, wasteCyan, duraCyan, inkLevelMagenta, daysMagenta,
                pagesMagenta, wasteMagenta, duraMagenta, inkLevelYellow,
                daysYellow, pagesYellow, wasteYellow, duraYellow
            )
            return null
        }
    }

    class UpdatePrinterDataTask(
        private val printerDao: PrinterDao, private val serial: String,
        private val model: String, private val ip: String,
        private val isEnabled: Boolean, private val isVisible: Boolean,
        private val lastSeen: String
    ) : AsyncTask<Printer?, Void?, Void?>() {
        /**
         * params is ignored, and every value comes from the constructor.
         */
        override fun doInBackground(vararg params: Printer?): Void? {
            printerDao.updateDetails(serial, model, ip, isEnabled, isVisible, lastSeen)
            return null
        }
    }

    class UpdatePrinterNameTask(
        private val printerDao: PrinterDao,
        private val serial: String,
        private val customName: String
    ) : AsyncTask<Printer?, Void?, Void?>() {
        /**
         * Only the custom name is written, for the printer found by serial.
         */
        override fun doInBackground(vararg params: Printer?): Void? {
            printerDao.updateCustomName(serial, customName)
            return null
        }
    }

    class UpdatePrinterIgnoredTask(
        private val printerDao: PrinterDao,
        private val serial: String,
        private val ignored: Boolean
    ) : AsyncTask<Printer?, Void?, Void?>() {
        override fun doInBackground(vararg params: Printer?): Void? {
            printerDao.updateIgnored(serial, ignored)
            return null
        }
    }

    companion object {
        private var instance: PrinterRepository? = null

        /**
         * The lock makes the check and the creation one step, so concurrent callers share one
         * repository and one DAO.
         */
        @Synchronized
        fun getInstance(application: Application): PrinterRepository {
            if (instance == null) instance = PrinterRepository(application)
            return instance as PrinterRepository
        }
    }
}
