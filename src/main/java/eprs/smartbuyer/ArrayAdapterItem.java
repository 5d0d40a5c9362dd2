/*
 * Supplies rows for a list from an array of ObjectItem. Each row is the given layout, which must
 * hold a TextView with id textViewItem; that view shows the item's name and carries its id as tag.
 */
package eprs.smartbuyer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ArrayAdapterItem extends ArrayAdapter<ObjectItem> {

	private int layoutResourceId;

	public ArrayAdapterItem(Context context, int layoutResourceId, ObjectItem[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row handed back by the list is reused, and only a missing one is inflated; parent is
		// passed only for layout parameters, not to attach the row.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		ObjectItem objectItem = getItem(position);
		TextView textViewItem = (TextView) convertView.findViewById(R.id.textViewItem);
		textViewItem.setText(objectItem.itemName);
		textViewItem.setTag(objectItem.itemId);
		return convertView;
	}
}
