/*
 * Spinner adapter over a list of Color entries. Each row shows the entry's name beside a swatch
 * filled with the colour parsed from its colour string, and getPosition maps a colour string back
 * to a row index.
 */
package co.com.zenbevo.pettracker.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.entities.Color;

import java.util.List;

public class SpinnerColorAdapter extends BaseAdapter implements
		SpinnerAdapter {
	private final Context activity;
	private List<Color> colores;

	public SpinnerColorAdapter(Context context, List<Color> clr) {
		this.colores = clr;
		activity = context;
	}

	public int getCount() {
		return colores.size();
	}

	public Object getItem(int i) {
		return colores.get(i);
	}

	public long getItemId(int i) {
		return i;
	}
	
	/**
	 * Returns the index of the first entry whose colour string equals clr. No match, or an empty
	 * list, gives 0, which is the first row.
	 */
	public int getPosition(String clr){
		for (Color i : colores) {
			if (i.getColor().equals(clr)){
				return colores.indexOf(i);
			}
		}
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;
		Color color = colores.get(position);
		// A new row is inflated only when there is no recycled view. The holder kept in the row's
		// tag avoids repeated findViewById calls.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_spinner_color, null);
			holder = new ViewHolder();
			holder.imagen = (ImageView) convertView.findViewById(R.id.color);
			holder.color = (TextView) convertView.findViewById(R.id.txtColor);		
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.color.setText(color.getNombre());
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
		// one without the leading '#'.
		holder.imagen.setBackgroundColor(android.graphics.Color.parseColor(color.getColor()));
		holder.color.setTag(color);
		return convertView;
	}

	static class ViewHolder {
		ImageView imagen;
		TextView color;
	}

}
