/*
 * Compares two SNMP Variables by casting the second argument, so a non-Variable throws
 * ClassCastException.
 */
package app.snmp;

import org.snmp4j.smi.Variable;

public final class SnmpVariableComparator {
    public static int compare(Variable first, Object second) {
        return first.compareTo((Variable) second);
    }
}
