// Stand-in for a network printer's SNMP agent (a device): snmp4j's command responder on
// 127.0.0.1 UDP port 161, community "public", answering GET and GETNEXT (so walks work) from an
// OID table (printer-agent.txt). An unknown OID, or the end of the table, answers noSuchName (SNMPv1).
package standin

import org.snmp4j.CommandResponder
import org.snmp4j.CommandResponderEvent
import org.snmp4j.PDU
import org.snmp4j.Snmp
import org.snmp4j.mp.StatusInformation
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.UdpAddress
import org.snmp4j.smi.Variable
import org.snmp4j.smi.VariableBinding
import org.snmp4j.transport.DefaultUdpTransportMapping
import java.io.File
import java.util.TreeMap

class PrinterAgent(tableFile: File = File("stubs/hosts/printer-agent.txt"), private val port: Int = 161) : CommandResponder {
    /** The agent's values, ordered as GETNEXT walks them; tests may change them. */
    val table = TreeMap<OID, Variable>()
    private var snmp: Snmp? = null

    init {
        for (line in tableFile.readLines()) {
            if (line.isBlank() || line.startsWith("#")) continue
            val (oid, type, value) = line.split(" ", limit = 3)
            table[OID(oid)] = when (type) {
                "i" -> Integer32(value.toInt())
                "x" -> OctetString.fromHexString(value, ':')
                else -> OctetString(value)
            }
        }
    }

    fun start(): PrinterAgent {
        val transport = DefaultUdpTransportMapping(UdpAddress("127.0.0.1/$port"))
        snmp = Snmp(transport).also { it.addCommandResponder(this); transport.listen() }
        return this
    }

    fun stop() {
        snmp?.close()
    }

    override fun <A : org.snmp4j.smi.Address> processPdu(event: CommandResponderEvent<A>) {
        val request = event.pdu ?: return
        if (event.securityName?.let { String(it) } != "public") return
        val response = PDU(request)
        response.type = PDU.RESPONSE
        response.errorStatus = PDU.noError
        response.errorIndex = 0
        synchronized(table) {
            request.variableBindings.forEachIndexed { index, binding ->
                val found = when (request.type) {
                    PDU.GET -> table[binding.oid]?.let { VariableBinding(binding.oid, it) }
                    PDU.GETNEXT -> table.higherEntry(binding.oid)?.let { VariableBinding(it.key, it.value) }
                    else -> null
                }
                // A miss keeps the values already set, and a later miss overwrites errorIndex,
                // whereas an SNMPv1 agent returns the request's bindings unchanged. SNMPv2c
                // requests, which this stub answers the same way, would get noSuchObject or
                // endOfMibView in the binding from a real agent.
                if (found == null) {
                    response.errorStatus = PDU.noSuchName
                    response.errorIndex = index + 1
                } else {
                    response.set(index, found)
                }
            }
        }
        event.messageDispatcher.returnResponsePdu(event.messageProcessingModel, event.securityModel, event.securityName,
            event.securityLevel, response, event.maxSizeResponsePDU, event.stateReference, StatusInformation())
        event.isProcessed = true
    }
}
