/*
 * Lists contacts as "name<phone>" rows and filters them by a typed prefix of either the name or
 * the phone number. The first filtering copies the current items into originalItems, and every
 * later filtering works from that copy. publishResults swaps items for the result, so getCount,
 * getItem and row binding then read the filtered list. Items are cast to ContactBean when bound
 * and when filtered, so T must be ContactBean or a subtype.
 */
package com.solderia.smile.util;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.solderia.smile.ContactBean;

import java.util.ArrayList;
import java.util.List;

public class PhonesAdapter<T> extends BaseAdapter implements Filterable {
	
	private ContactFilter filter;
	private LayoutInflater inflater;
	private boolean dataChanged;
	private Object lock = new Object();	
	/**
	 * Snapshot of items taken on the first filtering; later filterings start from it, so filtering
	 * with a new keyword can widen the list again.
	 */
	private ArrayList<T> originalItems;
	private int dropDownResource;	
	private int itemResource;	
	private int textViewId;	
	private List<T> items;	

	/**
	 * Rows and drop-down rows both use resource; textViewId names its TextView, or 0 when the
	 * layout is the TextView.
	 */
	public PhonesAdapter(Context context, int resource, int textViewId, List<T> items) {
		this.inflater = LayoutInflater.from(context);
		// Rows and drop-down rows share one layout.
		this.itemResource = this.dropDownResource = resource;
		this.textViewId = textViewId;
		this.items = items;
	}

	private View bindView(int position, View convertView, ViewGroup parent, int dropDownResource) {
		View result;
		// A recycled row is reused; only a missing one is inflated.
		if (convertView == null) {
            result = inflater.inflate(dropDownResource, parent, false);
        } else {
            result = convertView;
        }
		
		TextView textView = null;
		try{
			// textViewId 0 means the layout itself is the TextView; otherwise the TextView is
			// looked up inside it.
			if(this.textViewId ==0){
				
				textView = (TextView)result;
			}else{	
				
				textView = (TextView) result.findViewById(this.textViewId);
			}
			
			
		}catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "ArrayAdapter requires the resource ID to be a TextView", e);
        }
		
		 // getItem reads items, which after filtering is the filtered list, so position refers to
		 // it.
		 ContactBean contacter = ((ContactBean)getItem(position));
		 
		 // A contact named "Li" with phone "123" shows as "Li<123>".
		 textView.setText(contacter.getName()+"<"+contacter.getPhone()+">");
		return result;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView, parent, this.dropDownResource);
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
            filter = new ContactFilter();
        }
        return filter;
	}

	@Override
	public T getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView, parent, this.itemResource);
	}

 
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		this.dataChanged = true;
	}

	private final class ContactFilter extends Filter {

		protected final Filter.FilterResults performFiltering(
				CharSequence paramCharSequence) {
			 FilterResults localFilterResults = new FilterResults();
			 // Only the first call copies items; later calls keep the first snapshot.
			 if (originalItems == null) {
	                synchronized (lock) {
	                    originalItems = new ArrayList<T>(items);
	                }
	            }
	            // An empty or null keyword returns a copy of every contact.
	            if (paramCharSequence == null || paramCharSequence.length() == 0) {
	                ArrayList list;
	                synchronized (lock) {
	                    list = new ArrayList<T>(originalItems);
	                }
	                localFilterResults.values = list;
	                localFilterResults.count = list.size();
	            } else {
	                // Lowercasing the keyword, name and phone makes the match ignore case.
	                String prefixString = paramCharSequence.toString().toLowerCase();
	                ArrayList localArrayList = originalItems;
	                int count = localArrayList.size();
	                ArrayList newValues = new ArrayList<T>(count);
	                for (int i = 0; i < count; i++) {
	                	ContactBean contacter = (ContactBean)localArrayList.get(i);
	                    String nameStringLower = contacter.getName().toLowerCase();
	                    String phoneString = contacter.getPhone().toLowerCase();
	                    // Matching is by prefix: "li" matches "Lisa" but not "Ali"; a hit on
	                    // either the name or the phone is enough.
	                    if (nameStringLower.startsWith(prefixString)||phoneString.startsWith(prefixString)) {
	                        newValues.add(contacter);
	                    }
	                }
	                
	                localFilterResults.values = newValues;
	                localFilterResults.count = newValues.size();
	            }
	            return localFilterResults;
		}
		
		@SuppressWarnings("unchecked")
	    protected final void publishResults(CharSequence paramCharSequence,
				FilterResults paramFilterResults) {
	            // items now holds the result list, so getCount and getItem report the filtered
	            // contacts.
	            items = (List<T>)paramFilterResults.values;
	            // A non-empty result refreshes the list; an empty one marks the data set invalid.
	            if(paramFilterResults.count>0){
	            	notifyDataSetChanged();
	            }else{
	            	notifyDataSetInvalidated();
	            }
	    }
	}
}
