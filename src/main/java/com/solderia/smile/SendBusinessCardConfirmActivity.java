/*
 * Shows a confirmation screen that pairs the card being shared with the friend it goes to, then
 * hands the shared card's details back to the caller. onCreate loads both combined friend records
 * through the friend logic, using the two ids passed as extras, and fills two rows of avatar, real
 * name and account text. When the menu item is tapped, onOptionsItemSelected packs the self card's
 * name, system id, icon and phone into a result intent, sets result code 3 and finishes. Both card
 * fields are set in onCreate and read again at send time.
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

public class SendBusinessCardConfirmActivity extends BaseActivity {
	private static final String TAG = SendBusinessCardConfirmActivity.class.getSimpleName();
	/**
	 * Extra keys the starting intent must supply; a missing extra falls back to id 0 before the
	 * lookup.
	 */
	public static final String SELECT_CARD_ID = "select_card_id";
	public static final String CARD_TO_ID = "card_to_id";
	private Data.VerboseFriendCombine targetCard;
	private Data.VerboseFriendCombine selfCard;
	private ImageView avatarView,toAvatarView;
	private TextView nicknameView, userIdView,toNicknameView, toUserIdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView logoView = null;
		TextView titleView = null;
		View baseActionBar = customActionBar.getCustomView();
		logoView = (ImageView) baseActionBar.findViewById(R.id.logo_area);
		logoView.setVisibility(View.GONE);
		titleView = (TextView) baseActionBar
				.findViewById(R.id.title_area);
		titleView.setText("发送名片");
		
		// Both lookups run before the views are filled, and their results are used with no null
		// check, so each id must resolve to a record.
		selfCard = LogicManager.getFriendLogic().loadVerboseFriendCombine(getIntent().getLongExtra(SELECT_CARD_ID, 0));
		targetCard = LogicManager.getFriendLogic().loadVerboseFriendCombine(getIntent().getLongExtra(CARD_TO_ID, 0));
		setContentView(R.layout.sendbusinesscardconfirm);
		avatarView = (ImageView)findViewById(R.id.avatar);
		nicknameView = (TextView)findViewById(R.id.nickname);
		userIdView = (TextView)findViewById(R.id.userid);
		nicknameView.setText(selfCard.getRealName());
		userIdView.setText("登录帐号:"+selfCard.getPhoneNo());
		
		toAvatarView = (ImageView)findViewById(R.id.toavatar);
		toNicknameView = (TextView)findViewById(R.id.tonickname);
		toUserIdView = (TextView)findViewById(R.id.touserid);
		toNicknameView.setText(targetCard.getRealName());
		toUserIdView.setText("登录帐号:"+targetCard.getPhoneNo());
		
		imageLoader.displayImage(selfCard.getIconName(), avatarView, SmileApplication.avatarOptions);
		imageLoader.displayImage(targetCard.getIconName(), toAvatarView, SmileApplication.avatarOptions);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// onOptionsItemSelected does not check which item was chosen, so every selection is
		// treated as this send action.
		MenuItem item = menu.add("发送");
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS|MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent data = new Intent();
		data.putExtra("card_nickname", selfCard.getRealName());
		// Appending "" turns each value into its string form, so a null icon or phone arrives as
		// the text "null".
		data.putExtra("card_userid", selfCard.getFriendSystemId()+"");
		data.putExtra("card_sendicon", selfCard.getIconName()+"");
		data.putExtra("card_sendphone", selfCard.getPhoneNo()+"");
		// The caller receives result code 3 together with the card extras.
		setResult(3, data);
		finish();
		return true;
	}
}
