// Stand-in for Google Maps (play-services-maps), which cannot serve here: it keeps what it is given and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public final List<Marker> markers = new ArrayList<Marker>();
	public CameraUpdate camera;
	public OnMarkerClickListener onMarkerClickListener;

	public final Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, markers);
		markers.add(marker);
		return marker;
	}

	public final void clear() {
		markers.clear();
	}

	/**
	 * Takes effect at once; the real map moves the camera gradually.
	 */
	public final void animateCamera(CameraUpdate update) {
		camera = update;
	}

	/**
	 * Does nothing here, unlike Google Maps, which toggles the my-location layer.
	 */
	public final void setMyLocationEnabled(boolean enabled) {
	}

	public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}
}
