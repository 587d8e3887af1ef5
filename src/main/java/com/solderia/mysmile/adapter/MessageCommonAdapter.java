/*
 * Renders the messages of one message category as list rows, reading whichever payload of each
 * CommonMsg matches the category given to the constructor. The constructor turns the int category
 * into a MessageType once, so every row of one adapter goes through the same branch of getView.
 * getView inflates the row layout only when no recycled view is offered, keeps a ViewHolder in the
 * view's tag, and then fills the date, an optional picture, an image caption and two text areas.
 * It hides each area whose source text or picture URL is empty. Pictures load through the shared
 * ImageLoader singleton with the application-wide display options. A category matching none of the
 * branches gets the inflated row back unfilled.
 */
package com.solderia.mysmile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.logic.module.Message;
import com.solderia.smile.R;
import com.solderia.smile.SmileApplication;
import com.solderia.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class MessageCommonAdapter extends BaseAdapter {

	/**
	 * Kept as passed in, not copied, so getCount and getView always read the caller's current
	 * list.
	 */
	private List<Message.CommonMsg> messages;
	private Context context;
	private Message.MessageType msgType;
	/**
	 * Singleton from ImageLoader.getInstance, shared with every other user of the loader.
	 */
	protected ImageLoader imageLoader;
	
	/**
	 * Expects milliseconds since the epoch and formats them in the default time zone as month, day
	 * and hour:minute. Boxing to Long works because DateFormat.format accepts any Number as
	 * milliseconds. A new formatter is built on each call.
	 */
	private static String formatTime(long time){
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
		return sdf.format(Long.valueOf(time));
	}
	/**
	 * msgType is an int code converted with MessageType.valueOf; all later branching compares
	 * against this enum value.
	 */
	public MessageCommonAdapter(Context context, List<Message.CommonMsg> messages, int msgType) {
		this.context = context;
		this.messages = messages;
		this.msgType = Message.MessageType.valueOf(msgType);
		this.imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever items before it are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is stored in the tag so a recycled row reuses it. Every branch below still
		// re-runs findViewById, so the holder carries no lookups between calls.
		ViewHolder vh = null;
		Message.CommonMsg childMsg = messages.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.common_messagelist_item, null);
			vh = new ViewHolder();
			convertView.setTag(vh);
		} else
			vh = (ViewHolder) convertView.getTag();
		// Homework layout: the picture, the caption and title1 show strText, and title2 shows
		// strContent.
		if (msgType == Message.MessageType.MT_HomeworkRemind) {
			Message.HomeworkRemind homeworkinfo = childMsg.getMsgHomeworkInfo();
			vh.date = (TextView) convertView.findViewById(R.id.date);
			// The message time is in seconds and is scaled to milliseconds here, for example
			// 1,500,000,000 s becomes 1,500,000,000,000 ms before formatting.
			vh.date.setText(formatTime(childMsg.getUint64Time() * 1000L));
			vh.picArea = (RelativeLayout) convertView.findViewById(R.id.pic_area);
			// Each area is first made visible because a recycled row may still be hidden from the
			// message it showed before. The area is then hidden again only if this message lacks
			// the content.
			vh.picArea.setVisibility(View.VISIBLE);
			// With an empty URL no image load is started. The ImageView may still hold an older
			// picture, but its area is gone.
			if (StringUtil.isEmpty(homeworkinfo.getStrPicUrl())) {
				vh.picArea.setVisibility(View.GONE);
			} else {
				vh.image = (ImageView) convertView.findViewById(R.id.img);
				imageLoader.displayImage(homeworkinfo.getStrPicUrl(), vh.image,
						SmileApplication.displayOptions);
			}
			vh.imgTitle = (TextView) convertView.findViewById(R.id.img_title);
			vh.imgTitle.setText(homeworkinfo.getStrText());
			vh.title1 = (TextView) convertView.findViewById(R.id.title1);
			vh.title1.setText(homeworkinfo.getStrText());
			vh.title1Area = (RelativeLayout) convertView.findViewById(R.id.title1_area);
			vh.title1Area.setVisibility(View.VISIBLE);
			if (StringUtil.isEmpty(homeworkinfo.getStrText())) {
				vh.title1Area = (RelativeLayout) convertView.findViewById(R.id.title1_area);
				vh.title1Area.setVisibility(View.GONE);
			}
			vh.title2 = (TextView) convertView.findViewById(R.id.title2);
			vh.title2.setText(homeworkinfo.getStrContent());
			vh.title2Area = (RelativeLayout) convertView.findViewById(R.id.title2_area);
			vh.title2Area.setVisibility(View.VISIBLE);
			if (StringUtil.isEmpty(homeworkinfo.getStrContent())) {
				vh.title2Area = (RelativeLayout) convertView.findViewById(R.id.title2_area);
				vh.title2Area.setVisibility(View.GONE);
			}

		} else if (msgType == Message.MessageType.MT_GradesRemind) {
			// Grades messages use exactly the same field-to-view mapping as homework, read from
			// the grades payload.
			Message.GradesRemind gradeinfo = childMsg.getMsgGradesInfo();
			vh.date = (TextView) convertView.findViewById(R.id.date);
			vh.date.setText(formatTime(childMsg.getUint64Time() * 1000L));
			vh.picArea = (RelativeLayout) convertView.findViewById(R.id.pic_area);
			vh.picArea.setVisibility(View.VISIBLE);
			if (StringUtil.isEmpty(gradeinfo.getStrPicUrl())) {
				vh.picArea.setVisibility(View.GONE);
			} else {
				vh.image = (ImageView) convertView.findViewById(R.id.img);
				imageLoader.displayImage(gradeinfo.getStrPicUrl(), vh.image,
						SmileApplication.displayOptions);
			}
			vh.imgTitle = (TextView) convertView.findViewById(R.id.img_title);
			vh.imgTitle.setText(gradeinfo.getStrText());
			vh.title1 = (TextView) convertView.findViewById(R.id.title1);
			vh.title1.setText(gradeinfo.getStrText());
			vh.title1Area = (RelativeLayout) convertView.findViewById(R.id.title1_area);
			vh.title1Area.setVisibility(View.VISIBLE);
			if (StringUtil.isEmpty(gradeinfo.getStrText())) {
				vh.title1Area = (RelativeLayout) convertView.findViewById(R.id.title1_area);
				vh.title1Area.setVisibility(View.GONE);
			}
			vh.title2 = (TextView) convertView.findViewById(R.id.title2);
			vh.title2.setText(gradeinfo.getStrContent());
			vh.title2Area = (RelativeLayout) convertView.findViewById(R.id.title2_area);
			vh.title2Area.setVisibility(View.VISIBLE);
			if (StringUtil.isEmpty(gradeinfo.getStrContent())) {
				vh.title2Area = (RelativeLayout) convertView.findViewById(R.id.title2_area);
				vh.title2Area.setVisibility(View.GONE);
			}
		} else if(msgType == Message.MessageType.MT_EducationInfo || msgType == Message.MessageType.MT_Broadcast){
			// Education and broadcast messages carry a RichInfo with a single text. title1 is
			// always hidden, and the text fills both the caption and title2.
			Message.RichInfo gradeinfo = childMsg.getMsgRichInfo();
			vh.date = (TextView) convertView.findViewById(R.id.date);
			vh.date.setText(formatTime(childMsg.getUint64Time() * 1000L));
			vh.picArea = (RelativeLayout) convertView.findViewById(R.id.pic_area);
			vh.picArea.setVisibility(View.VISIBLE);
			if (StringUtil.isEmpty(gradeinfo.getStrPicUrl())) {
				vh.picArea.setVisibility(View.GONE);
			} else {
				vh.image = (ImageView) convertView.findViewById(R.id.img);
				imageLoader.displayImage(gradeinfo.getStrPicUrl(), vh.image,
						SmileApplication.displayOptions);
			}
			vh.imgTitle = (TextView) convertView.findViewById(R.id.img_title);
			vh.imgTitle.setText(gradeinfo.getStrText());
			vh.title1 = (TextView) convertView.findViewById(R.id.title1);
			vh.title1.setText(gradeinfo.getStrText());
			vh.title1Area = (RelativeLayout) convertView.findViewById(R.id.title1_area);
			vh.title1Area.setVisibility(View.GONE);
			vh.title2 = (TextView) convertView.findViewById(R.id.title2);
			vh.title2.setText(gradeinfo.getStrText());
			vh.title2Area = (RelativeLayout) convertView.findViewById(R.id.title2_area);
			vh.title2Area.setVisibility(View.VISIBLE);
			if (StringUtil.isEmpty(gradeinfo.getStrText())) {
				vh.title2Area = (RelativeLayout) convertView.findViewById(R.id.title2_area);
				vh.title2Area.setVisibility(View.GONE);
			}
		} else if(msgType == Message.MessageType.MT_EnglishInfo){
			// English messages put strTitle in the caption and title1, and strContent in title2.
			Message.EnglishInfo englishinfo = childMsg.getMsgEnglishInfo();
			vh.date = (TextView) convertView.findViewById(R.id.date);
			vh.date.setText(formatTime(childMsg.getUint64Time() * 1000L));
			vh.picArea = (RelativeLayout) convertView.findViewById(R.id.pic_area);
			vh.picArea.setVisibility(View.VISIBLE);
			if (StringUtil.isEmpty(englishinfo.getStrPicUrl())) {
				vh.picArea.setVisibility(View.GONE);
			} else {
				vh.image = (ImageView) convertView.findViewById(R.id.img);
				imageLoader.displayImage(englishinfo.getStrPicUrl(), vh.image,
						SmileApplication.displayOptions);
			}
			vh.imgTitle = (TextView) convertView.findViewById(R.id.img_title);
			vh.imgTitle.setText(englishinfo.getStrTitle());
			vh.title1 = (TextView) convertView.findViewById(R.id.title1);
			vh.title1.setText(englishinfo.getStrTitle());
			vh.title1Area = (RelativeLayout) convertView.findViewById(R.id.title1_area);
			vh.title1Area.setVisibility(View.VISIBLE);
			if (StringUtil.isEmpty(englishinfo.getStrTitle())) {
				vh.title1Area = (RelativeLayout) convertView.findViewById(R.id.title1_area);
				vh.title1Area.setVisibility(View.GONE);
			}
			vh.title2 = (TextView) convertView.findViewById(R.id.title2);
			vh.title2.setText(englishinfo.getStrContent());
			vh.title2Area = (RelativeLayout) convertView.findViewById(R.id.title2_area);
			vh.title2Area.setVisibility(View.VISIBLE);
			if (StringUtil.isEmpty(englishinfo.getStrContent())) {
				vh.title2Area = (RelativeLayout) convertView.findViewById(R.id.title2_area);
				vh.title2Area.setVisibility(View.GONE);
			}
		}else if(msgType ==Message.MessageType.MT_SignOnOff||msgType == Message.MessageType.MT_SchoolNotice||msgType == Message.MessageType.MT_EmergencyNotice){
			// An emergency payload is copied into a new RichInfo holding only its text and picture
			// URL, so all three notice types share one rendering path below.
			Message.RichInfo richinfo = msgType == Message.MessageType.MT_EmergencyNotice ? Message.RichInfo.newBuilder()
					.setStrText(childMsg.getMsgEmergencyInfo().getStrText()).setStrPicUrl(childMsg.getMsgEmergencyInfo().getStrPicUrl()).build()
					: childMsg.getMsgRichInfo();
			vh.date = (TextView) convertView.findViewById(R.id.date);
			vh.date.setText(formatTime(childMsg.getUint64Time() * 1000L));
			vh.picArea = (RelativeLayout) convertView.findViewById(R.id.pic_area);
			vh.picArea.setVisibility(View.VISIBLE);
			if (StringUtil.isEmpty(richinfo.getStrPicUrl())) {
				vh.picArea.setVisibility(View.GONE);
			} else {
				vh.image = (ImageView) convertView.findViewById(R.id.img);
				imageLoader.displayImage(richinfo.getStrPicUrl(), vh.image,
						SmileApplication.displayOptions);
			}
			vh.imgTitle = (TextView) convertView.findViewById(R.id.img_title);
			vh.imgTitle.setText(richinfo.getStrText());
			vh.title1Area = (RelativeLayout) convertView.findViewById(R.id.title1_area);
			vh.title1Area.setVisibility(View.GONE);
			vh.title1 = (TextView) convertView.findViewById(R.id.title1);
			// Both title1 and its enclosing area are hidden for these notice types, leaving the
			// caption and title2 as the only text.
			vh.title1.setVisibility(View.GONE);
			vh.title2 = (TextView) convertView.findViewById(R.id.title2);
			vh.title2.setText(richinfo.getStrText());
			vh.title2Area = (RelativeLayout) convertView.findViewById(R.id.title2_area);
			vh.title2Area.setVisibility(View.VISIBLE);
			if (StringUtil.isEmpty(richinfo.getStrText())) {
				vh.title2Area = (RelativeLayout) convertView.findViewById(R.id.title2_area);
				vh.title2Area.setVisibility(View.GONE);
			}
			
			// Only this branch touches the divider. Since one adapter renders a single category, a
			// divider hidden here never reaches a row of another category.
			vh.divider = convertView.findViewById(R.id.view);
			vh.divider.setVisibility(View.GONE);
		}
		
		return convertView;

	}

	/**
	 * Every field is reassigned on each getView call, so the holder serves only as the tag object
	 * of the row.
	 */
	final class ViewHolder {
		TextView date;
		ImageView image;
		TextView imgTitle;
		TextView title1;
		TextView title2;
		RelativeLayout title1Area;
		RelativeLayout title2Area;
		RelativeLayout picArea;
		View divider;
	}

}
