/*
 * Supplies list rows from a list of string maps, one row per map, showing each map's "department"
 * value in the dept_row_item layout. The holder kept in each row's tag lets a recycled row skip
 * the findViewById lookup and only reset its text.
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

public class DepartmentListAdapter extends BaseAdapter{
	ArrayList<HashMap<String, String>> mDeptDetails;
	Context context;
	private LayoutInflater inflater;
	
	public DepartmentListAdapter(Context contxt, ArrayList<HashMap<String, String>> mTempLst){
		context = contxt;
		mDeptDetails = mTempLst;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked for a position.
		return mDeptDetails != null ? mDeptDetails.size(): 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the map at that index; position 2 gives the integer 2.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DepartmentViewHolder mHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dept_row_item, null);
			mHolder = new DepartmentViewHolder();
			mHolder.mDeptTXT =(TextView) convertView.findViewById(R.id.deptName);
			convertView.setTag(mHolder);
		} else {
			mHolder = (DepartmentViewHolder) convertView.getTag();
		}
		mHolder.mDeptTXT.setText(mDeptDetails.get(position).get("department"));
		return convertView;
	}

	public static class DepartmentViewHolder {
		TextView mDeptTXT;
	}

}
