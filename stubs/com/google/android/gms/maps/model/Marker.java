// Stand-in for Google Maps (play-services-maps), which cannot serve here: it keeps what it is given and draws nothing.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
	private final MarkerOptions options;
	private final List<Marker> map;

	public Marker(MarkerOptions options, List<Marker> map) {
		this.options = options;
		this.map = map;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	/**
	 * Does nothing; the real Marker hides its info window.
	 */
	public void hideInfoWindow() {
	}

	public void remove() {
		map.remove(this);
	}
}
