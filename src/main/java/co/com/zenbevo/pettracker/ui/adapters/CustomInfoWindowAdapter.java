/*
 * Supplies the Google Maps info window for a marker. The default window frame is kept, and only
 * its inner content is built from a layout that shows the marker's title and snippet.
 */
package co.com.zenbevo.pettracker.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import co.com.zenbevo.pettracker.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter{
	LayoutInflater Inflater;

	public CustomInfoWindowAdapter(final LayoutInflater i) {
		Inflater = i;
	}

	@Override
	public View getInfoContents(Marker marker) {
		final View v = Inflater.inflate(R.layout.item_info_window, null);
		final TextView markerTitle = (TextView) v.findViewById(R.id.tvNombre);
		final TextView markerLabel = (TextView) v.findViewById(R.id.tvInfo);
		markerTitle.setText(marker.getTitle());
		markerLabel.setText(marker.getSnippet());
		return v;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Returning null makes the map keep its default frame and call getInfoContents for what
		// goes inside it.
		return null;
	}
	
}
