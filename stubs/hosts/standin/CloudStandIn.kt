// Stand-in for the maker's cloud servers (mist, panel, licensing and push-token APIs), which are
// outside programs. A small HTTP server on 127.0.0.1; the app reaches it through the base-URL
// setting `api.server` (network.ApiClient), the original host being the first path segment. It works
// from what it is sent: getcodes answers from its codes table (cloud.json), insert stores each
// posted record by serial, cloud/xnbp answers from those records, txsync keeps the log. Its licence
// check always refuses.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import network.ApiClient
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class CloudStandIn(dataFile: File = File("stubs/hosts/cloud.json")) {
    private val data = JSONObject(dataFile.readText())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The minimum versionCode the version check answers. */
    @Volatile var minimumVersion = 1
    /** What insert received, by serial (C0); the model each serial was asked for at getcodes. */
    val records = ConcurrentHashMap<String, JSONObject>()
    val models = ConcurrentHashMap<String, String>()
    /** Uploaded push tokens by licence, the logs sent by txsync, and every request line. */
    val tokens = ConcurrentHashMap<String, String>()
    val logs = ConcurrentHashMap<String, String>()
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
    val notifications: JSONArray = data.getJSONArray("notifications")

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    /** Starts the server and points the app's base URLs at it. */
    fun start(): CloudStandIn {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        System.setProperty(ApiClient.SERVER_SETTING, url)
        return this
    }

    /** Stops answering; the setting stays, so the app's calls fail here instead of going out. */
    fun stop() {
        server.stop(0)
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = params(exchange.requestURI.rawQuery)
        val form = params(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        requests.add("${exchange.requestMethod} ${exchange.requestURI}")
        val body: String = when {
            path.contains("/mist/getpocketandroid_minor/") -> minimumVersion.toString()
            path.endsWith("/mist/valid") -> "ERROR: licence not valid"
            // a JSON string: two of the three callers read it with the Gson converter
            path.endsWith("/firebasetokenupdate") -> { tokens[query["license"] ?: ""] = query["token"] ?: ""; "\"OK\"" }
            path.endsWith("/mist/getcodes") -> codes(query)
            path.endsWith("/mist/insert") -> insert(form["data"] ?: "[]")
            path.endsWith("/mist/checksync") -> "OK:ELOG"
            path.endsWith("/mist/txsync") -> { logs[query["license"] ?: ""] = form["content"] ?: ""; "OK:" }
            path.endsWith("/panel/cloud/xnbp") && exchange.requestMethod == "POST" -> cloudRecord(query["search"] ?: "")
            path.endsWith("/panel/cloud/xnbp") -> panelSearch(query["search"] ?: "")
            path.endsWith("/apiv2/onlypushnotifications") -> notifications.toString()
            path.endsWith("/apiv2/getpocket_urls") -> data.getJSONObject("pocketUrls").toString()
            path.endsWith("/apiv2/getlicensedetails") -> licenceDetails(query["license"] ?: "").toString()
            else -> { exchange.sendResponseHeaders(404, -1); return }
        }
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun codes(query: Map<String, String>): String {
        val model = query["devvariant"] ?: ""
        models[query["devid"] ?: ""] = model
        val table = data.getJSONObject("codes")
        return (if (table.has(model)) table.getJSONArray(model) else table.getJSONArray("*")).toString()
    }

    private fun insert(posted: String): String {
        val items = JSONArray(posted)
        for (i in 0 until items.length()) {
            val item = items.getJSONObject(i)
            if (item.has("C0")) records[item.getString("C0")] = item
        }
        return "[]"
    }

    /** The panel's record of a serial: levels from the codes the app read; empty when never inserted. */
    private fun cloudRecord(serial: String): String {
        val codes = records[serial] ?: return ""
        fun number(key: String): Int? = codes.optString(key).toIntOrNull()
        fun toner(capacity: String, level: String): JSONObject? {
            val remaining = number(level) ?: return null
            val max = number(capacity)?.takeIf { it > 0 } ?: 100
            return JSONObject().put("Level", remaining * 100 / max).put("Remain Days", 0)
                .put("Remain Pages", remaining).put("Underutilized", 0).put("Real Durability", max)
        }
        val model = models[serial] ?: ""
        val record = JSONObject().put("Variant", model).put("Model", model).put("IP", codes.optString("C19"))
        val black = toner("C4", "C5")
        record.put("Date", if (black == null) "0000-00-00" else SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date()))
        if (black != null) record.put("Black Toner", black)
        val colours = listOf("Cyan Toner" to toner("C6", "C7"), "Magenta Toner" to toner("C8", "C9"), "Yellow Toner" to toner("C10", "C11"))
        if (colours.all { it.second != null }) colours.forEach { record.put(it.first, it.second) }
        return JSONObject().put(serial, JSONArray().put(record)).toString()
    }

    /** The panel page a QR code names: the serial it was searched by, when the panel holds it. */
    private fun panelSearch(search: String): String =
        if (records.containsKey(search)) JSONObject().put(search, JSONArray().put(JSONObject().put("SerialNumber", search))).toString() else "{}"

    private fun licenceDetails(licence: String): JSONObject {
        val table = data.getJSONObject("licenceDetails")
        return if (table.has(licence)) table.getJSONObject(licence) else table.getJSONObject("*")
    }

    private fun params(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
}
