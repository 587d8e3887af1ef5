/*
 * Shows a contact's details passed in through intent extras and lets the user dial or text the
 * numbers shown. onCreate chooses between two layouts of the same screen. One shows a single
 * number taken from the "weixiao" extra. The other shows up to three numbers (mobile, home, job)
 * parsed from the "json" extra, hiding each row whose number is empty. onClick reads the number
 * back from a row's text view when its phone or message button is tapped, and the update_info
 * button sends profile fields to the user logic together with this activity's handler.
 */
package com.solderia.smile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.userinfo.updateuserinfo.UpdateUserInfoRequest;
import com.solderia.logic.module.Data;
import com.solderia.smile.util.AsyncImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户通讯录比较显示用户的资料。
 */
public class AddrUsrDataActivity extends BaseActivity implements View.OnClickListener
{    
	/**
	 * The plain *Text views display the mobile, job and home numbers; the *PhoneText and *MsgText
	 * views are the tappable dial and message buttons for each row.
	 */
	private TextView mobileText,jobText,homeText,weiPhoneText,weiMsgText,
	homePhoneText, homeMsgText , jobPhoneText,  jobMsgText , mobilePhoneText, mobileMsgText;
	
	private EditText nicknameEdit;
	private RadioButton maleRadio;
	private EditText mobileEdit;
	private EditText schoolEdit;
	private EditText emailEdit;
	private EditText addressEdit;
	private EditText remarkEdit;
    /**
     * The logged-in user's info, fetched in onCreate before super.onCreate runs.
     */
    private Data.VerboseFriendCombine currentUser;
	 /**
     * 异步加载图片。
     */
    private AsyncImageLoader imageLoader;
	JSONObject contactJson;
	List<Map<String,String>> contactList = new ArrayList<Map<String,String>>();
	Map<String,String> contactInfo = null; 
	Uri photoUri = null;
	/**
	 * Passed to updateUserInfo so the result of a profile update is delivered here.
	 */
	Handler handler = new AddrUsrDataHandler(this);
	
	@Override
	public void onClick(View v)
	{
		Intent intent;
		Uri uri;
		switch(v.getId())
		{
		case R.id.update_info:
            // Sex comes from the male radio button, so unchecked means female. The text fields are
            // trimmed except the remark, and one argument is sent as an empty string. The progress
            // dialog is shown before the request starts.
            showProgressDialog("个人信息修改中,请稍候...");
            LogicManager
                    .getUserLogic()
                    .updateUserInfo(
                            maleRadio.isChecked() ? UpdateUserInfoRequest.SEXTYPE.MALE : UpdateUserInfoRequest.SEXTYPE.FEMALE, nicknameEdit
                                    .getText().toString().trim(),
                            schoolEdit.getText().toString().trim(), mobileEdit.getText().toString()
                                    .trim(), emailEdit.getText().toString().trim(), "", addressEdit
                                    .getText().toString().trim(), remarkEdit.getText().toString(),
                            handler);
            break;
		// Each dial or message button reads the number from its row's display view at tap time, so
		// it uses whatever onCreate wrote there, with any +86 prefix already removed. ACTION_DIAL
		// only opens the dialer prefilled and does not place the call.
		case R.id.wei_phone://拨打电话
			uri = Uri.parse("tel:"+((TextView)findViewById(R.id.wei)).getText().toString());
			intent = new Intent(Intent.ACTION_DIAL,uri);
			startActivity(intent);
			
			break;
		case R.id.wei_msg://发送短信
			// smsto: with ACTION_SENDTO opens a messaging app addressed to the number; sms_body is
			// set to an empty string.
			intent = new Intent(Intent.ACTION_SENDTO,
					Uri.parse("smsto:"+((TextView)findViewById(R.id.wei)).getText().toString()));
			intent.putExtra("sms_body", "");
			startActivity(intent);
			break;
		case R.id.m_phone://拨打手机
			uri = Uri.parse("tel:"+((TextView)findViewById(R.id.m)).getText().toString());
			intent = new Intent(Intent.ACTION_DIAL,uri);
			startActivity(intent);
			break;
		case R.id.m_msg://发送短信到手机
			intent = new Intent(Intent.ACTION_SENDTO, 
					Uri.parse("smsto:" + ((TextView)findViewById(R.id.m)).getText().toString()));
			intent.putExtra("sms_body", "");
			startActivity(intent);
			break;
		case R.id.h_phone://拨打住宅电话
			uri = Uri.parse("tel:"+((TextView)findViewById(R.id.h)).getText().toString());
			intent = new Intent(Intent.ACTION_DIAL,uri);			
			startActivity(intent);
			break;
		case R.id.h_msg://发送短信到住宅电话
			intent = new Intent(Intent.ACTION_SENDTO,
					Uri.parse("smsto:"+((TextView)findViewById(R.id.h)).getText().toString()));
			intent.putExtra("sms_body", "");
			startActivity(intent);
			
			break;
		// Job-number pair, built the same way from the text of R.id.j.
		case R.id.j_phone:
			uri = Uri.parse("tel:"+((TextView)findViewById(R.id.j)).getText().toString());
			intent = new Intent(Intent.ACTION_DIAL,uri);			
			startActivity(intent);
			break;
		case R.id.j_msg:
			intent = new Intent(Intent.ACTION_SENDTO,
					Uri.parse("smsto:"+((TextView)findViewById(R.id.j)).getText().toString()));
			intent.putExtra("sms_body", "");
			startActivity(intent);
			break;
		}
		
	}
	
	/**
	 * Called when the activity is first created. This is where you should do all of your normal
	 * static set up: create views, bind data to lists, and so on. This method is passed a
	 * Bundle object containing the activity's previous state, if that state was captured. Always
	 * followed by onStart().
	 * 
	 * @param savedInstanceState
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The image loader and current user are set before super.onCreate, so they already exist
		// while BaseActivity's onCreate runs.
		imageLoader = new AsyncImageLoader();
		currentUser = LogicManager.getUserLogic().getCurrentUserInfo();
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.userdata);		
		Intent intent = this.getIntent();
		intent.getExtras();
		String name = intent.getStringExtra("usrname");
		mobileText = (TextView)findViewById(R.id.m);
		jobText = (TextView)findViewById(R.id.j);
		homeText = (TextView)findViewById(R.id.h);
		weiPhoneText = (TextView)findViewById(R.id.wei_phone);
		weiMsgText = (TextView)findViewById(R.id.wei_msg);
		homePhoneText = (TextView) findViewById(R.id.h_phone);
		homeMsgText = (TextView) findViewById(R.id.h_msg);
		jobPhoneText= (TextView) findViewById(R.id.j_phone);
		jobMsgText = (TextView) findViewById(R.id.j_msg);
		mobilePhoneText= (TextView) findViewById(R.id.m_phone);
		mobileMsgText = (TextView) findViewById(R.id.m_msg);
		
		weiPhoneText.setOnClickListener(this);
		weiMsgText.setOnClickListener(this);
		homePhoneText.setOnClickListener(this);
		homeMsgText.setOnClickListener(this);
		jobPhoneText.setOnClickListener(this);
		jobMsgText.setOnClickListener(this);
		mobilePhoneText.setOnClickListener(this);
		mobileMsgText.setOnClickListener(this);

		// A non-null weixiao extra selects the single-number layout: its value goes in the wei row
		// and the mobile, home and job rows are hidden.
		String stat = intent.getStringExtra("weixiao");
		if(stat!=null){	
			System.out.println("1");
			((TextView)findViewById(R.id.nickname)).setText(name);
			((TextView)findViewById(R.id.wei)).setText(stat);	
			((ImageView)findViewById(R.id.i)).setVisibility(View.GONE);
			((LinearLayout)findViewById(R.id.mobile)).setVisibility(View.GONE);	
			((LinearLayout)findViewById(R.id.homeNum)).setVisibility(View.GONE);	
			((LinearLayout)findViewById(R.id.jobNum)).setVisibility(View.GONE);	
		}
		else
		{
			// Otherwise the address row is hidden and the numbers come from the json extra. A
			// JSONException is only printed, so the rows keep their layout visibility apart from
			// the address row.
			System.out.println("2");
			((TextView)findViewById(R.id.nickname)).setText(name);
			((LinearLayout)findViewById(R.id.address_layout)).setVisibility(View.GONE);
			((ImageView)findViewById(R.id.i)).setVisibility(View.GONE);
	
			String jsonStr = intent.getStringExtra("json");
			System.out.println("json==>" + jsonStr);
			try
			{
				contactJson = new JSONObject(jsonStr);
				//json通讯录信息是否存在
				System.out.println("json.len==>" + contactJson.length());
				// An empty object skips every block, leaving all three rows as the layout defines
				// them. Otherwise contact0 supplies the numbers; optString yields an empty string
				// for a missing key, which is what each check below tests.
				if(contactJson.length() > 0){					
					JSONObject contact0 = (JSONObject)contactJson.opt("contact0");
					String mo = contact0.optString("mobile");
					String homeNum = contact0.optString("homeNum");
					String jobNem = contact0.optString("jobNum");
					System.out.println("mo==>" + mo);
					System.out.println("homeNum==>" + homeNum);
					System.out.println("jobNem==>" + jobNem);
					
					//显示移动电话和短信
					if(!mo.equals("")){
						((LinearLayout)findViewById(R.id.mobile)).setVisibility(View.VISIBLE);
						// A leading +86 is cut off, so +86123 shows as 123. Values shorter than
						// three characters are compared whole, so the substring call cannot go out
						// of range.
						String czh = mo.length() >= 3 ? mo.substring(0, 3) : mo;
						System.out.println("mob==>" + czh);
						if(czh.equals("+86")){
							String temp = mo.substring(3, mo.length());
							System.out.println("mobile1==>" + temp);
							mobileText.setText(temp);
						}else{
							mobileText.setText(mo);
						}
	
						// Later blocks can reset these same rows, so each view's final visibility
						// comes from the last block that touches it.
						if(jobNem.equals("")){
							((LinearLayout)findViewById(R.id.jobNum)).setVisibility(View.GONE);
							((ImageView)findViewById(R.id.iii)).setVisibility(View.GONE);
						}
						
						if(homeNum.equals("")){							
							((LinearLayout)findViewById(R.id.homeNum)).setVisibility(View.GONE);	
							((ImageView)findViewById(R.id.ii)).setVisibility(View.GONE);
						}
					}
					
					// Worked case: mobile +86123, home 789, job empty. The mobile block shows 123
					// and hides the job row and iii. This block shows 789 and makes ii visible
					// because a mobile number exists, then hides the job row again.
					if(!homeNum.equals("")){						
						((LinearLayout)findViewById(R.id.homeNum)).setVisibility(View.VISIBLE);
						String czh = homeNum.length() >= 3 ? homeNum.substring(0, 3) : homeNum;
						System.out.println("homeNum0==>" + czh);
						if(czh.equals("+86")){
							String temp = homeNum.substring(3, homeNum.length());
							System.out.println("homeNum1==>" + temp);
							homeText.setText(temp);
						}else{
							homeText.setText(homeNum);
						}
						
						if(!mo.equals("")){							
							((ImageView)findViewById(R.id.ii)).setVisibility(View.VISIBLE);
						}else{
							((LinearLayout)findViewById(R.id.mobile)).setVisibility(View.GONE);
							((ImageView)findViewById(R.id.ii)).setVisibility(View.GONE);
						}
						
						if(jobNem.equals("")){							
							((LinearLayout)findViewById(R.id.jobNum)).setVisibility(View.GONE);
							((ImageView)findViewById(R.id.iii)).setVisibility(View.GONE);
						}
						
					}
					
					// The job block runs last of the three, so it has the final say on the mobile
					// and job rows. iii is made visible here and hidden again below when there is
					// no home number.
					if(!jobNem.equals("")){						
						((LinearLayout)findViewById(R.id.jobNum)).setVisibility(View.VISIBLE);
						((ImageView)findViewById(R.id.iii)).setVisibility(View.VISIBLE);
						String czh = jobNem.length() >= 3 ? jobNem.substring(0, 3) : jobNem;
						System.out.println("jobNem0==>" + czh);
						if(czh.equals("+86")){
							String temp = jobNem.substring(3, jobNem.length());
							System.out.println("homeNum1==>" + temp);
							jobText.setText(temp);
						}else{
							jobText.setText(jobNem);
						}
						
						if(mo.equals("")){							
							((LinearLayout)findViewById(R.id.mobile)).setVisibility(View.GONE);
							((ImageView)findViewById(R.id.ii)).setVisibility(View.GONE);
						}
						
						if(homeNum.equals("")){							
							((LinearLayout)findViewById(R.id.homeNum)).setVisibility(View.GONE);
							((ImageView)findViewById(R.id.iii)).setVisibility(View.GONE);
						}
						
					}
					
					//第二个电话号码（可能有或没有）
					JSONObject contact1 = (JSONObject)contactJson.opt("contact1");
					// contact1 is optional and only its homeNum is used, and only to fill the home
					// row when contact0 had no home number, with the same +86 stripping. The ii
					// separator is not touched in this branch.
					if(contact1!=null){							
						String mo1 = contact1.optString("homeNum");

						contact1.optString("jobNum");
						contact1.optString("mobile");
						if(!mo1.equals(""))
						{
							if(homeNum.equals(""))
							{
								(findViewById(R.id.homeNum)).setVisibility(View.VISIBLE);
								String czh = mo1.length() >= 3 ? mo1.substring(0, 3) : mo1;
								System.out.println("homeNum11==>" + czh);
								if(czh.equals("+86"))
								{
									String temp = mo1.substring(3, mo1.length());
									System.out.println("homeNum1==>" + temp);
									homeText.setText(temp);
								}
								else
								{
									homeText.setText(mo1);
								}
							}
						}				
					}
					
					System.out.println("homeNum0==>" + homeNum);
					System.out.println("jobNem==>" + jobNem);
					System.out.println("mobile==>" + mo);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
	
		
		}
	}





}
