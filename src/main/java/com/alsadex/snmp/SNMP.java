/*
 * Sends SNMP version 1 requests over UDP with the community "public" on port 161 and returns plain
 * result objects instead of throwing for most failures. doGet builds a transport, a target and a
 * single-binding GET PDU, waits for the reply and fills an SnmpGetResponse. doWalk walks a subtree
 * with SNMP4J's TreeUtils and collects each binding into an SnmpWalkResponseList. Each call opens
 * and closes its own transport, so calls share no state.
 */
package com.alsadex.snmp;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.List;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TreeEvent;
import org.snmp4j.util.TreeUtils;

@Keep
public class SNMP {
	public final static String OID_GLOBAL = ".1.3.6.1.2.1.43.5";
	private final static String ERR_TRANSPORT_NULL = "SNMP Get Error: Transport null";
	private final static String ERR_AGENT_TIMEOUT = "SNMP Get Error: Agent Timeout";
	private final static String ERR_RESPONSE_PDU_NULL = "SNMP Get Error: Response PDU is null";
	private final static String ERR_REQUEST_FAILED = "SNMP Get Error: Request Failed";
	private final static String ERR_EXCEPTION = "SNMP Get Error: Exception";
	private final static String SNMP_PORT = "161";
	private final static String COMMUNITY = "public";
	/**
	 * doGet reads this constant while doWalk passes version1 directly, so changing it alters only
	 * GET requests.
	 */
	private final static int SNMP_VERSION = SnmpConstants.version1;

	/**
	 * Returns a non-null result; data is set only on a noError reply, and error holds the failure
	 * found, except that a failed close at the end overwrites it with ERR_EXCEPTION even when data
	 * is already set.
	 */
	public static SnmpGetResponse doGet(final String ip, final String oid) {
		final SnmpGetResponse result = new SnmpGetResponse();
		TransportMapping<UdpAddress> transport = null;
		//Configure transport mapping and listen
		try {
			transport = new DefaultUdpTransportMapping();
		} catch (IOException e) {
			e.printStackTrace();
			result.error = ERR_TRANSPORT_NULL;
			return result;
		}
		try {
			// A failed listen is only logged; the request still goes ahead and its outcome is
			// judged from the response below.
			transport.listen();
		} catch (IOException e) {
			e.printStackTrace();
		}
		//Create Target Address object
		CommunityTarget target = new CommunityTarget();
		target.setCommunity(new OctetString(COMMUNITY));
		target.setVersion(SNMP_VERSION);
		target.setAddress(new UdpAddress(ip + "/" + SNMP_PORT));
		target.setRetries(1);
		// With one retry and 1500 ms per attempt, an unanswered GET waits about 3000 ms in total
		// before giving up.
		target.setTimeout(1500);
		//Create the PDU object
		PDU pdu = new PDU();
		try {
			// An unparsable OID string throws a RuntimeException here; the transport is closed by
			// hand on this path because no Snmp object owns it yet.
			pdu.add(new VariableBinding(new OID(oid)));
		} catch (RuntimeException e) {
			e.printStackTrace();
			result.error = ERR_EXCEPTION;
			try {
				transport.close();
			} catch (IOException closeError) {
				closeError.printStackTrace();
			}
			return result;
		}
		pdu.setType(PDU.GET);
		pdu.setRequestID(new Integer32(1));
		//Create Snmp object for sending data to Agent
		ResponseEvent response = null;
		Snmp snmp = null;
		try {
			snmp = new Snmp(transport);
		} catch (Exception e) {
			e.printStackTrace();
			result.error = ERR_TRANSPORT_NULL;
			return result;
		}
		try {
			// snmp.get blocks until a reply or the timeout; response stays null only if this call
			// throws IOException.
			response = snmp.get(pdu, target);
		} catch (IOException e) {
			e.printStackTrace();
		}
		//Process Agent Response
		if (response != null)
			if (response.getResponse() != null) {
				int errorStatus = response.getResponse().getErrorStatus();
				int errorIndex = response.getResponse().getErrorIndex();
				String errorStatusText = response.getResponse().getErrorStatusText();
				if (errorStatus == PDU.noError) {
					// data holds the binding list's string form: the bindings' own texts,
					// comma-separated inside square brackets.
					result.data = response.getResponse().getVariableBindings().toString();
				}
				else {
					result.error = ERR_REQUEST_FAILED + "\nError Status = " + errorStatus + "\nError Index = " + errorIndex + "Error Status Text = " + errorStatusText;
				}
			} else {
				result.error = ERR_RESPONSE_PDU_NULL;
			}
		else {
			result.error = ERR_AGENT_TIMEOUT;
		}
		try {
			snmp.close();
		} catch (IOException e) {
			e.printStackTrace();
			result.error = ERR_EXCEPTION;
		}
		return result;
	}

	/**
	 * Walks the subtree under oid. Transport and address failures throw IOException; an unreadable
	 * OID, an empty walk or an error event before any binding was read go into result.error. Null
	 * bindings are skipped, and a partial walk returns what it read with error still null.
	 */
	public static SnmpWalkResponseList doWalk(String ip, String oid) throws IOException {
		final SnmpWalkResponseList result = new SnmpWalkResponseList();
		final Address targetAddress = GenericAddress.parse("udp:" + ip + "/" + SNMP_PORT);
		final DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping();
		// The Snmp is built on the transport before listen starts it, so incoming responses reach
		// this Snmp's dispatcher.
		final Snmp snmp = new Snmp(transport);
		transport.listen();
		final CommunityTarget target = new CommunityTarget();
		target.setCommunity(new OctetString(COMMUNITY));
		target.setAddress(targetAddress);
		// Two retries at 1500 ms mean each GETNEXT step of the walk can wait about 4500 ms before
		// its event reports a timeout.
		target.setRetries(2);
		target.setTimeout(1500);
		target.setVersion(SnmpConstants.version1);

		OID targetOID;
		try {
			targetOID = new OID(oid);
		} catch (Exception e) {
			String oopsText = "SNMP Walk Error: oid [" + oid + "] (IP: " + ip + "): Failed to understand the OID or object name.";
			e.printStackTrace();
			result.error = oopsText;
			snmp.close();
			return result;
		}

		final TreeUtils treeUtils = new TreeUtils(snmp, new DefaultPDUFactory());
		final List<TreeEvent> events = treeUtils.getSubtree(target, targetOID);

		// Get snmpwalk result
		if (events == null || events.size() == 0) {
			result.error = "SNMP Walk Error: No result returned.";
			snmp.close();
			return result;
		}

		try {
			for (final TreeEvent event : events) {
				if (event != null) {
					if (event.isError()) {
						// Before any binding is stored, each error event replaces the previous
						// message; once data exists, errors are ignored. For events [error, 2
						// bindings] the result carries both the error text and two entries.
						if (result.data.isEmpty()) {
							result.error = "SNMP Walk Error: " + event.getErrorMessage() + " (IP: " + ip + ")";
						}
						continue;
					}
					final VariableBinding[] varBindings = event.getVariableBindings();
					if (varBindings == null || varBindings.length == 0) {
						continue;
					}
					for (final VariableBinding varBinding : varBindings) {
						if (varBinding == null) {
							continue;
						}
						SnmpWalkResponse snmpResult = new SnmpWalkResponse();
						snmpResult.oid = String.valueOf(varBinding.getOid());
						// Any exception while reading a binding ends the loop through the catch
						// below, keeping entries already added and leaving error as it was.
						snmpResult.syntaxStr = varBinding.getVariable().getSyntaxString();
						snmpResult.value = String.valueOf(varBinding.getVariable());
						result.data.add(snmpResult);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		snmp.close();
		return result;
	}
}
