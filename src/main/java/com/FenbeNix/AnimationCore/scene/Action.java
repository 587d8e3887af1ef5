/*
 * Action is a small record for one event step (a type code, two integer arguments, a string
 * argument and a delay), and its static loadScene builds a CourseModel from the XML file named
 * path plus scene_id plus ".xml" in one forward pass of Android's pull parser. Start tags open
 * clip, Sprite, Text and seekbar objects held in locals, nested tags fill them, and the matching
 * end tag adds them to the model, so children must sit inside their parent element. Nested lists
 * are stepped through with fixed next() calls that expect empty child elements separated by
 * whitespace text. colorName turns a color index into a color string.
 */
package com.FenbeNix.AnimationCore.scene;

import android.util.Xml;

import com.FenbeNix.AnimationCore.model.AnimAction;
import com.FenbeNix.AnimationCore.model.ClipData;
import com.FenbeNix.AnimationCore.model.CourseModel;
import com.FenbeNix.AnimationCore.model.GroupList;
import com.FenbeNix.AnimationCore.model.IndexTable;
import com.FenbeNix.AnimationCore.model.ItemList;
import com.FenbeNix.AnimationCore.model.LayerData;
import com.FenbeNix.AnimationCore.model.Marker;
import com.FenbeNix.AnimationCore.model.Range;
import com.FenbeNix.AnimationCore.model.SceneData;
import com.FenbeNix.AnimationCore.model.SequenceData;
import com.FenbeNix.AnimationCore.model.Text;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * loadScene creates one instance per action element and adds it either to an ItemList for a
 * scene_event or to a LayerData for a clip_event.
 */
public class Action {

	
	public void setArg3(String arg) {
		this.arg3 = arg;
	}

	public int getDelay() {
		return delay;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setArg1(int arg1) {
		this.arg1 = arg1;
	}

	public void setArg2(int arg2) {
		this.arg2 = arg2;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	/**
	 * These defaults remain whenever loadScene finds no matching attribute, so a reader cannot
	 * tell an absent type, arg1 or arg2 from an explicit -1 in the file.
	 */
	public int type = -1;
	public int arg1 = -1;
	public int arg2 = -1;
	public String arg3 = "";
	public int delay = 0;

	/**
	 * Missing files and malformed XML are caught and printed, and the model built so far is
	 * returned, which is an empty CourseModel if the file cannot be opened; a non-numeric
	 * attribute throws NumberFormatException, which these catch blocks do not handle, so it leaves
	 * the method after the finally block closes the stream.
	 */
	public static CourseModel loadScene(int scene_id, String path){
		// The path is joined without adding a separator, so it must end with one: path "scenes/"
		// and scene_id 4 give "scenes/4.xml".
		String filename = path + scene_id+".xml";
		CourseModel scene = new CourseModel();
		FileInputStream fis = null;
		try {
			File file = new File(filename);
			fis = new FileInputStream(file);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(fis, "UTF-8");
			// type holds the current parser event and normally advances only at the bottom of the
			// loop, but the inner loops below also call next(), so each case reads the parser's
			// live position rather than relying on type.
			int type = parser.getEventType();
			// These locals stay open from their start tag until their end tag; the END_TAG case
			// adds each one to the model and resets it to null.
			SceneData clip = null;
			ClipData sprite = null;
			Text text = null;
			Marker marker = null;
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					// Only text_sum, type, group_type, loop_type, loop_arg, root_clip_id and
					// scenes_id reach the model, each into the scene field assigned below;
					// scene_name, scene_id, sprite_sum, scene_group_id and clip_sum are read and
					// then dropped.
					if ("scenes".equals(name)) {
						String scene_name = parser.getAttributeValue(null,
								"scene_name");
						String tmp = parser.getAttributeValue(null, "scene_id");
						String sprite_sum = parser.getAttributeValue(null,
								"sprite_sum");
						
						String text_sum = parser.getAttributeValue(null,
								"text_sum");
						if(text_sum != null){
							scene.tweenCount = Integer.valueOf(text_sum);
						}
						
						 tmp = parser.getAttributeValue(null, "type");
						if(tmp != null){
							scene.version = Integer.valueOf(tmp);
						}
						
						String scene_group_id = parser.getAttributeValue(null,
								"scene_group_id");
						String clip_sum = parser.getAttributeValue(null,
								"clip_sum");
						
						tmp = parser.getAttributeValue(null, "group_type"); 
						if(tmp != null){
							scene.totalFrames = Integer.valueOf(tmp);
						}
						tmp = parser.getAttributeValue(null, "loop_type"); 
						if(tmp != null){
							scene.clipWidth = Integer.valueOf(tmp);
						}
						tmp = parser.getAttributeValue(null, "loop_arg"); 
						if(tmp != null){
							scene.clipHeight = Integer.valueOf(tmp);
						}
						tmp = parser.getAttributeValue(null, "root_clip_id"); 
						if(tmp != null){
							scene.loopEnd = Integer.valueOf(tmp);
						}
						// A "#"-separated list such as "3#7#12" gives boneIndices [3, 7, 12] and
						// boneWeights [-1, -1, -1]; a single value such as "5" fills only
						// boneIndices, with [5].
						tmp = parser.getAttributeValue(null, "scenes_id");
						if(tmp != null){
							if(tmp.indexOf("#") != -1){		//multi
								String id[] = tmp.split("#");
								scene.boneIndices = new int[id.length];
								scene.boneWeights = new int[id.length];
								for(int i = 0; i < id.length; i++){
									int index = Integer.parseInt(id[i]);
									scene.boneIndices[i] = index;
									scene.boneWeights[i] = -1;
								}
							}
							else{
								scene.boneIndices = new int[1]; //one scene
								scene.boneIndices[0] = Integer.parseInt(tmp);
							}
						}
					}
					
					if("scene_event".equals(name)){
						
						// Each pass reads one group: after its last action the cursor is on the
						// scene_event end tag, one more next() lands on the whitespace text, where
						// getName() is null, so this loop ends and the main loop's next() reaches
						// any following sibling.
						while("scene_event".equals(name)){
							ItemList eventGroup = new ItemList();
							// The group's own type, arg1 and arg2 are read but not stored; the
							// ItemList keeps only its actions.
							String tmp = parser.getAttributeValue(null, "type"); 
							tmp = parser.getAttributeValue(null, "arg1"); 
							tmp = parser.getAttributeValue(null, "arg2"); 
							// Two steps move from the scene_event start tag past the whitespace
							// text to the first action start tag.
							parser.next();
							parser.next();
							name = parser.getName();
							while("action".equals(name)){
								Action action = new Action();
								
								tmp = parser.getAttributeValue(null, "type"); 
								if(tmp != null){
							   		action.setType( Integer.valueOf(tmp));
								}
								tmp = parser.getAttributeValue(null, "arg1"); 
								if(tmp != null){
									action.setArg1(Integer.valueOf(tmp).intValue());
								}
								tmp = parser.getAttributeValue(null, "arg2"); 
								if(tmp != null){
									action.setArg2(Integer.valueOf(tmp).intValue());
								}
								eventGroup.list.add(action);
								// Three steps pass the empty action's end tag and the whitespace
								// text to land on the next sibling's start tag, or on the parent's
								// end tag after the last action.
								parser.next();
								parser.next();
								parser.next();
								name = parser.getName();
							}
							
							// Groups are appended to scene.config.list in document order.
							scene.config.list.add(eventGroup);
							parser.next();
							name = parser.getName();
						}
						
					}
					
					// The new SceneData stays open until its end tag, so the segment, clip_event
					// and clip_tree handlers below, which write into clip, need their elements
					// inside it.
					if ("clip".equals(name)) {
						clip = new SceneData();
						String tmp = parser.getAttributeValue(null, "type");
						if(tmp != null)
						{
							clip.sceneId = Integer.valueOf(tmp);
						}
						String clip_id = parser.getAttributeValue(null, "id");
						String clip_name = parser.getAttributeValue(null,
								"clip_name"); 
						String clip_group_id = parser.getAttributeValue(null,
								"clip_group_id");
						
						if(clip_group_id != null){
							clip.clipGroupId = Integer.valueOf(clip_group_id).intValue();
						}
						
						String segment_sum = parser.getAttributeValue(null,
								"segment_sum");
						String layer_sum = parser.getAttributeValue(null,
								"clip_event_sum");
						
						tmp = parser.getAttributeValue(null, "group_type"); 
						if(tmp != null){
							clip.mainFrame = Integer.valueOf(tmp).intValue();
						}
						
						// Same list rule as scenes_id: "2#5" gives keyFrames [2, 5] and
						// tweenFrames [-1, -1], while "9" gives keyFrames [9] alone.
						tmp = parser.getAttributeValue(null, "clip_id"); 
						if(tmp != null){
							if(tmp.indexOf("#") != -1){		//multi
								String id[] = tmp.split("#");
								clip.keyFrames = new int [ id.length ];
								clip.tweenFrames = new int [ id.length ];
								for(int i = 0; i < id.length; i++){
									int index = Integer.parseInt(id[i]);
									clip.keyFrames [i] = index;
									clip.tweenFrames [i] = -1;
								}
							}
							else{
								clip.keyFrames = new int [ 1 ];
								clip.keyFrames [0] = Integer.parseInt(tmp);
							}
						}
						tmp = parser.getAttributeValue(null, "loop_type"); 
						if(tmp != null){
							clip.subId = Integer.valueOf(tmp).intValue();
						}
						
						tmp = parser.getAttributeValue(null, "loop_arg"); 
						if(tmp != null){
							clip.zOrder = Integer.valueOf(tmp).intValue();
						}
					}
					
					{
					// Segments are read in one run: each Range takes type as minValue and arg as
					// maxValue, while id and delay are read and dropped; clip must already be
					// open, since every segment is appended to clip.timeline.list.
					while("segment".equals(name)){
						Range segment = new Range();
						String id = parser.getAttributeValue(null, "id");
						String types = parser.getAttributeValue(null, "type");
						if(types != null){
							 segment.minValue =  Integer.valueOf(types);
						}
						
						String arg = parser.getAttributeValue(null, "arg");
						if(arg != null){
							segment.maxValue = Integer.valueOf(arg);
						}
						
						String delay = parser.getAttributeValue(null, "delay");
						
						clip.timeline.list.add(segment);
						// Three steps skip the empty segment's end tag and the following
						// whitespace, landing on the next sibling: another segment, a clip_event
						// handled in this same pass, or the clip end tag.
						parser.next();
						parser.next();
						parser.next();
						name = parser.getName();
					}
					// If the segments were the last children, the cursor is on the parent end
					// tag; let the main loop handle it instead of stepping past it.
					if (parser.getEventType() == XmlPullParser.END_TAG) {
						type = XmlPullParser.END_TAG;
						continue;
					}
					
					
					// Reached either straight after the segment run or, for later clip_event
					// siblings, from the main loop, since the segment loop and end-tag check do
					// nothing when the current tag is a clip_event start.
					while("clip_event".equals(name)){
						// The event's type, arg1 and arg2 go into index, kind and typeId; its
						// actions are collected in the LayerData's items.
						LayerData layer_group = new LayerData();
						String value = parser.getAttributeValue(null, "type");
						if(value != null){
							layer_group.index =  Integer.valueOf(value).intValue();
						}
						
						value = parser.getAttributeValue(null, "arg1");
						if(value != null){
							layer_group.kind = Integer.valueOf(value).intValue();
						}
						
						value = parser.getAttributeValue(null, "arg2");
						if(value != null){
							
							layer_group.typeId = Integer.valueOf(value);
						}
						parser.next();
						parser.next();
						
						name = parser.getName(); //action
						while("action".equals(name)){
							Action action = new Action();
							String tmp = parser.getAttributeValue(null, "type");
							if(tmp != null){
								action.setType( Integer.valueOf(tmp));
							}
							tmp = parser.getAttributeValue(null, "arg1"); 
							if(tmp != null){
								action.setArg1( Integer.valueOf(tmp).intValue());
							}
							// Unlike scene_event actions, clip-event actions also take arg3 and
							// delay, so these two fields keep their defaults for scene_event
							// actions.
							tmp = parser.getAttributeValue(null, "arg3"); 
							if(tmp != null){
								action.setArg3(tmp);
							}
							tmp = parser.getAttributeValue(null, "delay"); 
							if(tmp != null){
								action.setDelay( Integer.valueOf(tmp));
							}
							tmp = parser.getAttributeValue(null, "arg2"); 
							if(tmp != null){
								action.setArg2(Integer.valueOf(tmp));
							}
							
							layer_group.items.add(action);
							parser.next();
							parser.next();
							parser.next();
							name = parser.getName();
						}
						// After the group is added, one next() moves onto the whitespace after the
						// clip_event end tag, where the null name ends the loop; the main loop
						// then reaches the next sibling.
						clip.transform.items.add(layer_group);
						parser.next();
						name = parser.getName();
					}
					}
					
					// Writes into the open clip: parent goes to layerId and son, split on "#" as
					// in the other id lists, becomes clip.header.values, so "4#6" gives [4, 6].
					if ("clip_tree".equals(name)) {
						String tmp = parser.getAttributeValue(null, "parent");
						if(tmp != null){
							clip.layerId = Integer.valueOf(tmp);
						}
						String son = parser.getAttributeValue(null, "son");
						if(son != null){
							if(son.indexOf("#") != -1){		//multi
								String id[] = son.split("#");
								clip.header.values =new int[id.length];
								for(int i = 0; i < id.length; i++){
									int index = Integer.parseInt(id[i]);
									clip.header.values[i] = index;
								}
							}
							else{
								int son_id[] = new int[1];
								son_id[0] = Integer.parseInt(son);
								clip.header.values = son_id;
							}
						}
					}
					// The scene-level counterpart of clip_tree: parent goes to scene.mesh.header
					// and the son list to scene.mesh.sceneId.
					if ("scene_tree".equals(name)) {
						String parent = parser.getAttributeValue(null, "parent");
						if(parent != null){
							scene.mesh.header = Integer.valueOf(parent);
						}
						String son = parser.getAttributeValue(null, "son");
						if(son != null){
							if(son.indexOf("#") != -1){		//multi
								String id[] = son.split("#");
								int son_id[] = new int[id.length];
								for(int i = 0; i < id.length; i++){
									int index = Integer.parseInt(id[i]);
									son_id[i] = index;
								}
								scene.mesh.sceneId = son_id;
							}
							else{
								int son_id[] = new int[1];
								son_id[0] = Integer.parseInt(son);
								scene.mesh.sceneId = son_id;
							}
						}
					}
					if("progessdlg".equals(name)){
						// progress dialog attributes are read but not stored
						String id = parser.getAttributeValue(null, "progessdlg_id");
						id = parser.getAttributeValue(null, "progessdlg_x");
						id = parser.getAttributeValue(null, "progessdlg_y");
						id = parser.getAttributeValue(null, "style");
						id = parser.getAttributeValue(null, "width");
						id = parser.getAttributeValue(null, "color");
						id = parser.getAttributeValue(null, "max");
					}
					
					
					// The new Marker reaches the model at the seekbar end tag; the attribute
					// values read here are dropped.
					if("seekbar".equals(name)){
						marker = new Marker();
						String seekbar_id = parser.getAttributeValue(null, "seekbar_id");
						 seekbar_id = parser.getAttributeValue(null, "style");
						 seekbar_id = parser.getAttributeValue(null, "max");
					}
					
					if("control_panel".equals(name)){
						// style and auto_hide are read and overwritten; only hide_time, status and
						// process_max reach scene.palette.
						String tmp = parser.getAttributeValue(null, "style");
						tmp = parser.getAttributeValue(null, "auto_hide");
						tmp = parser.getAttributeValue(null, "hide_time");
						if(tmp != null){
							scene.palette.hideTime = Integer.valueOf(tmp);
						}
						tmp = parser.getAttributeValue(null, "status");
						if(tmp != null){
							scene.palette.status = Integer.valueOf(tmp);
						}
						tmp = parser.getAttributeValue(null, "process_max");
						if(tmp != null){
							scene.palette.processMax = Integer.valueOf(tmp);
						}
					}
					
					// Attributes pair with ClipData fields as written here, so x lands in
					// endFrame, y in width, png_backgroud in height and match in zIndex; code
					// reading ClipData has to follow this same pairing, while sprite_name and
					// is_button are read and dropped.
					if("Sprite".equals(name)){
						sprite = new ClipData();
						
						String id = parser.getAttributeValue(null, "sprite_name");
						
						id = parser.getAttributeValue(null, "sprite_id");
						if(id != null){
							sprite.startFrame = Integer.valueOf(id);
						}
						
						id = parser.getAttributeValue(null, "x");
						if(id != null){
							sprite.endFrame = Integer.valueOf(id);
						}
						
						id = parser.getAttributeValue(null, "y");
						if(id != null){
							sprite.width = Integer.valueOf(id);
						}
						
						id = parser.getAttributeValue(null, "png_backgroud");
						if(id != null){
							sprite.height = Integer.valueOf(id);
						}
						
						id = parser.getAttributeValue( null, "match");
						if(id != null){
							sprite.zIndex = Integer.valueOf(id);
						}
						
						id = parser.getAttributeValue(null, "is_button");
					}
					
					// Every numeric attribute, including bg_color and text_color, is parsed as a
					// decimal integer, so a value such as a "#"-prefixed color string would throw
					// NumberFormatException; value is kept as the raw string.
					if("Text".equals(name)){
						text = new Text();
						String id = parser.getAttributeValue(null, "text_id");
						if(id != null){
							text.textId = Integer.valueOf(id);
						}
						
						id = parser.getAttributeValue(null, "x");
						if(id != null){
							text.x = Integer.valueOf(id);
						}
						
						id = parser.getAttributeValue(null, "y");
						if(id != null){
							text.y = Integer.valueOf(id);
						}
						
						id = parser.getAttributeValue(null, "width"); 
						if(id != null){
							text.width = Integer.valueOf(id);
						}
						
						id = parser.getAttributeValue(null, "height"); 
						if(id != null){
							text.height = Integer.valueOf(id);
						}
						
						id = parser.getAttributeValue(null, "size"); 
						if(id != null){
							text.size = Integer.valueOf(id);
						}
						
						id = parser.getAttributeValue(null, "gravity");
						if(id != null){
							text.gravity = Integer.valueOf(id);
						}
						
						id = parser.getAttributeValue(null, "bg_color"); 
						if(id != null){
							
							text.bgColor = Integer.valueOf(id);
						}
						
						id = parser.getAttributeValue(null, "text_color");
						if(id != null){
							text.textColor = Integer.valueOf(id);
						}
						
						id = parser.getAttributeValue(null, "value");
						if(id != null){
							
							text.value = id;
						}
					}
						// Two steps move past the whitespace to the first anim_action; the
						// collected SequenceData is appended to sprite.childList, so Animation
						// must sit inside a Sprite element.
						if("Animation".equals(name)){ //for sprite
							parser.next();
							parser.next();
							name = parser.getName(); //action
							SequenceData animData = new SequenceData();
							// Integer attributes use Integer.valueOf, while the from, to, pivot
							// and alpha attributes use Float.parseFloat; direction is read and
							// dropped.
							while("anim_action".equals(name)){
								AnimAction anim = new AnimAction();
								String anim_type = parser.getAttributeValue(null, "anim_type");
								if(anim_type != null){
									anim.type = Integer.valueOf(anim_type);
								}
								
								String delay = parser.getAttributeValue(null, "delay");
								if(delay != null){
									anim.delay = Integer.valueOf(delay);
								}
								
								String start_x = parser.getAttributeValue(null, "start_x");
								if(start_x != null){
									anim.startX = Integer.valueOf(start_x);
								}
								
								String start_y = parser.getAttributeValue(null, "start_y");
								if(start_y != null){
									anim.startY = Integer.valueOf(start_y);
								}
								
								String end_x = parser.getAttributeValue(null, "end_x"); 
								if(end_x != null){
									anim.endX = Integer.valueOf(end_x);
								}
								
								String end_y = parser.getAttributeValue(null, "end_y");
								if(end_y != null){
									anim.endY = Integer.valueOf(end_y);
								}
								
								String start_angle = parser.getAttributeValue(null, "start_angle");
								 if(start_angle != null){
									anim.startAngle = Integer.valueOf( start_angle );
									
								}
								
								String end_angle = parser.getAttributeValue(null, "end_angle");
								if(end_angle != null)
								{
									anim.endAngle = Integer.valueOf( end_angle );
								}
								
								String fromX = parser.getAttributeValue(null, "fromX");
								if( fromX != null){
									anim.fromX = Float.parseFloat( fromX );
								}
								
								String toX = parser.getAttributeValue(null, "toX");
								if( toX != null){
									anim.toX = Float.parseFloat( toX );
								}
								
								String fromY = parser.getAttributeValue(null, "fromY");
								if( fromY != null){
									anim.fromY = Float.parseFloat( fromY );
								}
								
								String toY = parser.getAttributeValue(null, "toY");
								if( toY != null){
									anim.toY = Float.parseFloat( toY );
								}
								
								String pivotX = parser.getAttributeValue(null, "pivotXValue");
								if( pivotX != null){
									anim.pivotXValue = Float.parseFloat( pivotX );
								}
								
								String pivotY = parser.getAttributeValue(null, "pivotYValue");
								if( pivotY != null){
									anim.pivotYValue = Float.parseFloat( pivotY );
								}
								
								String direction = parser.getAttributeValue( null, "direction");
								
								String start_alpha = parser.getAttributeValue(null, "start_alpha");
								if(start_alpha !=null){
									anim.startAlpha = Float.parseFloat(start_alpha);
								}
								String end_alpha = parser.getAttributeValue(null, "end_alpha");
								if(end_alpha !=null){
									anim.endAlpha = Float.parseFloat(end_alpha);							
								}
								
								String sum = parser.getAttributeValue(null, "anim_png_sum");
								if(sum != null){
									anim.animPngSum =  Integer.valueOf(sum);
								}
								
								String start = parser.getAttributeValue(null, "anim_png_start");
								if(start != null){
									anim.animPngStart = Integer.valueOf(start);
								}
								
								String duration = parser.getAttributeValue(null, "duration");
								if(duration != null){
									anim.duration = Integer.valueOf(duration);
								}
								
								String interpolator = parser.getAttributeValue(null, "interpolator");
								if(interpolator != null){
									anim.interpolator = Integer.valueOf(interpolator);
								}
								
								String loop = parser.getAttributeValue(null, "anim_loop");
								if(loop != null){
									anim.animLoop = Integer.valueOf(loop);
								}
								
								// A "#"-separated list gives one duration per entry: "40#40#80"
								// becomes [40, 40, 80] and "60" becomes [60].
								String dulationss = parser.getAttributeValue(null, "anim_png_dulation");
								if(dulationss != null){
									if(dulationss.indexOf("#") != -1){
										String[] temp = dulationss.split("#");
										anim.animPngDuration = new int[temp.length];
										for(int k = 0; k < temp.length; k++){
											anim.animPngDuration[k] = Integer.parseInt(temp[k]);
										}
									}
									else{
										anim.animPngDuration = new int[1];
										anim.animPngDuration[0] = Integer.parseInt(dulationss);
									}
								
								}
								
								animData.items.add( anim );
								// As with the other child lists, three steps reach the next
								// anim_action or the Animation end tag, whose name ends the loop.
								parser.next();
								parser.next();
								parser.next();
								name = parser.getName();
								
							}
							sprite.childList.add(animData);
						}
						
						
						// Same walk as Animation but the actions go into a GroupList appended to
						// text.animations, so textanim must sit inside a Text element.
						if("textanim".equals(name)){ //for text 
							parser.next();
							parser.next();
							name = parser.getName(); //action
							GroupList animDataList = new GroupList();
							while("anim_action".equals(name)){
								AnimAction anim = new AnimAction();
								
								String anim_type = parser.getAttributeValue(null, "anim_type");
								if(anim_type != null){
									anim.type = Integer.valueOf(anim_type );
								}
								
								String delay = parser.getAttributeValue(null, "delay");
								if(delay != null){
									anim.delay = Integer.valueOf(delay);
								}
								
								String start_x = parser.getAttributeValue(null, "start_x");
								if(start_x != null){
									anim.startX = Integer.valueOf(start_x);
								}
								
								String start_y = parser.getAttributeValue(null, "start_y");
								if(start_y != null){
									anim.startY = Integer.valueOf( start_y );
								}
								
								String end_x = parser.getAttributeValue(null, "end_x"); 
								if(end_x != null){
									anim.endX = Integer.valueOf( end_x );
								}
								
								String end_y = parser.getAttributeValue(null, "end_y");
								if(end_y != null){
									anim.endY = Integer.valueOf(end_y);
								}
								
								String start_angle = parser.getAttributeValue(null, "start_angle");
								
								 if(start_angle != null){
									anim.startAngle = Integer.valueOf( start_angle );
								}
								
								String end_angle = parser.getAttributeValue(null, "end_angle");
								if(end_angle != null){
									anim.endAngle = Integer.valueOf( end_angle );
								}
								
								String fromX = parser.getAttributeValue(null, "fromX");
								if( fromX != null){
									anim.fromX = Float.parseFloat( fromX );
								}
								
								String toX = parser.getAttributeValue(null, "toX");
								if( toX != null){
									anim.toX = Float.parseFloat( toX );
								}
								
								String fromY = parser.getAttributeValue(null, "fromY");
								if( fromY != null){
									anim.fromY = Float.parseFloat( fromY );
								}
								
								String toY = parser.getAttributeValue(null, "toY");
								if( toY != null){
									anim.toY = Float.parseFloat( toY );
								}
								
								String pivotX = parser.getAttributeValue(null, "pivotXValue");
								if( pivotX != null){
									anim.pivotXValue = Float.parseFloat( pivotX );
								}
								
								String pivotY = parser.getAttributeValue(null, "pivotYValue");
								if( pivotY != null){
									anim.pivotYValue = Float.parseFloat( pivotY );
								}
								
								String direction = parser.getAttributeValue(null, "direction");
								
								String start_alpha = parser.getAttributeValue(null, "start_alpha");
								
								 if(start_alpha !=null){
									anim.startAlpha = Float.parseFloat(start_alpha);
								}
								String end_alpha = parser.getAttributeValue(null, "end_alpha");
								if(end_alpha !=null){
									
									anim.endAlpha = Float.parseFloat(end_alpha);
								}
								
								String sum = parser.getAttributeValue(null, "anim_png_sum");
								if(sum != null){
									anim.animPngSum = Integer.valueOf(sum);
								}
								
								String start = parser.getAttributeValue(null, "anim_png_start");
								if(start != null){
									anim.animPngStart = Integer.valueOf(start);
								}
								
								String duration = parser.getAttributeValue(null, "duration");
								if(duration != null){
									anim.duration = Integer.valueOf(duration);
								}
							
								
								String interpolator = parser.getAttributeValue(null, "interpolator");
								if(interpolator != null){
									 anim.interpolator = Integer.valueOf( interpolator );
								}
								
								String loop = parser.getAttributeValue(null, "anim_loop");
								if(loop != null){
									anim.animLoop = Integer.valueOf(loop );
								}
								
								String dulationss = parser.getAttributeValue(null, "anim_png_dulation");
								if(dulationss != null){
									if(dulationss.indexOf("#") != -1){
										String[] temp = dulationss.split("#");
										anim.animPngDuration = new int[temp.length];
										for(int k = 0; k < temp.length; k++){
											anim.animPngDuration[k] = Integer.parseInt(temp[k]);
										}
									}
									else{
										anim.animPngDuration = new int[1];
										anim.animPngDuration[0] = Integer.parseInt(dulationss);
									}
								
								}
								
								animDataList.list.add( anim );
								parser.next();
								parser.next();
								parser.next();
								name = parser.getName();
							}
							
							text.animations.add(animDataList);
						}

					break;
				// End tags file the open objects: Sprite into scene.keyFrameList, clip into
				// scene.sprites, seekbar into scene.layers and Text into scene.events, each in
				// document order, then clear the local so a later element starts fresh.
				case XmlPullParser.END_TAG:
					if("Sprite".equals(parser.getName())){
						
						scene.keyFrameList.add(sprite);
					    	sprite = null;
					    	
					    	
					}
					
					if("clip".equals(parser.getName())){
						scene.sprites.add(clip);
						clip = null;
					}
					
					if("seekbar".equals(parser.getName())){
						scene.layers.add( marker );
						marker = null;
					}
					
					if("Text".equals(parser.getName())){
						scene.events.add(text);
						text = null;
					}
					
					break;
				}
				// The single advance of the main loop; the segment end-tag check skips it so the
				// clip end tag already under the cursor is handled by the END_TAG case rather than
				// stepped over.
				type = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing here runs on success, on a caught exception and on an uncaught
			// NumberFormatException alike; a close failure is only printed.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The caller gets a model even on failure, so an empty or partial CourseModel is the only
		// sign that loading went wrong.
		return scene;
	}
	
	// Maps a color index to a color name or hex string; unknown indices give "white".
	public static String colorName (int colorID)
	{
		// Starting from "white" makes the default branch agree with case 1, so colorName(12) and
		// colorName(-1) both return "white".
		String colorName = "white";
		switch(colorID)
		{
		case 0:
			colorName = "transparent";
			break;
		case 1:
			colorName = "white";
			break;
		case 2:
			colorName = "black";
			break;
		case 3:
			colorName = "blue";
			break;
		case 4:
			colorName = "green";
			break;
		case 5:
			// Some indices yield a "#"-prefixed hex string instead of a name, so callers must
			// accept both forms.
			colorName = "#FF4500";
			break;
		case 6:
			colorName = "yellow";
			break;
		case 7:
			colorName = "#FFC0CB";
			break;
		case 8:
			colorName = "#800080";
			break;
		case 9:
			colorName = "red";
			break;
		case 10:
			colorName = "#999999";
			break;
		case 11:
			colorName = "#A52A2A";
			break;
		default:
			break;
					
		}
		return colorName;
	}
}
