package com.alsadex

import android.content.Intent
import com.alsadex.db.Printer
import com.alsadex.repositories.PrinterRepository
import com.alsadex.services.NSDService
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController

/** What the scan service's tests share: the stand-ins, the services they start, the stored printers. */
abstract class ServiceTests {
    protected val app get() = RuntimeEnvironment.getApplication()
    protected val cloud = StandIns.cloud()
    protected val agent = StandIns.agent()
    protected val services = ArrayList<ServiceController<NSDService>>()

    /** Starts the service as the host would; @After destroys it, as the host does once it stops. */
    protected fun start(intent: Intent) = Robolectric.buildService(NSDService::class.java, intent).create().startCommand(0, 1).also { services.add(it) }

    @After
    fun stop() {
        services.forEach { it.destroy() }
        cloud.stop()
    }

    protected fun printer(serial: String, check: (Printer) -> Boolean = { true }) =
        PrinterRepository.getInstance(app).allPrinters.await { list -> list.orEmpty().any { it.serial == serial && check(it) } }!!
            .first { it.serial == serial }
}
