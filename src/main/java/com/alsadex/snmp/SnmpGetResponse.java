/*
 * Plain holder for a doGet outcome: an error text or the bindings' text.
 */
package com.alsadex.snmp;

import androidx.annotation.Keep;

@Keep
public class SnmpGetResponse {
	public String error;
	public String data;
}
