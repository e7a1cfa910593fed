/*
 * One walked binding as text: its OID, syntax name and value.
 */
package com.alsadex.snmp;

import androidx.annotation.Keep;

@Keep
public class SnmpWalkResponse {
	public String oid;
	public String syntaxStr;
	public String value;
}
