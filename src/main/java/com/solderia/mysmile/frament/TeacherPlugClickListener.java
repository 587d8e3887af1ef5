/*
 * Maps a tapped grid or list position in the teacher fragment to a screen and starts it through
 * the fragment. Positions 1, 3 and 4 open the same web view activity, each with a URL built from
 * the server base in Configuration and its own "msgtype" number. Position 0 opens the homework
 * screen and position 2 the education welcome page, and any other position does nothing. The
 * fragment's shared intent and bundle fields are overwritten on each tap, so they only ever hold
 * the last launch.
 */
package com.solderia.mysmile.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solderia.logic.common.Configuration;
import com.solderia.mysmile.myview.WoweEducationWelcomePageActivity;
import com.solderia.mysmile.myview.WoweWebviewActivity;

final class TeacherPlugClickListener
  implements AdapterView.OnItemClickListener
{
  /**
   * Gives the listener the owning fragment's context, its start-activity call and its shared
   * intent and bundle fields.
   */
  final WoweTeacherPlugFrament fragment;

  TeacherPlugClickListener(WoweTeacherPlugFrament paramHomeViewFrament)
  {
    fragment = paramHomeViewFrament;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The case numbers follow the adapter's item order, so reordering the items means renumbering
    // these cases.
    switch (paramInt)
    {
    default:
      break;
    case 0:
        fragment.intent  = new Intent(fragment.getActivity(),com.telvira.edu.MakeHomeworkActivity.class);
    	fragment.startActivity(fragment.intent);
    	break;
    case 1:
		fragment.intent = new Intent();
		fragment.intent.setClass(fragment.getActivity(),
				WoweWebviewActivity.class);
		fragment.bundle = new Bundle();
		// The web view reads the target address from "url" and the mode from "msgtype", so both
		// keys must match what it expects.
		fragment.bundle.putString("url", Configuration.getPostUrl()+ "/scores/teacherscorem.do?");
		fragment.bundle.putInt("msgtype", 14);
		fragment.intent.putExtras( fragment.bundle);
		fragment.startActivity(fragment.intent);
		break;

	case 2:
		fragment.intent = new Intent();
		fragment.intent.setClass(fragment.getActivity(),
				WoweEducationWelcomePageActivity.class);
		fragment.startActivity(fragment.intent);
		break;
	case 3:
		fragment.intent = new Intent();
		fragment.intent.setClass(fragment.getActivity(),
				WoweWebviewActivity.class);
		fragment.bundle = new Bundle();
		fragment.bundle.putString("url", Configuration.getPostUrl()
				+ "/login/mobileDoors.do?");
		fragment.bundle.putInt("msgtype", 12);
		fragment.intent.putExtras( fragment.bundle);
		fragment.startActivity(fragment.intent);
		break;
	case 4:
		fragment.intent = new Intent();
		fragment.intent.setClass(fragment.getActivity(),
				WoweWebviewActivity.class);
		fragment.bundle = new Bundle();
		fragment.bundle.putString("url", Configuration.getPostUrl()
				+ "/order/englishtea.do?");
		fragment.bundle.putInt("msgtype", 10);
		fragment.intent.putExtras( fragment.bundle);
		fragment.startActivity(fragment.intent);
		break;

	}
  }
}
