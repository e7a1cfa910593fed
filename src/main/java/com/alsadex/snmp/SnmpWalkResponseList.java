/*
 * Walk outcome: bindings in walk order, never a null list, plus an optional error message.
 */
package com.alsadex.snmp;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SnmpWalkResponseList {
	public String error;
	public List<SnmpWalkResponse> data = new ArrayList<>();
}
