/*
 * Confirmation screen for sending a contact's business card to a group. onCreate reads the card id
 * and the target group id from the intent extras, loads both records, and shows the card's name,
 * phone and avatar next to the group's name and id. Choosing the menu action hands the card's
 * fields back to the calling activity with result code 3 and closes the screen; this screen itself
 * sends nothing.
 */
package com.solderia.smile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;

public class GroupSendBusinessCardConfirmActivity extends BaseActivity{

	
	private static final String TAG = "SendBusinessCardConfirmActivity";
	/**
	 * 选中的名片id
	 */
	public static final String SELECT_CARD_ID = "select_card_id";
	public static final String CARD_TO_GROUPID = "card_to_groupid";
	private ImageView avatarView;
	
	private  TextView nicknameView;
	
	private TextView userIdView;
	private Data.VerboseFriendCombine targetCard;
	
	private ImageView toAvatarView;
	private  TextView toNicknameView;
	private TextView toUserIdView;
	private Data.GroupCombine selfCard;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//从父类获取信息
		super.onCreate(savedInstanceState);
		//获取数据
		long cardId = getIntent().getLongExtra(SELECT_CARD_ID, 0l);
		// A missing extra gives id 0.
		targetCard  = LogicManager.getFriendLogic().loadVerboseFriendCombine(cardId);
		
		long toGroupId = getIntent().getLongExtra(CARD_TO_GROUPID, 0l);
		selfCard = LogicManager.getGroupLogic().loadGroupCombine(toGroupId);
		
		// The layout must be set before the findViewById calls below.
		setContentView(R.layout.sendbusinesscardconfirm);
		
		//发现控件
		avatarView = (ImageView)findViewById(R.id.avatar);
		nicknameView = (TextView)findViewById(R.id.nickname);
		userIdView = (TextView)findViewById(R.id.userid);
		// targetCard and selfCard are used without null checks, so both ids must resolve to loaded
		// records.
		nicknameView.setText(targetCard.getRealName());
		userIdView.setText("登录帐号:"+targetCard.getPhoneNo());
		
		toAvatarView = (ImageView)findViewById(R.id.toavatar);
		toNicknameView = (TextView)findViewById(R.id.tonickname);
		toUserIdView = (TextView)findViewById(R.id.touserid);
		toNicknameView.setText(selfCard.getGroupName());
		toUserIdView.setText("群号:"+selfCard.getGroupId());
		
		
		//绑定普通数据
		imageLoader.displayImage(targetCard.getIconName(), avatarView,
				SmileApplication.avatarOptions);
		// The group side always shows the default group image, whatever the group type.
		imageLoader.displayImage("drawable://" + R.drawable.moren_group, toAvatarView);
		
		//设置title
		{
			View customView = actionBar.getCustomView();
			((ImageView)customView.findViewById(R.id.logo_area)).setVisibility(View.GONE);
			((TextView)customView.findViewById(R.id.title_area)).setText("发送名片");
		}
		
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The only menu item; it stays in the action bar together with its text.
		MenuItem add = menu.add("发送");
		// 设置样式
		add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}



	/**
	 * Every item is handled the same way, since the item id is not checked.
	 */
	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		//获取当前的名片相应信息，返回给列表释放接口
		Intent intent = new Intent();
		intent.putExtra("card_nickname", targetCard.getRealName());
		// Values are turned into strings with +"", so a null icon name becomes the text "null".
		intent.putExtra("card_userid", targetCard.getFriendSystemId()+"");
		intent.putExtra("card_sendicon", targetCard.getIconName()+"");
		intent.putExtra("card_sendphone", targetCard.getPhoneNo()+"");
		// The caller must look for result code 3, not RESULT_OK.
		setResult(3,intent);
		finish();
		return true;
	}
	
	
}
