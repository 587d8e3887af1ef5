/*
 * Screen that creates a chat group from the member ids passed in its starting intent. onCreate
 * reads the ids and the temporary-group flag. For a temporary group it fills a default name from
 * up to three member names and hides the join-verification choice. Pressing the create button
 * checks the trimmed name and shows a progress dialog. It then hands the request to the group
 * manager, either as a temporary group or as a permanent one whose verification type comes from
 * the spinner. The result comes back through resultHandler.
 */
package com.solderia.smile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.groupinfo.creategroup.permanent.CreatePermanentGroupRequest;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.notpbmessage.AreaInfo;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupActivity extends BaseActivity implements View.OnClickListener{
	private String[] verifyOptions;
	private TextView titleArea;
	private Spinner verifySpinner;
	private boolean tempGroupMode = false;
	Long defaultId = 0L;	
	
	/**
	 * Filled in onCreate from the "receive_id_list" extra and passed unchanged to whichever create
	 * call runs.
	 */
	private List<Long> receiveIdList = new ArrayList<Long>();	
	private EditText groupNameEdit;
	private boolean tempGroup;
	Handler resultHandler = new CreateGroupHandler(this);
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.create:
			final String groupName = groupNameEdit.getText().toString().trim();
			// A name that is empty after trimming stops creation with only a toast, so no dialog
			// or request is started.
			if(groupName.equals("")){
				Util.showToast(this, "请输入群名称");
			}else{
					this.showProgressDialog("群创建中,请稍候...");
					// Area and school are sent with empty strings for every field.
					AreaInfo areaInfo = new AreaInfo("","","","","","");
					Data.SchoolCombine.Builder schoolCombine = Data.SchoolCombine.newBuilder();
					schoolCombine.setSchoolId("");
					schoolCombine.setSchoolName("");
					if(tempGroup == true){
						LogicManager.getGroupManager().createTempGroup(groupName, receiveIdList,resultHandler);
					}else{
						// Spinner positions 0, 1 and 2 map to the three types in the same order as
						// verifyOptions; any other position falls back to ANYONEPERMITTED.
						CreatePermanentGroupRequest.VERIFYTYPE vtype = (verifySpinner.getSelectedItemPosition() == 0 ? CreatePermanentGroupRequest.VERIFYTYPE.ANYONEPERMITTED:
							((verifySpinner.getSelectedItemPosition() == 1) ? CreatePermanentGroupRequest.VERIFYTYPE.NEEDVERIFY : 
								((verifySpinner.getSelectedItemPosition() == 2)? CreatePermanentGroupRequest.VERIFYTYPE.NOONEPERMITTED:CreatePermanentGroupRequest.VERIFYTYPE.ANYONEPERMITTED)));
						LogicManager.getGroupManager().createPermanentGroup(areaInfo, schoolCombine.build(), groupName,vtype
								,receiveIdList,resultHandler);
					}
				}	
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title view is taken from the action bar's custom view, so it can be found before
		// setContentView runs.
		View logoView = this.actionBar.getCustomView();
		ImageView logoArea = (ImageView)logoView.findViewById(R.id.logo_area);
		logoArea.setVisibility(View.GONE);
		titleArea = (TextView)logoView.findViewById(R.id.title_area);
		verifyOptions = new String[3];
		verifyOptions[0] = "允许任何人";
		verifyOptions[1] = "需要验证";
		verifyOptions[2] = "不允许任何人";
		
		// The intent must carry extras with this long array, otherwise getExtras or the loop over
		// a null array throws.
		for(long id:getIntent().getExtras().getLongArray("receive_id_list")){
			receiveIdList.add(id);
		}
	
		tempGroup = getIntent().getExtras().getBoolean("is_temp_group", false);
		this.setContentView(R.layout.creategroup);
		// Reads the same extra as tempGroup, so both flags always hold the same value.
		tempGroupMode = getIntent().getExtras().getBoolean("is_temp_group", false);
		titleArea.setText(tempGroupMode ? "创建群聊组":"创建群");
		Button createBtn = (Button)findViewById(R.id.create);
		createBtn.setOnClickListener(this);
		
		groupNameEdit = (EditText)findViewById(R.id.groupname_edit);
		
		if(tempGroupMode){
			StringBuffer buffer = new StringBuffer(LogicManager.getUserManager().getCurrentUserInfo().getRealName()+",");
			// Only the first three ids are looked at, and ids with no loaded friend or with the
			// current user's own name are skipped, so fewer than three names can appear. Example:
			// user A with ids of B, C, D and E gives "A,B,C,D...等的群聊".
			for(int i = 0; i < Math.min(receiveIdList.size(), 3); ++i){
				Data.VerboseFriendCombine friend = LogicManager.getFriendManager().loadVerboseFriendCombine(receiveIdList.get(i));
				if(friend != null){
					if(LogicManager.getUserManager().getCurrentUserInfo().getRealName().equals(friend.getRealName()))
						continue;
					buffer.append(friend.getRealName()).append(",");
				}
			}
			
			// Drops the trailing comma; the buffer always ends with one because the user's name is
			// added with a comma first.
			buffer.deleteCharAt(buffer.toString().length()-1);
			// A suffix with an ellipsis marks that more than three members were left out of the
			// name.
			if(receiveIdList.size() > 3){
				buffer.append("...等的群聊");
			}else buffer.append("的群聊");
			groupNameEdit.setText(buffer.toString());
			groupNameEdit.setSingleLine(false);
			groupNameEdit.setMaxLines(5);
		}
		
		verifySpinner = (Spinner)findViewById(R.id.verify_spinner);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, verifyOptions);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		verifySpinner.setAdapter(adapter);
		
		if(tempGroupMode){
			this.findViewById(R.id.verify_layout).setVisibility(View.GONE);
		}else{
			this.findViewById(R.id.verify_layout).setVisibility(View.VISIBLE);
		}
	}
}
