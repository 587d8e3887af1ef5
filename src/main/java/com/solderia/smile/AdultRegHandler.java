/*
 * Turns result messages for the adult registration screen into UI steps on the handler's thread,
 * keyed by msg.what. After a profile upload succeeds (14), it starts a phone login with the number
 * and password kept by the registration manager. Message 8 then requests the verbose friend info
 * for the current account, and the verbose-info success code calls onLoggedIn. Both requests pass
 * the activity's callback. Code 18 fills whichever of the five name fields is tagged with the
 * returned student id. Failure codes show a toast, using msg.obj as the text when it is present.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solderia.logic.LogicManager;
import com.solderia.logic.common.Constans;
import com.solderia.logic.httpprotocols.login.LoginRequest;
import com.solderia.logic.managers.registmanager.RegistManager;
import com.solderia.utils.Util;

final class AdultRegHandler extends Handler {
    final AdultRegActivity activity;

    AdultRegHandler(AdultRegActivity adultRegActivity) {
        activity = adultRegActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Runs before the switch, so the loading indicator is cleared for every code, including
        // ones the switch ignores.
        activity.dismissLoading();
        switch (msg.what) {
            case 8:
                // The current account's system id is boxed to Long and sent with the activity
                // callback, so the result comes back through that callback.
                LogicManager.getFriendManager().getVerboseFriendInfo(Long.valueOf(LogicManager.getAccountManager().getCurrentAccoutSystemId()), activity.callback);
                break;
            case 9:
                // Uses msg.obj's text when an object was attached, otherwise a fixed fallback
                // text.
                Toast.makeText(activity, msg.obj == null ? "\u767B\u9646\u5931\u8D25" : msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            case 14:
                Util.showToast(activity, "\u4E0A\u4F20\u8D44\u6599\u6210\u529F");
                activity.showMessage("\u6B22\u8FCE\u4F60\u52A0\u5165\u5FAE\u6821.\u6B63\u4E3A\u4F60\u81EA\u52A8\u767B\u5F55\u4E2D\uFF0C\u8BF7\u7A0D\u5019");
                // Logs in by phone type, with the app's version string from resources and an empty
                // string as the fifth argument.
                LogicManager.getLoginManager().Login(LogicManager.getRegistManager().getRegPhoneNo(), LogicManager.getRegistManager().getRegPwd(), LoginRequest.LOGINTYPE.TypeTel, activity.getString(R.string.common_verisonname), "", activity.callback);
                break;
            case 15:
                // A message carried in msg.obj takes precedence over the fixed failure text.
                if (msg.obj != null) {
                    Util.showToast(activity, msg.obj.toString());
                    break;
                }
                Util.showToast(activity, "\u4E0A\u4F20\u8D44\u6599\u5931\u8D25");
                break;
            case 18:
                // Each name field's tag holds a pending student id. The returned id is checked
                // against the five fields in order, and only the first match is filled. The bundle
                // must hold the id key, since equals is called on the returned string.
                if (msg.getData().getString(RegistManager.BUNDLE_KEY_STRSTUID).equals(activity.nameEdit1.getTag())) {
                    // The tag becomes id + "namesuffix" + name, for example "1024" and "Li" give
                    // "1024namesuffixLi". The tag is set before setText, so the field's watcher
                    // sees the marker when setText fires and keeps the tag.
                    activity.nameEdit1.setTag((new StringBuilder(String.valueOf(activity.nameEdit1.getTag().toString()))).append("namesuffix").append(msg.getData().getString(RegistManager.BUNDLE_KEY_STRSTUNAME)).toString());
                    activity.nameEdit1.setText(msg.getData().getString(RegistManager.BUNDLE_KEY_STRSTUNAME));
                    break;
                }
                if (msg.getData().getString(RegistManager.BUNDLE_KEY_STRSTUID).equals(activity.nameEdit2.getTag())) {
                    activity.nameEdit2.setTag((new StringBuilder(String.valueOf(activity.nameEdit2.getTag().toString()))).append("namesuffix").append(msg.getData().getString(RegistManager.BUNDLE_KEY_STRSTUNAME)).toString());
                    activity.nameEdit2.setText(msg.getData().getString(RegistManager.BUNDLE_KEY_STRSTUNAME));
                    break;
                }
                if (msg.getData().getString(RegistManager.BUNDLE_KEY_STRSTUID).equals(activity.nameEdit3.getTag())) {
                    activity.nameEdit3.setTag((new StringBuilder(String.valueOf(activity.nameEdit3.getTag().toString()))).append("namesuffix").append(msg.getData().getString(RegistManager.BUNDLE_KEY_STRSTUNAME)).toString());
                    activity.nameEdit3.setText(msg.getData().getString(RegistManager.BUNDLE_KEY_STRSTUNAME));
                    break;
                }
                if (msg.getData().getString(RegistManager.BUNDLE_KEY_STRSTUID).equals(activity.nameEdit4.getTag())) {
                    activity.nameEdit4.setTag((new StringBuilder(String.valueOf(activity.nameEdit4.getTag().toString()))).append("namesuffix").append(msg.getData().getString(RegistManager.BUNDLE_KEY_STRSTUNAME)).toString());
                    activity.nameEdit4.setText(msg.getData().getString(RegistManager.BUNDLE_KEY_STRSTUNAME));
                    break;
                }
                // Last candidate: if no field matches, the message changes nothing.
                if (msg.getData().getString(RegistManager.BUNDLE_KEY_STRSTUID).equals(activity.nameEdit5.getTag())) {
                    activity.nameEdit5.setTag((new StringBuilder(String.valueOf(activity.nameEdit5.getTag().toString()))).append("namesuffix").append(msg.getData().getString(RegistManager.BUNDLE_KEY_STRSTUNAME)).toString());
                    activity.nameEdit5.setText(msg.getData().getString(RegistManager.BUNDLE_KEY_STRSTUNAME));
                }
                break;
            case 19:
                // Same fallback pattern as the other failure toasts: msg.obj text if present, else
                // a fixed text.
                Toast.makeText(activity, msg.obj == null ? "\u83B7\u53D6\u5B66\u751F\u540D\u5B57\u5931\u8D25" : msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            case Constans.GET_VERBOSEUSERINFO_SUCCESS:
                // Hands control back to the activity once the verbose user info arrives.
                activity.onLoggedIn();
                break;
            case Constans.GET_VERBOSEUSERINFO_FAILED:
                Util.showToast(activity, "\u83B7\u53D6\u7528\u6237\u4FE1\u606F\u5931\u8D25,\u767B\u5F55\u5931\u8D25  ");
                break;
            // Any other code only clears the loading indicator.
            default:
                break;
        }
    }
}
