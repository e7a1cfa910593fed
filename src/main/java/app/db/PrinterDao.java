/*
 * Keeps printer rows that the update methods find by serial. An insert adds a row and returns a
 * long, and four separate updates rewrite the ink figures, the network details, the custom name or
 * the ignored flag. The reads hand back LiveData holding either a filtered list or the one printer
 * with a given serial.
 */
package app.db;

import androidx.lifecycle.LiveData;

import com.alsadex.db.Printer;

import java.util.List;

/**
 * Access to printer_table; PrinterDaoImpl holds the SQL.
 */
public interface PrinterDao {
    long insertPrinter(Printer printer);

    /**
     * For each of black, cyan, magenta and yellow the method takes a level, days, pages, waste and
     * dura figure, plus monthly black-and-white and colour counts and the colour flag; the
     * arguments are positional, so two swapped ints still compile.
     */
    void updateInkLevels(String serial, int inkLevelBlack, int daysBlack, int pagesBlack,
            int wasteBlack, int duraBlack, int bwMonth, int colorMonth, boolean hasColor,
            int inkLevelCyan, int daysCyan, int pagesCyan, int wasteCyan, int duraCyan,
            int inkLevelMagenta, int daysMagenta, int pagesMagenta, int wasteMagenta,
            int duraMagenta, int inkLevelYellow, int daysYellow, int pagesYellow, int wasteYellow,
            int duraYellow);

    void updateDetails(String serial, String model, String ip, boolean isLoaded,
            boolean cloudEnabled, String lastSeen);

    void updateCustomName(String serial, String customName);

    void updateIgnored(String serial, boolean ignored);

    LiveData<List<Printer>> getAllPrinters();

    LiveData<List<Printer>> getLoadedPrinters();

    LiveData<List<Printer>> getLoadedNotIgnoredPrinters();

    LiveData<List<Printer>> getIgnoredPrinters();

    LiveData<Printer> getPrinterBySerial(String serial);
}
