/*
 * Runs as the homework list screen's handler and turns message codes into UI updates: 0 copies
 * loadedHomeworks into the adapter's homeworks list and toggles the empty view, -100 reports a
 * load failure, 3 and 4 report delete outcomes, and 100 ends a refresh at the last page.
 */
package com.telvira.edu;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.solderia.smile.Util;
import com.telvira.edu.bean.Homework2;

//编写作业
final class MakeHomeworkHandler extends Handler {
	
	final MakeHomeworkActivity activity;
	
	MakeHomeworkHandler(MakeHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msgInfo) {
		switch (msgInfo.what) {
		case -100:
			Log.i("TAG", "获取作业数据失败");
			activity.pullToRefreshView.onRefreshComplete();
			Toast.makeText(activity,"获取作业失败", Toast.LENGTH_LONG).show();
			if (activity.emptyView != null) {
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			activity.setSupportProgressBarIndeterminateVisibility(false);
			break;

		case 0:
			activity.dismissProgressDialog();
			activity.pullToRefreshView.onRefreshComplete();
			activity.setSupportProgressBarIndeterminateVisibility(false);
			Log.i("TAG", "获取作业数据OK");
			// homeworks is rebuilt from loadedHomeworks each time, so a fresh first page and an
			// appended page are both shown in full.
			activity.homeworks.clear();
			for(Homework2 hw : activity.loadedHomeworks){
				activity.homeworks.add(hw);
			}
			// The empty view and the list swap visibility only when an empty view exists; without
			// one, the list's visibility is left as it is.
			if (activity.homeworks.size() == 0) {
				if (activity.emptyView != null) {
					activity.emptyView.setVisibility(View.VISIBLE);
					activity.pullToRefreshView.setVisibility(View.GONE);
				}
			} else {
				if (activity.emptyView != null) {
					activity.emptyView.setVisibility(View.GONE);
					activity.pullToRefreshView.setVisibility(View.VISIBLE);
				}
			}

			if (activity.adapter != null)
				activity.adapter.notifyDataSetChanged();
			break;

		case 2:
			Log.i("TAG", "临时数据设置完毕");
			break;
			
		case 3:
			Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
			Log.i("TAG", "重新获取作业数据");
			// A successful delete reloads the first page, and that load's message 0 later closes
			// the progress dialog; the failure case closes the dialog directly.
			activity.loadHomeworks();
			break;
			
		case 4:
			activity.dismissProgressDialog();
			Toast.makeText(activity, "删除失败", Toast.LENGTH_LONG).show();
			break;
			
		case 100://最后一页数据
			activity.setSupportProgressBarIndeterminateVisibility(false);
			activity.pullToRefreshView.onRefreshComplete();
			Util.showToast(activity, "已经是最后一页");
			break;

		default:
			break;
		}
	}
}
