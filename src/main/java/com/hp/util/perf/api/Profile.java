/*
 * Bit flags: DEV's mask 0x0003 includes the PRODUCTION bit 0x0001.
 */
package com.hp.util.perf.api;

public interface Profile {

	public static final short NONE = 0x0000;

	public static final short PRODUCTION = 0x0001;

	public static final short DEV = 0x0003;
}
