/*
 * Filters contact names by substring, matching against each name and its pinyin spellings. It then
 * maps the matching names back to RecentContacts by comparing them with each contact's friend real
 * name or group name. performFiltering runs on the Filter's worker thread and builds a
 * deduplicated name list. publishResults rebuilds resultContacts and posts it to the handler as
 * UPDATE_SEARCH_RESULT. getView binds a contact's message text, taken from resultContacts by
 * position.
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

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.RecentContacts;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 
 * @description 聊天信息搜索适配器
 */
public class MessageSearchAdapter<T> extends BaseAdapter implements Filterable {
	/**
	 * 更新搜索结果
	 */
	public static final int UPDATE_SEARCH_RESULT = 9897;
	public static final int ALL = -1; //全部
	/**
	 * Starts as the constructor's names and is replaced by each published filter result.
	 */
	private List<String> filteredNames;
	private List<RecentContacts> resultContacts;
	private List<RecentContacts> contacts;
	private List<Set<String>> pinyinSets;
	private ArrayList<String> originalNames;
	private int textViewId;

	private Handler handler;// 用于更新搜索结果

	private int itemLayoutRes;
	private LayoutInflater inflater;

	/**
	 * Guards the creation and copying of originalNames.
	 */
	private Object lock = new Object();
	private SearchFilter filter;
	private int maxResults;

	/**
	 * names.get(i) is a contact's name whose spellings are pinyinSets.get(i); each filter result,
	 * the recent contacts whose names match, goes to handler as UPDATE_SEARCH_RESULT.
	 */
	public MessageSearchAdapter(Context context, int resource, int textViewId, List<String> names,
			List<Set<String>> pinyinSets, List<RecentContacts> contacts, int maxResults,
			Handler handler) {
		this.inflater = LayoutInflater.from(context);
		this.itemLayoutRes = resource;
		this.textViewId = textViewId;
		this.filteredNames = names;
		this.pinyinSets = pinyinSets;
		this.contacts = contacts;
		this.resultContacts = new ArrayList<RecentContacts>();
		this.maxResults = maxResults;
		this.handler = handler;
	}

	public static <T> List<T> toList(Set<T> obj) {
		return new ArrayList<T>(obj);
	}

	public int getCount() {
		return 0;
	}

	public Filter getFilter() {
		if (filter == null) {
			filter = new SearchFilter();
		}
		return filter;
	}

	public Object getItem(int position) {
		return getContact(position);
	}

	public long getItemId(int position) {
		return position;
	}

	private RecentContacts getContact(int position) {
		return resultContacts.get(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView, parent, itemLayoutRes);
	}

	/**
	 * 绑定之前设置得itemLayout
	 * 
	 * @param position
	 *            子项
	 * @param convertView
	 *            提供的view
	 * @param parent
	 *            父视图
	 * @param layoutRes
	 *            子项布局文件
	 */
	private View bindView(int position, View convertView, ViewGroup parent,
			int layoutRes) {
		View view;
		if (convertView == null) {
			view = inflater.inflate(layoutRes, parent, false);
		} else {
			view = convertView;
		}

		TextView text;
		try {
			// An id of 0 means the inflated item view is itself the TextView.
			if (0 == textViewId) {
				text = (TextView) view;
			} else {
				text = (TextView) view.findViewById(textViewId);
			}
		} catch (ClassCastException e) {
			Log.e("ArrayAdapter", "ClassCastException");
			// A layout whose view is not a TextView surfaces as an IllegalStateException wrapping
			// the cast error.
			throw new IllegalStateException("ClassCastException", e);
		}
		text.setText(getContact(position).getMsgText());

		return view;
	}

	/**
	 * 
	 * @description 名字搜索器
	 */
	private final class SearchFilter extends Filter {
		private SearchFilter() {
		}

		protected final FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			// The snapshot is taken once, on the first filter, before any result replaces
			// filteredNames, so later filters still search the full list.
			if (originalNames == null) {
				synchronized (lock) {
					originalNames = new ArrayList<String>(filteredNames);
				}
			}
			if (prefix != null && prefix.length() != 0) {
				// Matching is case-insensitive and finds the text anywhere in the string, not only
				// at the start.
				final String prefixString = prefix.toString().toLowerCase();

				final ArrayList<String> values = originalNames;
				final int count = values.size();

				// The set drops duplicate names, and the result list comes out in no fixed order.
				final Set<String> newValues = new HashSet<String>(count);
				for (int i = 0; i < count; i++) {
					final String value =  values.get(i);
					final String valueText = value.toString().toLowerCase();
					Log.i("searchadapter", "pinyinList = " + pinyinSets.size());
					
					// 名字拼音搜索
					Set<String> ps = pinyinSets.get(i);
					Iterator<String> iterator = ps.iterator();
					while (iterator.hasNext()) {
						String vName = iterator.next().toString().toLowerCase();
						// When a spelling matches, continue moves on to the next spelling and
						// skips the name test below.
						if (vName.indexOf(prefixString) != -1) {
							newValues.add(value);
							continue;
						}
						
						// 名字搜索
						if (valueText.indexOf(prefixString) != -1) {
							newValues.add(value);
						}
						
					}

					// Each name adds at most one entry, so the loop stops once maxResults names
					// match; with maxResults 5 it breaks at size 5. A value of 0 or less sets no
					// limit.
					if (maxResults > 0 && newValues.size() > (maxResults - 1)) {
						break;
					}
				}

				results.values = toList(newValues);
				results.count = newValues.size();
			} else {
				// An empty or null prefix returns a copy of every original name.
				synchronized (lock) {
					ArrayList<String> list = new ArrayList<String>(
							originalNames);
					results.values = list;
					results.count = list.size();
				}
			}
			return results;
		}

		protected final void publishResults(CharSequence constraint,
				FilterResults results) {
			filteredNames = (List<String>) results.values;
			// msg.obj is this same list object, so a receiver that keeps it will see it cleared
			// and refilled on the next publish.
			resultContacts.clear();

			Log.i("search_adapter", "个数 = " + contacts.size());
			// 搜索出联系人
			for (int i = 0; i < contacts.size(); i++) {
				RecentContacts rc = contacts.get(i);
				// Contacts whose friend or group cannot be loaded keep this placeholder, and can
				// match only if a filtered name is identical to it.
				String contactName = "未知";
				// 如果是真好友，则是用户
				if (rc.getContactsType().intValue() == RecentContacts.CONTACTS_TYPE_USER) {
					Data.VerboseFriendCombine vfc = LogicManager
							.getFriendLogic().loadVerboseFriendCombine(rc.getContactsId());
					if (vfc != null)
						contactName = vfc.getRealName();
				}
				// 群组
				else {
					Data.GroupCombine gc = LogicManager
							.getGroupLogic().loadGroupCombine(rc.getContactsId());
					if (gc != null)
						contactName = gc.getGroupName();
				}

				// 名字在搜索结果中的联系人
				if (filteredNames.contains(contactName))
					resultContacts.add(rc);
				System.out.println("mResultCombines===>"
						+ resultContacts.toString());
			}

			// 更新搜索结果
			Message msg = handler.obtainMessage(
					MessageSearchAdapter.UPDATE_SEARCH_RESULT);
			msg.obj = resultContacts;
			handler.sendMessage(msg);

		}
	}
}
