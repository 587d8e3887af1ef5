/*
 * Filters a list of friends by a typed keyword, matching it against each name's pinyin spellings
 * and against the name itself, and reports the matching friends to a Handler. performFiltering
 * runs on the Filter's worker thread over a snapshot of the names and gathers the matching names.
 * publishResults then runs on the UI thread, keeps the friends whose real name is among those
 * names, and sends that friend list as UPDATE_SEARCH_RESULT. Row binding reads from the same
 * filtered friend list.
 */
package com.solderia.smile.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.solderia.logic.module.Data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 搜索结果适配器
 */
public class MySearchAdapter<T> extends BaseAdapter implements Filterable {
	public static final int ALL = -1;
	private List<Data.VerboseFriendCombine> allFriends;
	/**
	 * One list object is kept for the adapter's life: each publishResults clears and refills it,
	 * and the handler receives this same object.
	 */
	private List<Data.VerboseFriendCombine> filteredFriends;
	/**
	 * Starts as the constructor's names and is replaced by each filter result.
	 */
	private List<String> filteredNames;
	private Handler handler;
	private int itemResource;
	private LayoutInflater inflater;
	private int textViewId;
	/**
	 * 过滤器
	 */
	private ResultFilter filter;
	/**
	 * Filtering looks up spellings by the name's position, so this list must be at least as long
	 * as the names and in the same order.
	 */
	private List<Set<String>> pinyinSets;
	/**
	 * A positive value stops the scan once more than maxResults - 1 names match; zero or less
	 * means no limit.
	 */
	private int maxResults;
	/**
	 * Copied from the names on the first filtering; every later filtering reads this copy, not
	 * filteredNames.
	 */
	private ArrayList<String> originalNames;
	/**
	 * Guards the copying of originalNames.
	 */
	private Object lock = new Object();
	/**
	 * The what code of the result message, which the handler's owner checks to pick up the new
	 * friend list.
	 */
	public static final int UPDATE_SEARCH_RESULT = 9897; 

	/**
	 * names.get(i) is the real name whose spellings are pinyinSets.get(i); each filter result,
	 * the friends whose names match, goes to handler as UPDATE_SEARCH_RESULT.
	 */
	public MySearchAdapter(Context context, int resource, int textViewId, List<String> names,
			List<Set<String>> pinyinSets, List<Data.VerboseFriendCombine> friends, int maxResults,
			Handler handler) {
		this.inflater = LayoutInflater.from(context);
		this.itemResource = resource;
		this.textViewId = textViewId;
		this.filteredNames = names;
		this.pinyinSets = pinyinSets;
		this.allFriends = friends;
		this.filteredFriends = new ArrayList<Data.VerboseFriendCombine>();
		this.maxResults = maxResults;
		this.handler = handler;
	}

	public int getCount() {
		return 0;
		 
		
	}

	public Filter getFilter() {
        // Created on first request; later calls return the same filter.
        if (this.filter == null)
        	this.filter = new ResultFilter();
        return this.filter;
    }
	

	public Object getItem(int arg0) {
		return getFilteredItem(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int arg0, View arg1, ViewGroup arg2) {
		// Rows are bound with the layout given to the constructor.
		return bindView(arg0, arg1, arg2, this.itemResource);
	}
	/**
	 * 绑定数据 ，修改View
	 * @param position
	 * @param convertView
	 * @param parent
	 * @param dropDownResource
	 * @return
	 */
	private View bindView(int position, View convertView, ViewGroup parent, int dropDownResource) {
		View result = null;
		// A recycled row is reused as is; only a missing one is inflated from the layout.
		if (convertView == null) {
            result = inflater.inflate(dropDownResource, parent, false);
        } else {
            result = convertView;
        }
		TextView textView = null;
		try{
			// textViewId 0 means the whole layout is the TextView; otherwise the TextView is found
			// inside it.
			if(this.textViewId ==0){
				
				textView = (TextView)result;
			}else{	
				
				textView = (TextView) result.findViewById(this.textViewId);
			}
			
			
		}catch (ClassCastException e) {
            Log.e("ArrayAdapter", "ClassCastException");
            // A layout that is not a TextView surfaces as IllegalStateException with the cast
            // failure as its cause.
            throw new IllegalStateException(
                    "ClassCastException", e);
        }
		// position indexes filteredFriends, so it must be below that list's size.
		Data.VerboseFriendCombine vfc = getFilteredItem(position);
		
		String name = vfc.getRealName();
		textView.setText(name);
		return result;
	}
	/**
	 * 获取过滤列表中是某个位置的元素
	 * @param position
	 * @return
	 */
private Data.VerboseFriendCombine getFilteredItem(int position) {
        return filteredFriends.get(position); 
    }
    /**
     * 过滤器
     */
    private final class ResultFilter extends Filter {

        /**
         * 过滤
         */
        protected final Filter.FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // keep a reference to a non-null List object
            if (originalNames == null) {
                // Only the first call copies the names; later calls reuse the snapshot.
                synchronized (lock) {
                	originalNames = new ArrayList<String>(filteredNames);
                }
            }
            // An empty or null keyword returns a copy of all names.
            if (prefix == null || prefix.length() == 0) {
            	
                ArrayList<String> list;
                synchronized (lock) {
                	
                    list = new ArrayList<String>(originalNames);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // do the actual filtering
                String prefixString = prefix.toString().toLowerCase();
                // The keyword and each name and spelling are lowercased, so matching ignores case;
                // the HashSet drops duplicate names, so the result does not keep the list's order.
                HashSet<String> searchResultsIt = new HashSet<String>();
                //将所有列表中的名字遍历出来
                ArrayList<String> allList = originalNames;
                final int count = allList.size();
                
                for (int i=0; i<count;i++) {
                	
                    String name = allList.get(i);
                    String nameStringLower = name.toString().toLowerCase();
                        //遍历所有拼音进行过滤
                    Log.i("searchadapter","pinyinList = "+ pinyinSets.size());
                    	// Each spelling is checked in turn; a spelling that misses still adds the
                    	// name if the name itself holds the keyword, and the loop stops at the
                    	// first spelling hit.
                    	for (Object pinyinObject : pinyinSets.get(i)) {
                 		
                 			String pinyin = pinyinObject.toString();	
                 			String pinyinLower = pinyin.toLowerCase();
                 			
                 			// indexOf matches anywhere, not only at the start: keyword "ang"
                 			// matches spelling "zhang".
                 			if (pinyinLower.indexOf(prefixString) != -1) {
                     			searchResultsIt.add(name);
                     			break;
                     		} 
                 			//没包含关键字，按名字来
                 			else{
                 				if (nameStringLower.indexOf(prefixString) != -1) {
                     				searchResultsIt.add(name);
                     			}
                 			}
                		
                		}		
                    	// With maxResults 10, the scan breaks as soon as the set holds 10 names.
                    	if(maxResults > 0){
                    		if(searchResultsIt.size()>maxResults - 1){
                				break;
                    		}
                    	}
                		
              
                
                }
                    
                  
                // values is a list of names, not friends; publishResults turns them into friends.
                results.values = toList(searchResultsIt);
                results.count = toList(searchResultsIt).size();

            }
            return results;
        }

        /**
         * 刷新过滤后的列表
         */
        @SuppressWarnings("unchecked")
        protected final void publishResults(CharSequence constraint, FilterResults results) {
        	
            // Every friend whose real name is in the result is kept, so two friends with the same
            // name both appear.
            filteredNames = (List<String>) results.values;
            filteredFriends.clear();
            Log.i("search_adapter","个数 = "+allFriends.size());
            // Friends are kept in allFriends order, not in the order of the matched names.
            for(int i =0; i< allFriends.size();i++){
            	Data.VerboseFriendCombine vfc = allFriends.get(i);
            	if(filteredNames.contains(vfc.getRealName())){
            		filteredFriends.add(vfc);
            	}
            }
            //刷新界面
            Message msg = handler.obtainMessage(UPDATE_SEARCH_RESULT);
            msg.obj = filteredFriends;
    		handler.sendMessage(msg);
        }
    }
    
    /**
     * 集合转为列表
     * @param <T>
     * @param list
     * @return
     */
    public static <T>List<T> toList(Set<T> list){ 
	    // Copies the set's elements in its iteration order.
	    List<T> listTm = new ArrayList<T>();
	    for (T t : list) {
	    	listTm.add(t);
		} 
	    return listTm;
	}

}
