/*
 * Shows one user's profile. onCreate reads a long user id from the extra "single_chat_nickname",
 * shows a progress dialog and requests the verbose friend info, with handler as the callback.
 * showFriendInfo then builds the page from friendInfo, which must already be set. The button
 * offers "send message" when the user's system id is in friendIds and "add friend" otherwise.
 */
package com.solderia.smile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;

import java.util.ArrayList;
import java.util.List;

public class UserDetailsActivity extends BaseActivity implements View.OnClickListener
{
    private static final String TAG = "ChattingFriendListActivity";

    /**
     * Null until the requested info arrives; showFriendInfo dereferences it without a check.
     */
    Data.VerboseFriendCombine friendInfo;

    /**
     * Starts empty; membership decides which action the button offers.
     */
    List<Long> friendIds = new ArrayList<Long>();

    /**
     * Holds the requested id, or 0 when the extra is missing.
     */
    long friendId = 0;

    TextView areaView;

    ImageView avatarView;

    Button sendMsgButton;

    TextView signatureView;

    TextView nicknameView;

    TextView idNumberView;

    /**
     * Passed to the logic layer as callback and cast back to UserDetailsHandler for the
     * send-message listener, so its type must stay UserDetailsHandler.
     */
    Handler handler = new UserDetailsHandler(this);

    // Builds the detail page from friendInfo.
    void showFriendInfo()
    {
        setContentView(R.layout.userdetails);
        idNumberView = (TextView) this.findViewById(R.id.idnumber);
        // A phone number equal to "NULL" in any case is shown as empty. A null return would throw
        // here.
        if (friendInfo.getPhoneNo().equalsIgnoreCase("NULL"))
        {
            idNumberView.setText("");
        }
        else
        {
            idNumberView.setText(String.valueOf(friendInfo.getPhoneNo()));
        }
        areaView = (TextView) this.findViewById(R.id.area);
        areaView.setText(friendInfo.getArea());
        signatureView = (TextView) this.findViewById(R.id.sinaguture);
        // The comparison trims first, so " null " is blanked too, but any other signature is shown
        // untrimmed.
        if (!friendInfo.getSignature().trim().equalsIgnoreCase("null"))
        {
            signatureView.setText(friendInfo.getSignature());
        }
        else
        {
            signatureView.setText("");
        }
        avatarView = (ImageView) this.findViewById(R.id.avatar);
        nicknameView = (TextView) this.findViewById(R.id.nickname);
        nicknameView.setText(friendInfo.getRealName());
        sendMsgButton = (Button) this.findViewById(R.id.send_msg_btn);
        // getFriendSystemId is boxed and compared with Long.equals, so only an exact id match
        // counts.
        if (friendIds.contains(friendInfo.getFriendSystemId()))
        {
            sendMsgButton.setText("发消息");
            sendMsgButton.setOnClickListener(new SendMessageClickListener((UserDetailsHandler) handler));
        }
        else
        {
            sendMsgButton.setText("加为好友");
            sendMsgButton.setOnClickListener(new AddFriendClickListener(this));
        }
        imageLoader.displayImage(friendInfo.getIconName(), avatarView, SmileApplication.displayOptions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Hides the logo in the title bar's custom view and sets the page title.
        View customView = titleBar.getCustomView();
        ImageView logoIv = ((ImageView) customView.findViewById(R.id.logo_area));
        logoIv.setVisibility(View.GONE);
        TextView titleTv = ((TextView) customView.findViewById(R.id.title_area));
        titleTv.setText("个人信息");

        showProgressDialog("用户信息获取中,请稍候...");
        friendId = this.getIntent().getLongExtra("single_chat_nickname", 0);
        // Reads the same extra again, so the requested id always equals friendId.
        LogicManager.getFriendLogic().getVerboseFriendInfo(this.getIntent()
                .getLongExtra("single_chat_nickname", 0), handler);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        // Only a default case exists, so clicks routed here do nothing.
        switch (v.getId())
        {
            default:
                break;
        }

    }

}
