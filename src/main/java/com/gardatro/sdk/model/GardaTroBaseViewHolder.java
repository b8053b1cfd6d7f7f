/*
 * Implements the list-adapter view-holder pattern. get inflates layoutId into a new holder when
 * convertView is null; otherwise it returns the holder stored in the recycled view's tag, so each
 * inflated row owns one holder. getView finds each child with findViewById once and caches it by
 * id in a SparseArray.
 */
package com.gardatro.sdk.model;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GardaTroBaseViewHolder {
	private View convertView;
	private SparseArray<View> views = new SparseArray<View>();

	private GardaTroBaseViewHolder(Context context, ViewGroup parent, int layoutId) {
		this.convertView = LayoutInflater.from(context).inflate(layoutId,
				parent, false);
		// get reads this tag back when the row is recycled.
		convertView.setTag(this);
	}

	public static GardaTroBaseViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new GardaTroBaseViewHolder(context, parent, layoutId);
		}
		return (GardaTroBaseViewHolder) convertView.getTag();
	}

	public View getConvertView() {
		return convertView;
	}

	public View getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return view;
	}
}
