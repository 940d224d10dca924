/*
 * Binds a list of string maps to card_list rows, putting each map's "collegeCode" and
 * "collegeName" values into two text views. A row inflated once stores a holder with both views in
 * its tag, so when the list view hands that row back for reuse only the two texts are set again.
 */
package com.alvabex.catchcolleges.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvabex.catchcolleges.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ListAdapter extends BaseAdapter {
	ArrayList<HashMap<String, String>> mDetails;
	Context context;
	private LayoutInflater inflater;

	public ListAdapter(Context contxt, ArrayList<HashMap<String, String>> mTempLst){
		context = contxt;
		mDetails = mTempLst;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty instead of failing.
		return mDetails != null ? mDetails.size(): 0;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId both return the position, so the item for position 3 is the
		// integer 3, not the fourth map.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MultipleViewHolder mHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.card_list, null);
			mHolder = new MultipleViewHolder();
			mHolder.mCollegeCodeTXT =(TextView) convertView.findViewById(R.id.collegeCode);
			mHolder.mCollegeNameTXT =(TextView) convertView.findViewById(R.id.collegeName);
			convertView.setTag(mHolder);
		} else {
			mHolder = (MultipleViewHolder) convertView.getTag();
		}
		mHolder.mCollegeCodeTXT.setText(mDetails.get(position).get("collegeCode"));
		mHolder.mCollegeNameTXT.setText(mDetails.get(position).get("collegeName"));
		return convertView;
	}

	public static class MultipleViewHolder {
		TextView mCollegeCodeTXT;
		TextView mCollegeNameTXT;
	}
}
