/*
 * Shares one profile mask, NONE until set, that decides whether an annotation's profile bits are
 * all enabled.
 */
package com.hp.util.perf.controller;

import com.hp.util.perf.api.Profile;

import java.util.Properties;

public class PerfConfig {

	private static final PerfConfig instance = new PerfConfig();

	private short profile = Profile.NONE;

	private PerfConfig() {
	}

	public static PerfConfig instance() {
		return instance;
	}

	public void init(Properties config) {
		if (config != null) {
			// A missing or non-numeric profile property throws NumberFormatException.
			profile = Short.parseShort(config.getProperty("profile"));
		}
	}

	public boolean isEnabled(short annotatedProfile) {
		// Every annotated bit must be set, so mask DEV (3) enables PRODUCTION (1) but not the
		// reverse, and NONE (0) always passes.
		if ((profile & annotatedProfile) == annotatedProfile) {
			return true;
		}
		return false;
	}

	public void setProfile(short profile) {
		this.profile = profile;
	}

	public short getProfile() {
        return profile;
	}
}
