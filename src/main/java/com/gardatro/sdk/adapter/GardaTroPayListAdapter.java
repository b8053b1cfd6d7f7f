/*
 * Shows a list of payment option labels. Each row uses the layout resource named ly_pay_list_item
 * and writes items[position] into its ly_pay_type text view, so there is one row per array entry.
 */
package com.gardatro.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardatro.sdk.model.GardaTroBaseViewHolder;
import com.gardatro.sdk.utils.GardaTroResourceUtil;

public class GardaTroPayListAdapter extends BaseAdapter{
	
	private Context mContext;
	private String[] items;
	
	public GardaTroPayListAdapter(Context context, String[] items) {
		mContext = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Layout and view ids are looked up by resource name at runtime through
		// GardaTroResourceUtil; the holder is given convertView, and its convert view is what the
		// list gets back.
		GardaTroBaseViewHolder holder = GardaTroBaseViewHolder.get(mContext, convertView,parent, 
				GardaTroResourceUtil.getLayout(mContext, "ly_pay_list_item"), position);	
		TextView title = (TextView) holder.getView(GardaTroResourceUtil.getId(mContext, "ly_pay_type"));
		title.setText(items[position]);
		return holder.getConvertView();
	}

}
