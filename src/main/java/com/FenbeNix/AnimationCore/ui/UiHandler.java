/*
 * Runs the course player's command queue: each message's what selects one command, and arg1, arg2
 * and an "arg3" string in the data bundle carry its operands. The commands jump between scenes and
 * sprite positions, place and animate views, show text, keep the number, text and list variables
 * in appState, run the progress timer, and pass audio and playback requests on to the renderer's
 * other handlers. All state lives on the shared SceneRenderer and its appState, so any command
 * sees the effects of the ones handled before it. One flag, appState.enabled, gates the queue. A
 * failed comparison in case 90 clears it, so the next message is dropped unhandled.
 */
package com.FenbeNix.AnimationCore.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.Gravity;

import com.FenbeNix.AnimationCore.model.AnimAction;
import com.FenbeNix.AnimationCore.model.ClipData;
import com.FenbeNix.AnimationCore.model.CourseModel;
import com.FenbeNix.AnimationCore.model.ExitTarget;
import com.FenbeNix.AnimationCore.model.LayerData;
import com.FenbeNix.AnimationCore.model.Text;
import com.FenbeNix.AnimationCore.scene.Action;
import com.FenbeNix.AnimationCore.scene.AnimationUtil;
import com.FenbeNix.AnimationCore.scene.AppState;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * A Handler created without a Looper argument is bound to the Looper of the thread that builds it,
 * and every command below runs on that thread, one message at a time. Several cases post new
 * messages back through appState.uiHandler. Those run after the current case returns, never inside
 * it.
 */
final class UiHandler extends Handler
{
	/**
	 * Set once in the constructor. Every case reaches scenes, views, variables and the other
	 * handlers through this reference, so it must be non-null before the first message arrives.
	 */
	SceneRenderer renderer;

	UiHandler(SceneRenderer renderer)
	{
		this.renderer = renderer;
	}

	/**
	 * handleMessage assumes renderer.scenes, sceneIndex and the view tables are already set up for
	 * most codes. An out-of-range index or a missing map entry throws straight out of the handler,
	 * leaving any changes made so far in place.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg)
	{
		// The gate skips exactly one message. When enabled is false, the message is thrown away
		// and the flag is set back to true, so the message after it is handled normally.
		if (this.renderer.appState.enabled == false)
		{
			this.renderer.appState.enabled = true;
		}
		else
		{
			// These locals are shared by all cases and mean different things in each. For example,
			// priority is a variable's value in case 67, a z-index in case 74 and a child index in
			// case 1001, while min and max are pixel sizes in case 28 but random bounds in case
			// 67.
			int i;
			ImageView view;
			BitmapDrawable[] frames;
			Bitmap bitmap;
			ClipData clip;
			List<AnimAction> list;
			String[] temp;
			String text;
			TextView textView;
			Text content;
			Message m;
			ExitTarget targetInfo;
			int priority;
			int branchIndex;
			List<Action> actions;
			int min;
			int max;
			int minLeft;
			int maxTop;
			int key;
			List<Integer> targetList;
			Animation animation;
			// Codes with no case, such as 5, 8 or 15, reach default and are dropped with no
			// effect.
			switch (msg.what)
			{
			// Case 1 restarts the current scene at its loopEnd sprite index and keeps the scene
			// itself. Cases 1 to 4 only move loopStart and then call showScene without loadScene.
			// The cases that can change sceneIndex also call loadScene first.
			case 1:
				(this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart = (this.renderer.scenes.get(this.renderer.sceneIndex)).loopEnd;
				// Sprites with sceneId 2 are stepped over until one has alphaIndex 1 and subId not
				// 1. The loop ends only when the condition reads a different sprite or changed
				// fields, so advanceBranch must move what loopStart points at. Otherwise the loop
				// never ends.
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).sceneId == 2)
				{
					// A sprite that matches gets alphaIndex -1 before sendSceneMessage, so a later
					// pass over the same index steps past it instead of firing it again.
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex == 1) &&
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId != 1)
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).zOrder);
						// This break only leaves the while loop. showScene still runs afterwards
						// from the sprite that matched.
						break;
					}
					this.renderer.advanceBranch();
				}
				this.renderer.showScene();
				break;
			// Case 2 redraws the current scene at its current loopStart without moving anywhere.
			case 2:
				this.renderer.showScene();
				break;
			// Case 3 takes the next position from the layerId field of the sprite now at
			// loopStart. For example, if loopStart is 4 and sprite 4 has layerId 9, loopStart
			// becomes 9 and the skip loop starts there.
			case 3:
				(this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart = (this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).layerId;
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).sceneId == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex == 1) &&
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId != 1)
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).zOrder);
						break;
					}
					this.renderer.advanceBranch();
				}
				this.renderer.showScene();
				break;
			// Case 4 picks one of several stored targets on the current sprite, with arg2 as an
			// index into header.values. An arg2 outside that array throws
			// ArrayIndexOutOfBoundsException before loopStart changes.
			case 4:
				(this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart = (this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).header.values[msg.arg2];
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).sceneId == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex == 1) &&
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId != 1)
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).zOrder);
						break;
					}
					this.renderer.advanceBranch();
				}
				this.renderer.showScene();
				break;
			// Case 6: arg1 -1 keeps the current scene. Any other arg1 is a direct scene index, and
			// group scenes are stepped over from there.
			case 6:
				if (msg.arg1 != -1)
				{
					this.renderer.sceneIndex = msg.arg1;
					// The loop steps over group scenes until one has anchorY 1 and clipWidth not 1.
					// anchorY is then set to -1 so the scene does not match again, and clipWidth
					// and clipHeight are passed to sendSceneMessage.
					while ((this.renderer.scenes.get(this.renderer.sceneIndex)).version == 2)
					{
						if (((this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY == 1) &&
							((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth != 1))
						{
							(this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY = -1;
							SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth, 
								(this.renderer.scenes.get(this.renderer.sceneIndex)).clipHeight);
							break;
						}
						this.renderer.advanceScene();
					}
				}
				// arg3 must be a decimal index. A null or other text makes parseInt throw. The
				// index picks an entry of the numberListVariables list whose id is arg2.
				i = Integer.parseInt(msg.getData().getString("arg3"));
				(this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart = ((List<Integer>) this.renderer.appState.numberListVariables.get(Integer.valueOf(msg.arg2))).get(i).intValue();
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).sceneId == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex == 1) &&
					(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId != 1)
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).zOrder);
						break;
					}
					this.renderer.advanceBranch();
				}
				// loadScene runs here whether or not arg1 changed sceneIndex, so the current scene
				// is reloaded even for arg1 -1.
				this.renderer.loadScene();
				this.renderer.showScene();
				break;
			// Case 7 works like case 6, except that arg3 names a number variable whose value is
			// the list index.
			case 7:
				if (msg.arg1 != -1)
				{
					this.renderer.sceneIndex = msg.arg1;
					while ((this.renderer.scenes.get(this.renderer.sceneIndex)).version == 2)
					{
						if (((this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY == 1) &&
							((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth != 1))
						{
							(this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY = -1;
							SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth, 
								(this.renderer.scenes.get(this.renderer.sceneIndex)).clipHeight);
							break;
						}
						this.renderer.advanceScene();
					}
				}
				i = Integer.parseInt(msg.getData().getString("arg3"));
				// The variable is read from nameMap and cast to Integer. One declared as text by
				// case 57 with arg2 2 throws ClassCastException here, and an unset one throws
				// NullPointerException on unboxing. For example, if arg3 is "2", nameMap maps 2 to
				// 1 and the list is [3, 8, 12], then loopStart becomes 8.
				key = ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(i))).intValue();
				(this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart = ((List<Integer>) this.renderer.appState.numberListVariables.get(Integer.valueOf(msg.arg2))).get(key).intValue();
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).sceneId == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex == 1) &&
					(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId != 1)
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).zOrder);
						break;
					}
					this.renderer.advanceBranch();
				}
				this.renderer.loadScene();
				this.renderer.showScene();
				break;
			// The target scene is the current scene's mesh.header, read before sceneIndex is
			// overwritten. The new scene starts at its own loopEnd.
			case 9:
				// 跳转到其它剧本，开始播放
				this.renderer.sceneIndex = (this.renderer.scenes.get(this.renderer.sceneIndex)).mesh.header;
				// Scenes with version 2 are stepped over until one with anchorY 1 and clipWidth not
				// 1 is found and marked with -1.
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).version == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY == 1) &&
							((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth != 1))
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).clipHeight);
						break;
					}
					this.renderer.advanceScene();
				}
				(this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart = (this.renderer.scenes.get(this.renderer.sceneIndex)).loopEnd;
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).sceneId == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex == 1) &&
					(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId != 1)
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).zOrder);
						break;
					}
					this.renderer.advanceBranch();
				}
				this.renderer.loadScene();
				this.renderer.showScene();
				break;
			// Case 10 jumps to mesh.header like case 9 but leaves loopStart alone, so the new
			// scene resumes at whatever loopStart it already held.
			case 10:
				this.renderer.sceneIndex = (this.renderer.scenes.get(this.renderer.sceneIndex)).mesh.header;
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).version == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY == 1) &&
						((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth != 1))
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).clipHeight);
						break;
					}
					this.renderer.advanceScene();
				}
				this.renderer.loadScene();
				this.renderer.showScene();
				break;
			// Case 11: the layerId lookup below runs after sceneIndex has changed. It reads the
			// sprite at the new scene's loopStart, not at the old one's.
			case 11:
				this.renderer.sceneIndex = (this.renderer.scenes.get(this.renderer.sceneIndex)).mesh.header;
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).version == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY == 1) &&
						((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth != 1))
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).clipHeight);
						break;
					}
					this.renderer.advanceScene();
				}
				(this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart = (this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).layerId;
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).sceneId == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex == 1) &&
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId != 1)
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).zOrder);
						break;
					}
					this.renderer.advanceBranch();
				}
				this.renderer.loadScene();
				this.renderer.showScene();
				break;
			// Case 12 jumps to mesh.header and then indexes header.values[arg2] on the new scene's
			// current sprite, as case 4 does within a single scene.
			case 12:
				this.renderer.sceneIndex = (this.renderer.scenes.get(this.renderer.sceneIndex)).mesh.header;
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).version == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY == 1) &&
						((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth != 1))
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).clipHeight);
						break;
					}
					this.renderer.advanceScene();
				}
				(this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart = (this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).header.values[msg.arg2];
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).sceneId == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex == 1) &&
					(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId != 1)
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).zOrder);
						break;
					}
					this.renderer.advanceBranch();
				}
				this.renderer.loadScene();
				this.renderer.showScene();
				break;
			// Case 13 works like case 6, except that arg1 is a number variable id whose value
			// gives the scene index. arg1 -1 still keeps the current scene.
			case 13:
				if (msg.arg1 != -1)
				{
					this.renderer.sceneIndex = ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(msg.arg1))).intValue();
					while ((this.renderer.scenes.get(this.renderer.sceneIndex)).version == 2)
					{
						if (((this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY == 1) &&
							((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth != 1))
						{
							(this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY = -1;
							SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth, 
								(this.renderer.scenes.get(this.renderer.sceneIndex)).clipHeight);
							break;
						}
						this.renderer.advanceScene();
					}
				}
				i = Integer.parseInt(msg.getData().getString("arg3"));
				(this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart = ((List<Integer>) this.renderer.appState.numberListVariables.get(Integer.valueOf(msg.arg2))).get(i).intValue();
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).sceneId == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex == 1) &&
					(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId != 1)
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).zOrder);
						break;
					}
					this.renderer.advanceBranch();
				}
				this.renderer.loadScene();
				this.renderer.showScene();
				break;
			// Case 14 combines both lookups: arg1 names the variable holding the scene index, and
			// arg3 names the variable holding the list position.
			case 14:
				if (msg.arg1 != -1)
				{
					this.renderer.sceneIndex = ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(msg.arg1))).intValue();
					while ((this.renderer.scenes.get(this.renderer.sceneIndex)).version == 2)
					{
						if (((this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY == 1) &&
							((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth != 1))
						{
							(this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY = -1;
							SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth, 
								(this.renderer.scenes.get(this.renderer.sceneIndex)).clipHeight);
							break;
						}
						this.renderer.advanceScene();
					}
				}
				i = Integer.parseInt(msg.getData().getString("arg3"));
				key = ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(i))).intValue();
				(this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart = ((List<Integer>) this.renderer.appState.numberListVariables.get(Integer.valueOf(msg.arg2))).get(key).intValue();
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).sceneId == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex == 1) &&
					(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId != 1)
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).zOrder);
						break;
					}
					this.renderer.advanceBranch();
				}
				this.renderer.loadScene();
				this.renderer.showScene();
				break;
			// Case 17: arg1 picks one entry of the current scene's mesh.sceneId array as the
			// target scene. The new scene then starts at its loopEnd, as in case 9.
			case 17:
				this.renderer.sceneIndex = (this.renderer.scenes.get(this.renderer.sceneIndex)).mesh.sceneId[msg.arg1];
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).version == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY == 1) &&
						((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth != 1))
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).clipHeight);
						break;
					}
					this.renderer.advanceScene();
				}
				(this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart = (this.renderer.scenes.get(this.renderer.sceneIndex)).loopEnd;
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).sceneId == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex == 1) &&
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId != 1)
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).zOrder);
						break;
					}
					this.renderer.advanceBranch();
				}
				this.renderer.loadScene();
				this.renderer.showScene();
				break;
			// Case 18 starts playback from appState.startScene. Case 34 posts it once all scenes
			// are loaded.
			case 18:
				this.renderer.sceneIndex = this.renderer.appState.startScene;
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).version == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY == 1) &&
						((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth != 1))
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).clipHeight);
						break;
					}
					this.renderer.advanceScene();
				}
				(this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart = (this.renderer.scenes.get(this.renderer.sceneIndex)).loopEnd;
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).sceneId == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex == 1) &&
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId != 1)
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).zOrder);
						break;
					}
					this.renderer.advanceBranch();
				}
				this.renderer.loadScene();
				this.renderer.showScene();
				break;
			// Case 19 is the direct form. arg1 is the scene index, or -1 to stay in the current
			// scene, and arg2 is the sprite index itself.
			case 19:
				if (msg.arg1 != -1)
				{
					this.renderer.sceneIndex = msg.arg1;
					while ((this.renderer.scenes.get(this.renderer.sceneIndex)).version == 2)
					{
						if (((this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY == 1) &&
							((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth != 1))
						{
							(this.renderer.scenes.get(this.renderer.sceneIndex)).anchorY = -1;
							SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).clipWidth, 
								(this.renderer.scenes.get(this.renderer.sceneIndex)).clipHeight);
							break;
						}
						this.renderer.advanceScene();
					}
				}
				(this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart = msg.arg2;
				while ((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).sceneId == 2)
				{
					if (((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex == 1) &&
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId != 1)
					{
						(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).alphaIndex = -1;
						SceneRenderer.sendSceneMessage((this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).subId, 
							(this.renderer.scenes.get(this.renderer.sceneIndex)).sprites.get((this.renderer.scenes.get(this.renderer.sceneIndex)).loopStart).zOrder);
						break;
					}
					this.renderer.advanceBranch();
				}
				this.renderer.loadScene();
				this.renderer.showScene();
				break;
			// Case 20 swaps the first frame of sprite arg1 for the image file named by arg2. For
			// example, arg2 12 loads imageDir + "12.png". Nothing happens unless the sprite exists
			// and already has a frames array.
			case 20:
				if ((this.renderer.findSprite(msg.arg1) != null) && (this.renderer.findSprite(msg.arg1).getFrames() != null))
				{
					// The old bitmap is recycled before the new one is decoded, which frees its
					// memory for the decode. Until the assignment below succeeds, frame 0 still
					// holds the recycled bitmap.
					this.renderer.findSprite(msg.arg1).getFrames()[0].getBitmap().recycle();
					try
					{
						this.renderer.findSprite(msg.arg1).getFrames()[0] = new BitmapDrawable(this.renderer.activity.getResources(), BitmapFactory.decodeFile(this.renderer.imageDir + msg.arg2 + ".png"));
					}
					catch (OutOfMemoryError e)
					{
						// If decoding runs out of memory, code 502 is queued to show the
						// out-of-memory dialog. The view's background is cleared so the recycled
						// bitmap is no longer its background, and the case ends early.
						m = Message.obtain();
						m.what = 502;
						AppState.getInstance().uiHandler.sendMessage(m);
						this.renderer.findImageView(msg.arg1).setBackgroundDrawable(null);
						break;
					}
					this.renderer.findImageView(msg.arg1).setBackgroundDrawable(this.renderer.findSprite(msg.arg1).getFrames()[0]);
				}
				break;
			// Case 22 marks the voice as stopped and then asks playbackHandler to play item arg1,
			// sent as its code 1.
			case 22:
				this.renderer.appState.voicePlaying = false;
				m = new Message();
				m.what = 1;
				m.arg1 = msg.arg1;
				this.renderer.playbackHandler.sendMessage(m);
				break;
			// Case 23 forwards arg1 to workerHandler as its code 8, then resets sampleOffset to 0
			// and samples to null. Those two are reset after the send, on this thread.
			case 23:
				m = new Message();
				m.what = 8;
				m.arg1 = msg.arg1;
				this.renderer.appState.workerHandler.sendMessage(m);
				this.renderer.appState.sampleOffset = 0;
				this.renderer.appState.samples = null;
				break;
			case 24:
				this.renderer.appState.voicePlaying = false;
				break;
			// Case 27 exits the player. If an exit config exists, its activity is started with the
			// configured extras first. finish and clearTemp run in both cases.
			case 27:
				targetInfo = this.renderer.playerConfig.getExitConfig();
				if (targetInfo != null)
				{
					Intent intent = new Intent(this.renderer.activity, targetInfo.getExitClass());
					intent.putExtras(targetInfo.getExitBundle());
					this.renderer.activity.startActivity(intent);
					// overridePendingTransition(0, 0) turns off the enter and exit animations for
					// the switch.
					this.renderer.activity.overridePendingTransition(0, 0);
				}
				this.renderer.activity.finish();
				this.renderer.appState.packageLoader.clearTemp();
				break;
			// Case 28 attaches the view of element arg1 to the root layout and starts its first
			// animation set. An unknown element id does nothing.
			case 28:
				clip = this.renderer.findElement(msg.arg1);
				if (clip != null)
				{
					// The bitmap this call returns is never kept. What the code needs are the
					// outWidth and outHeight that decodeFile writes into decodeOptions, which give
					// the image's size in pixels.
					BitmapFactory.decodeFile(this.renderer.imageDir + clip.getHeight() + ".png", this.renderer.decodeOptions);
					// arg3 is either "left#top" or "left#top#width#height" in design units. For
					// example, "100#50#200#80" on a 1280x720 screen with an 800x480 design gives
					// left 160, top 75, width 320 and height 120. With only two parts, the image's
					// own size is scaled instead.
					text = msg.getData().getString("arg3");
					if ((text != null) && (!text.equals("")))
					{
						// Sizes are scaled by integer arithmetic, multiplying before dividing so
						// precision is not lost. For example, width 300 with screenWidth 1280 and
						// designWidth 800 gives 300*1280/800 = 480. Dividing first would give
						// 300*(1280/800) = 300*1 = 300. designWidth and designHeight must be non-zero, or
						// this throws ArithmeticException.
						min = this.renderer.decodeOptions.outWidth * this.renderer.appState.screenWidth / this.renderer.appState.designWidth;
						max = this.renderer.decodeOptions.outHeight * this.renderer.appState.screenHeight / this.renderer.appState.designHeight;
						minLeft = Integer.parseInt(msg.getData().getString("arg3").split("#")[0]) * this.renderer.appState.screenWidth / this.renderer.appState.designWidth;
						maxTop = Integer.parseInt(msg.getData().getString("arg3").split("#")[1]) * this.renderer.appState.screenHeight / this.renderer.appState.designHeight;
						if (text.split("#").length == 4)
						{
							min = Integer.parseInt(text.split("#")[2]) * this.renderer.appState.screenWidth / this.renderer.appState.designWidth;
							max = Integer.parseInt(text.split("#")[3]) * this.renderer.appState.screenHeight / this.renderer.appState.designHeight;
						}
					}
					else
					{
						// With no arg3, the position comes from the element itself: getEndFrame
						// gives the left edge and getWidth gives the top edge, both scaled from
						// design units like the image size.
						min = this.renderer.decodeOptions.outWidth * this.renderer.appState.screenWidth / this.renderer.appState.designWidth;
						max = this.renderer.decodeOptions.outHeight * this.renderer.appState.screenHeight / this.renderer.appState.designHeight;
						minLeft = clip.getEndFrame() * this.renderer.appState.screenWidth / this.renderer.appState.designWidth;
						maxTop = clip.getWidth() * this.renderer.appState.screenHeight / this.renderer.appState.designHeight;
					}
					try
					{
						// addView throws IllegalStateException when the view already has a parent.
						// The catch then ends the case, so the animation setup below runs only for
						// a view that was newly attached.
						this.renderer.root.addView(this.renderer.findImageView(msg.arg1), new AbsoluteLayout.LayoutParams(min, max, minLeft, maxTop));
					}
					catch (Exception e)
					{
						break;
					}
					// hasAnimation records whether any type-5 item attached a frame animation. If
					// none did, the static frame is loaded at the end.
					this.renderer.hasAnimation = false;
					if (clip.getChildList().size() > 0)
					{
						// Only the first child list's items are read. Each type-5 item loads its
						// frames onto sprite clip.startFrame and starts them, with the last one
						// loaded ending up as the background. Any other type only sets priority to
						// 1 as a flag for the applyAnimations call after the loop.
						list = clip.getChildList().get(0).getItems();
						priority = 0;
						for (i = 0; i < list.size(); ++i)
						{
							if (list.get(i).getType() == 5)
							{
								this.renderer.findSprite(clip.startFrame).loadFrames(list.get(i));
								// animLoop 0 makes the frame animation play once and stop on its
								// last frame, instead of repeating.
								if (list.get(i).animLoop == 0)
								{
									this.renderer.findSprite(clip.startFrame).getAnimationDrawable().setOneShot(true);
								}
								this.renderer.findImageView(clip.startFrame).setBackgroundDrawable(this.renderer.findSprite(clip.startFrame).getAnimationDrawable());
								this.renderer.findSprite(clip.startFrame).getAnimationDrawable().start();
								// arg2 1 starts the frame animation and stops it at once, so the
								// view is shown but not played. The same arg2 also stops the
								// applyAnimations call below.
								if (msg.arg2 == 1)
								{
									this.renderer.findSprite(clip.startFrame).getAnimationDrawable().stop();
								}
								this.renderer.hasAnimation = true;
							}
							else
							{
								priority = 1;
							}
						}
						if ((priority != 0) && (msg.arg2 != 1))
						{
							this.renderer.applyAnimations(clip.startFrame, 0, 1);
						}
					}
					// Fallback when no frame animation was attached: one frame is loaded from the
					// element and set as the view's background.
					if (!this.renderer.hasAnimation)
					{
						this.renderer.findSprite(clip.startFrame).loadFrame(this.renderer.findElement(clip.startFrame));
						this.renderer.findImageView(clip.startFrame).setBackgroundDrawable(this.renderer.findSprite(clip.startFrame).getFrames()[0]);
					}
				}
				break;
			// Case 34 replaces the whole scenes list with a fresh load of sceneCount scenes, so
			// earlier changes to scenes, such as alphaIndex -1 marks, are lost.
			case 34:
				this.renderer.scenes = new ArrayList<CourseModel>();
				for (i = 0; i < this.renderer.appState.sceneCount; ++i)
					try
					{
						// A scene that fails to load is logged and a null entry takes its place,
						// so later scenes keep matching i.
						this.renderer.scenes.add(Action.loadScene(i, this.renderer.videoDir));
					}
					catch (Exception e)
					{
						e.printStackTrace();
						this.renderer.scenes.add(null);
					}
				// Code 18 goes through the queue, so playback from startScene begins only after
				// this case has finished filling the list.
				m = new Message();
				m.what = 18;
				this.renderer.appState.uiHandler.sendMessage(m);
				break;
			// Case 36 resets scene arg1. anchorY is always set to -1, and then totalFrames picks
			// what else is cleared: 1 clears anchorX, 2 sets every boneWeights entry to -1, and
			// any other value clears nothing more.
			case 36:
				(this.renderer.scenes.get(msg.arg1)).anchorY = -1;
				if ((this.renderer.scenes.get(msg.arg1)).totalFrames == 1)
				{
					(this.renderer.scenes.get(msg.arg1)).anchorX = -1;
				}
				else if ((this.renderer.scenes.get(msg.arg1)).totalFrames == 2)
					for (i = (this.renderer.scenes.get(msg.arg1)).boneWeights.length; i > 0; --i)
						(this.renderer.scenes.get(msg.arg1)).boneWeights[(i - 1)] = -1;
				break;
			// Case 37 is the sprite-level version of case 36, for sprite arg2 of scene arg1.
			// mainFrame 1 clears depth, 2 sets every tweenFrames entry to -1, and other values
			// clear only alphaIndex.
			case 37:
				int sceneNo = msg.arg1;
				int spriteNo = msg.arg2;
				(this.renderer.scenes.get(sceneNo)).sprites.get(spriteNo).alphaIndex = -1;
				if ((this.renderer.scenes.get(sceneNo)).sprites.get(spriteNo).mainFrame == 1)
				{
					(this.renderer.scenes.get(sceneNo)).sprites.get(spriteNo).depth = -1;
				}
				else if ((this.renderer.scenes.get(sceneNo)).sprites.get(spriteNo).mainFrame == 2)
					for (i = (this.renderer.scenes.get(sceneNo)).sprites.get(spriteNo).tweenFrames.length; i > 0; --i)
						(this.renderer.scenes.get(sceneNo)).sprites.get(spriteNo).tweenFrames[(i - 1)] = -1;
				break;
			// Case 38 asks musicHandler to play arg1 as its code 1. arg2 -1 is sent as 0, and this
			// also overwrites arg2 on the incoming message.
			case 38:
				m = new Message();
				m.what = 1;
				m.arg1 = msg.arg1;
				if (msg.arg2 == -1)
					msg.arg2 = 0;
				m.arg2 = msg.arg2;
				this.renderer.musicHandler.sendMessage(m);
				break;
			// Case 39 forwards arg1 to musicHandler as its code 2, with no second argument.
			case 39:
				m = new Message();
				m.what = 2;
				m.arg1 = msg.arg1;
				this.renderer.musicHandler.sendMessage(m);
				break;
			// Case 40 forwards arg1 to musicHandler as its code 3.
			case 40:
				m = new Message();
				m.what = 3;
				m.arg1 = msg.arg1;
				this.renderer.musicHandler.sendMessage(m);
				break;
			// Case 41 removes the view of sprite arg1 from the root layout and recycles every
			// non-null frame bitmap. The animation is cleared first so nothing keeps drawing the
			// view. The frames array still holds the recycled bitmaps afterwards, so they must be
			// reloaded before the sprite is shown again.
			case 41:
				view = this.renderer.findImageView(msg.arg1);
				if (view != null)
				{
					view.setAnimation(null);
					view.clearAnimation();
					this.renderer.root.removeView(view);
					frames = this.renderer.findSprite(msg.arg1).getFrames();
					if (frames != null)
					{
						for (i = 0; i < frames.length; ++i)
							if (frames[i] != null)
							{
								bitmap = frames[i].getBitmap();
								if (bitmap != null)
									bitmap.recycle();
							}
						// System.gc only asks the runtime to collect. It does not wait for the
						// freed memory.
						System.gc();
					}
				}
				break;
			// Case 42 starts the progress clock. arg2 is the tick period in milliseconds, and arg1
			// is the total length in seconds, used only while the bar's max is still 0. For
			// example, arg1 90 sets max to 90000.
			case 42:
				// 时钟
				this.renderer.currentStep = msg.arg2;
				if (this.renderer.sb1.getMax() == 0)
					this.renderer.sb1.setMax(1000 * msg.arg1);
				if (this.renderer.appState.timer == null)
					this.renderer.appState.timer = new Timer();
				ProgressTimerTask task = new ProgressTimerTask(this);
				// ProgressTimerTask runs at once and then every currentStep milliseconds.
				// Timer.schedule throws IllegalArgumentException when the period is 0 or less, so
				// arg2 must be positive.
				this.renderer.appState.timer.schedule(task, 0L, this.renderer.currentStep);
				for (i = 0; i < this.renderer.timedEvents.size(); ++i)
				{
					// The delay of each timed event is kind × 10 minus stepCount, in milliseconds.
					// For example, kind 250 with stepCount 1000 gives 1500 ms. kind 50 gives -500,
					// which is already past, so that event is skipped.
					priority = ((LayerData)this.renderer.timedEvents.get(i)).kind * 10 - this.renderer.stepCount;
					if (priority < 0)
						continue;
					CueTask cuetask = new CueTask(this.renderer, (LayerData)this.renderer.timedEvents.get(i));
					this.renderer.appState.timer.schedule(cuetask, priority);
				}
				// When activityPaused is set, the timer is cancelled right after scheduling, so none of the
				// tasks above run.
				if (this.renderer.appState.activityPaused)
				{
					this.renderer.appState.timer.cancel();
					this.renderer.appState.timer.purge();
					this.renderer.appState.timer = null;
				}
				break;
			// Case 43 stops the clock. A cancelled Timer cannot take new tasks, so the field is
			// set to null and the next case 42 builds a new one.
			case 43:
				if (this.renderer.appState.timer != null)
				{
					this.renderer.appState.timer.cancel();
					this.renderer.appState.timer.purge();
					this.renderer.appState.timer = null;
				}
				break;
			// Case 45 sets the progress bar to arg2, but only when arg1 is 1. Any other arg1
			// leaves the bar unchanged.
			case 45:
				// 设置进度条
				if (msg.arg1 == 1)
				{
					this.renderer.sb1.setProgress(msg.arg2);
				}
				break;
			// Case 48 shows elapsed time over total time. Elapsed time is read back from the
			// progress bar, so it is only as current as the last case 45.
			case 48:
				// 时间显示
				this.renderer.tv1.setText(new StringBuilder().append(AnimationUtil.formatDuration(this.renderer.sb1.getProgress())).append("/").append(AnimationUtil.formatDuration(this.renderer.sceneDuration)).toString());
				break;
			// Case 50 first hides the control panel. When controlsEnabled is set, it then slides
			// the panel up from 85 pixels below its place over one second, shows it, and starts a
			// DurationThread.
			case 50:
				this.renderer.controlPanel.setVisibility(View.GONE);
				this.renderer.controlsHidden = true;
				if (this.renderer.controlsEnabled)
				{
					if (this.renderer.controlsHidden)
					{
						animation = new TranslateAnimation(0.0F, 0.0F, 85.0F, 0.0F);
						animation.setDuration(1000L);
						this.renderer.controlPanel.startAnimation(animation);
						animation.setAnimationListener(new AnimationStateListener(this));
						this.renderer.controlPanel.setVisibility(View.VISIBLE);
						this.renderer.controlsHidden = false;
						new DurationThread(this).start();
						break;
					}
					this.renderer.soundIndex = this.renderer.panelHideSeconds * 1000 + 1;
				}
				break;
			// Case 51 is handled but does nothing.
			case 51:
				break;
			// arg3 is put inside the font tag as it is, so any HTML markup in it is rendered
			// rather than shown as text. The trailing non-breaking space is inside the coloured
			// span.
			case 52:
				// 文字显示
				text = new StringBuilder().append("<font color='").append(Action.colorName(msg.arg2)).append("'>").append(msg.getData().getString("arg3")).append("&nbsp;</font>").toString();
				this.renderer.findTextView(msg.arg1).setText(Html.fromHtml(text));
				break;
			// Case 53 lays out text definition arg1 on screen. Gravity 0 is left, 1 is centre and
			// anything else is right. Its box is scaled from design units like element views. The
			// text view must have no parent yet, or addView throws IllegalStateException, which is
			// not caught here.
			case 53:
				// 文字显示
				textView = this.renderer.findTextView(msg.arg1);
				if (textView != null)
				{
					content = this.renderer.findTextDef(msg.arg1);
					textView.setTextSize(content.size);
					if (content.gravity == 0)
						textView.setGravity(Gravity.LEFT);
					else if (content.gravity == 1)
						textView.setGravity(Gravity.CENTER);
					else
						textView.setGravity(Gravity.RIGHT);
					textView.setText(content.value);
					min = content.width * this.renderer.appState.screenWidth / this.renderer.appState.designWidth;
					max = content.height * this.renderer.appState.screenHeight / this.renderer.appState.designHeight;
					minLeft = content.x * this.renderer.appState.screenWidth / this.renderer.appState.designWidth;
					maxTop = content.y * this.renderer.appState.screenHeight / this.renderer.appState.designHeight;
					this.renderer.root.addView(textView, new AbsoluteLayout.LayoutParams(min, max, minLeft, maxTop));
				}
				break;
			// Case 54 fills text view arg1 from cacheMap entry arg2. A missing entry shows the
			// literal text "null" rather than clearing the view.
			case 54:
				// 文字显示
				textView = this.renderer.findTextView(msg.arg1);
				if (textView != null)
				{
					text = (String) this.renderer.appState.cacheMap.get(msg.arg2);
					if (text == null)
						text = "null";
					textView.setText(Html.fromHtml(text));
				}
				break;
			// Case 55 restarts sprite arg1's animation and then reapplies its first animation set,
			// the same call case 28 makes.
			case 55:
				this.renderer.restartSpriteAnimation(msg.arg1);
				this.renderer.applyAnimations(msg.arg1, 0, 1);
				break;
			// Case 56 applies animation set arg2 of sprite arg1, passing 2 as the third argument
			// where cases 28 and 55 pass 1.
			case 56:
				this.renderer.applyAnimations(msg.arg1, msg.arg2, 2);
				break;
			// Numbers and texts share nameMap. A later number operation such as case 67, 78 or 90
			// on an id declared as text throws ClassCastException.
			case 57:
				// This declares a variable: 1 is a number parsed from arg3, 2 is text, 3 is an
				// empty number list in numberListVariables, and 4 is an empty list in listVariables. Declaring it again
				// replaces the old value.
				if (msg.arg2 == 1)
					this.renderer.appState.nameMap.put(Integer.valueOf(msg.arg1), Integer.valueOf(Integer.parseInt(msg.getData().getString("arg3"))));
				else if (msg.arg2 == 2)
					this.renderer.appState.nameMap.put(Integer.valueOf(msg.arg1), msg.getData().get("arg3"));
				else if (msg.arg2 == 3)
					this.renderer.appState.numberListVariables.put(Integer.valueOf(msg.arg1), new ArrayList<>());
				else if (msg.arg2 == 4)
					this.renderer.appState.listVariables.put(Integer.valueOf(msg.arg1), new ArrayList<>());
				break;
			// Case 62: arg2 0 makes element arg1 and its view clickable, and any other value
			// disables both. Nothing changes unless both the view and the element exist.
			case 62:
				// 图片点击
				view = this.renderer.findImageView(msg.arg1);
				clip = this.renderer.findElement(msg.arg1);
				if ((view != null) && (clip != null))
				{
					if (msg.arg2 == 0)
					{
						clip.setEnabled(true);
						view.setClickable(true);
					}
					else
					{
						clip.setEnabled(false);
						view.setClickable(false);
					}
				}
				break;
			// Case 65 marks the voice as stopped and, only while the player is visible, asks
			// playbackHandler to play with arg1 -1.
			case 65:
				this.renderer.appState.voicePlaying = false;
				if (this.renderer.appState.visible)
				{
					m = Message.obtain();
					m.what = 1;
					m.arg1 = -1;
					this.renderer.playbackHandler.sendMessage(m);
				}
				break;
			// Case 66 only sets a flag. Whatever reads evaluationCancelled decides what it stops.
			case 66:
				this.renderer.appState.evaluationCancelled = true;
				break;
			// Case 67 updates number variable arg1. Its current value is read first, so the
			// variable must already hold an Integer even when arg2 1 overwrites it. The result is
			// always stored back under arg1.
			case 67:
				// 数变量运算
				priority = ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(msg.arg1))).intValue();
				if (msg.arg2 == 1)
				{
					priority = Integer.parseInt(msg.getData().getString("arg3"));
				}
				else if (msg.arg2 == 2)
				{
					++priority;
				}
				else if (msg.arg2 == 3)
				{
					min = Integer.parseInt(msg.getData().getString("arg3").split("#")[0]);
					max = Integer.parseInt(msg.getData().getString("arg3").split("#")[1]) + 1;
					// arg3 "a#b" gives a random value from a to b inclusive. For example, "3#7"
					// makes max 8, nextInt(5) returns 0 to 4, and the result is 3 to 7. nextInt
					// throws when max - min is 0 or less, so b must be at least a.
					priority = min + new Random().nextInt(max - min);
				}
				else if (msg.arg2 == 4)
				{
					priority = this.renderer.appState.lastScore;
				}
				else if (msg.arg2 == 5)
				{
					--priority;
				}
				else if (msg.arg2 == 6)
				{
					priority += Integer.parseInt(msg.getData().getString("arg3"));
				}
				else if (msg.arg2 != 7)
				{
					// This branch covers arg2 8 and every code not listed above. For an unlisted
					// code, priority keeps the variable's current value, so the store below leaves
					// it unchanged.
					min = 0;
					if (msg.arg2 == 8)
					{
						temp = msg.getData().getString("arg3").split("#");
						if (temp.length <= 0)
							break;
						max = temp.length;
						for (int j = 0; j < temp.length; ++j)
							min += ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(Integer.parseInt(temp[j])))).intValue();
						// The average of the listed variables uses integer division. For example,
						// arg3 "4#9#2" with values 4, 5 and 7 gives 16 / 3 = 5.
						priority = min / max;
					}
				}
				else
				{
					// arg2 7 adds the value of another number variable, whose id is arg3.
					priority += ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(Integer.parseInt(msg.getData().getString("arg3"))))).intValue();
				}
				this.renderer.appState.nameMap.put(Integer.valueOf(msg.arg1), Integer.valueOf(priority));
				break;
			// Case 68 updates text variable arg1: 1 replaces it with arg3 and 2 appends arg3. If
			// the variable was never set, appending a null String adds the text "null", so "abc"
			// becomes "nullabc". Other codes store the value back unchanged.
			case 68:
				// 文字变量运算
				text = (String) this.renderer.appState.nameMap.get(Integer.valueOf(msg.arg1));
				if (msg.arg2 == 1)
					text = msg.getData().getString("arg3");
				else if (msg.arg2 == 2)
					text = new StringBuilder().append(text).append(msg.getData().getString("arg3")).toString();
				this.renderer.appState.nameMap.put(Integer.valueOf(msg.arg1), text);
				break;
			// Case 69 edits number list arg1: 1 clears it, 2 adds arg3 only if it is not already
			// there, 3 stores the list size into number variable arg3, and 4 shuffles the range
			// given as "from#to". The list must already be declared by case 57, or the operations
			// throw NullPointerException.
			case 69:
				// 数列变量运算
				targetList = (List<Integer>) this.renderer.appState.numberListVariables.get(Integer.valueOf(msg.arg1));
				if (msg.arg2 == 1)
				{
					targetList.clear();
				}
				else if (msg.arg2 == 2)
				{
					text = msg.getData().getString("arg3");
					int value = Integer.parseInt(text);
					boolean hasSame = false;
					for (int j = 0; j < targetList.size(); ++j)
						if (targetList.get(j).intValue() == value)
							hasSame = true;
					if (!hasSame)
						targetList.add(Integer.valueOf(value));
				}
				else if (msg.arg2 == 3)
				{
					text = msg.getData().getString("arg3");
					int value = Integer.parseInt(text);
					this.renderer.appState.nameMap.put(Integer.valueOf(value), Integer.valueOf(targetList.size()));
				}
				else if (msg.arg2 == 4)
				{
					text = msg.getData().getString("arg3");
					AnimationUtil.shuffleRange(targetList, Integer.parseInt(text.split("#")[0]), Integer.parseInt(text.split("#")[1]));
				}
				break;
			// Case 71 works like case 20, but the image number comes from number variable arg2.
			// For example, if arg2 holds 17, imageDir + "17.png" becomes frame 0.
			case 71:
				if ((this.renderer.findSprite(msg.arg1).getFrames() != null) && (this.renderer.findSprite(msg.arg1).getFrames()[0].getBitmap() != null))
				{
					this.renderer.findSprite(msg.arg1).getFrames()[0].getBitmap().recycle();
					priority = ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(msg.arg2))).intValue();
					this.renderer.findSprite(msg.arg1).getFrames()[0] = new BitmapDrawable(this.renderer.activity.getResources(), BitmapFactory.decodeFile(this.renderer.imageDir + priority + ".png"));
					this.renderer.findImageView(msg.arg1).setBackgroundDrawable(this.renderer.findSprite(msg.arg1).getFrames()[0]);
				}
				break;
			// Case 72 re-posts code 28 with the element id taken from number variable arg1. The
			// new message has an empty data bundle, so case 28 takes its branch that uses the
			// element's own stored position and size.
			case 72:
				m = Message.obtain();
				m.what = 28;
				m.arg1 = ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(msg.arg1))).intValue();
				m.arg2 = msg.arg2;
				this.renderer.appState.uiHandler.sendMessage(m);
				break;
			// Case 73 shows the value of the variable whose id is arg3 in text view arg1. arg2 -1
			// uses the text definition's own textColor. Any variable kind prints through the
			// StringBuilder, and a missing one prints "null".
			case 73:
				// 文字显示
				max = Integer.parseInt(msg.getData().getString("arg3"));
				if (msg.arg2 == -1)
					msg.arg2 = this.renderer.findTextDef(msg.arg1).textColor;
				text = new StringBuilder().append("<font color='").append(Action.colorName(msg.arg2)).append("'>").append(this.renderer.appState.nameMap.get(Integer.valueOf(max))).append("&nbsp;</font>").toString();
				this.renderer.findTextView(msg.arg1).setText(Html.fromHtml(text));
				TextView vvv = new TextView(this.renderer.activity);
				this.renderer.root.addView(vvv);
				this.renderer.root.removeView(vvv);
				break;
			// Case 74 searches the current scene's keyFrameList for another element whose z-index
			// is 1000 below the z-index of element arg1. For example, 1005 looks for 5. Of those,
			// candidates for which measureOffset with arg2 returns -1 are passed over.
			case 74:
				// 寻找同点同层并启动运动
				actions = new ArrayList<Action>();
				priority = this.renderer.findElement(msg.arg1).getZIndex();
				branchIndex = -1;
				for (i = 0; i < (this.renderer.scenes.get(this.renderer.sceneIndex)).keyFrameList.size(); ++i)
				{
					clip = (this.renderer.scenes.get(this.renderer.sceneIndex)).keyFrameList.get(i);
					if (clip.getZIndex() == priority - 1000)
					{
						if ((clip.getStartFrame() == msg.arg1) || (AnimationUtil.measureOffset(this.renderer.findImageView(msg.arg1), this.renderer.findImageView(clip.getStartFrame()), msg.arg2) == -1.0F))
							continue;
						// The loop does not stop at a match, so when several candidates qualify,
						// the last one in keyFrameList wins.
						branchIndex = clip.getStartFrame();
					}
				}
				List<Action> tasks;
				// With no match, the element's default action list, under key -1 in attrMap, is
				// started. Otherwise the list stored in its nameMap under the matched element's id
				// is started.
				if (branchIndex == -1)
				{
					tasks = (List<Action>) this.renderer.findElement(msg.arg1).getAttrMap().get(Integer.valueOf(-1));
				}
				else
				{
					tasks = (List<Action>) this.renderer.findElement(msg.arg1).getNameMap().get(Integer.valueOf(branchIndex));
				}
				AnimationUtil.startTasks(tasks);
				break;
			// Case 75: arg2 0 hides element arg1 and any other value unhides it. Only the
			// element's flag changes here, not its view.
			case 75:
				// 隐藏物件
				clip = this.renderer.findElement(msg.arg1);
				if (clip != null)
				{
					if (msg.arg2 == 0)
						clip.setHidden(true);
					else
						clip.setHidden(false);
				}
				break;
			// Case 76 slides view arg1 to the position of view arg2 over 600 ms. The offset is the
			// difference in current left and top, in pixels. For example, lefts 100 and 250 give
			// dx 150. Both views must exist and be laid out. LayoutAnimationListener receives both
			// views.
			case 76:
				// 移动物件到指定Plot
				ImageView imageView = this.renderer.findImageView(msg.arg1);
				ImageView plotView = this.renderer.findImageView(msg.arg2);
				animation = new TranslateAnimation(0.0F, plotView.getLeft() - imageView.getLeft(), 0.0F, plotView.getTop() - imageView.getTop());
				animation.setDuration(600L);
				animation.setAnimationListener(new LayoutAnimationListener(imageView, plotView));
				imageView.startAnimation(animation);
				break;
			// Case 77 resizes the clickable area of view arg1. arg3 is "left#top#width#height" in
			// design units and is scaled like case 28. For example, "0#0#400#240" on 1280x720 with
			// an 800x480 design gives 640x360 at 0,0.
			case 77:
				// 调整可点击区域
				minLeft = Integer.parseInt(msg.getData().getString("arg3").split("#")[0]);
				maxTop = Integer.parseInt(msg.getData().getString("arg3").split("#")[1]);
				min = Integer.parseInt(msg.getData().getString("arg3").split("#")[2]);
				max = Integer.parseInt(msg.getData().getString("arg3").split("#")[3]);
				this.renderer.findImageView(msg.arg1).setLayoutParams(
						new AbsoluteLayout.LayoutParams(min * this.renderer.appState.screenWidth / this.renderer.appState.designWidth,
								max * this.renderer.appState.screenHeight / this.renderer.appState.designHeight, minLeft * this.renderer.appState.screenWidth /
								this.renderer.appState.designWidth, maxTop * this.renderer.appState.screenHeight / this.renderer.appState.designHeight));
				break;
			// Case 78 compares number variable arg1 with arg3. Codes 1 to 3 test equal, greater
			// and greater-or-equal against the number itself, and codes 4 to 6 run the same tests
			// against the variable whose id is arg3. Any other code counts as false.
			case 78:
				// 数变量比较
				int value = ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(msg.arg1))).intValue();
				int value2 = Integer.parseInt(msg.getData().getString("arg3"));
				boolean isNormalBranch = false;
				if (msg.arg2 == 1)
				{
					if (value == value2)
						isNormalBranch = true;
				}
				else if (msg.arg2 == 2)
				{
					if (value > value2)
						isNormalBranch = true;
				}
				else if (msg.arg2 == 3)
				{
					if (value >= value2)
						isNormalBranch = true;
				}
				else if (msg.arg2 == 4)
				{
					if (value == ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(value2))).intValue())
						isNormalBranch = true;
				}
				else if (msg.arg2 == 5)
				{
					if (value > ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(value2))).intValue())
						isNormalBranch = true;
				}
				else if (msg.arg2 == 6)
				{
					if (value >= ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(value2))).intValue())
						isNormalBranch = true;
				}
				// compareTrueActions holds the actions for a true comparison and compareFalseActions those for a false one. A
				// missing list starts nothing.
				if (isNormalBranch)
					actions = (List<Action>) this.renderer.appState.compareTrueActions.get(Integer.valueOf(msg.arg1));
				else
					actions = (List<Action>) this.renderer.appState.compareFalseActions.get(Integer.valueOf(msg.arg1));
				if (actions != null)
					AnimationUtil.startTasks(actions);
				break;
			// Case 79 sets element arg1's z-index to arg2. Case 74 matches elements by z-index.
			case 79:
				this.renderer.findElement(msg.arg1).setZIndex(msg.arg2);
				break;
			// Case 80 builds two text logs. With arg1 0, code 0 starts userId as courseId, "*",
			// the formatted lastUpdate and "*", and does so only while userId is empty. Code 1
			// appends the seconds between now and lastUpdate, then "|". For example, after 42
			// seconds the log gains "42|".
			case 80:
				if (msg.arg1 == 0)
				{
					if (msg.arg2 == 0)
					{
						if (this.renderer.appState.userId.equals(""))
							this.renderer.appState.userId = new StringBuilder().append(this.renderer.appState.courseId).append("*").append(AnimationUtil.formatDate(this.renderer.appState.lastUpdate)).append("*").toString();
					}
					else if (msg.arg2 == 1)
					{
						this.renderer.appState.userId = new StringBuilder().append(this.renderer.appState.userId).append(AnimationUtil.secondsBetween(new Date(), this.renderer.appState.lastUpdate)).append("|").toString();
					}
				}
				else if (msg.arg1 == 1)
				{
					if (msg.arg2 == 0)
					{
						// Each userToken record ends with "|". Records from arg2 1 start with "1*"
						// and hold sentenceId, pivotX and lastScore, separated by "*".
						this.renderer.appState.userToken = new StringBuilder().append(this.renderer.appState.userToken).append(msg.getData().getString("arg3")).append("|").toString();
					}
					else if (msg.arg2 == 1)
					{
						this.renderer.appState.userToken = new StringBuilder().append(this.renderer.appState.userToken).append("1*").append(this.renderer.appState.sentenceId).append("*").append(this.renderer.appState.pivotX).append("*").append(this.renderer.appState.lastScore).append("|").toString();
					}
					else if (msg.arg2 == 2)
					{
						this.renderer.appState.userToken = new StringBuilder().append(this.renderer.appState.userToken).append("2*").append(this.renderer.appState.sentenceId).append("*").append(this.renderer.appState.pivotX).append("*").append(this.renderer.appState.lastScore).append("|").toString();
					}
				}
				break;
			// Case 81 saves the play state, creates the overlay view if there is none yet, and
			// plays a file in it. With arg1 1, the path is external storage plus arg3, so arg3
			// must start with a separator. With arg1 3, it is audioDir plus arg2.
			case 81:
				// 播放视频/音频
				SceneRenderer s81 = this.renderer;
				s81.savePlayState();
				if (this.renderer.appState.overlay == null)
					s81.addVideoView();
				File file = null;
				if (msg.arg1 == 1)
				{
					String url = msg.getData().getString("arg3");
					String path = new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(url).toString();
					file = new File(path);
				}
				else if (msg.arg1 == 3)
				{
					// With arg1 3, the file extension depends on soundFormat: 1 gives ".pcm" and
					// anything else gives ".mp3".
					int index = this.renderer.appState.soundFormat == 1 ? 1 : 0;
					File audioFile = new File(this.renderer.audioDir + msg.arg2 + (index != 0 ? ".pcm" : ".mp3"));
					file = audioFile;
				}
				// arg1 must be 1 or 3. With any other value, file stays null and the
				// FileInputStream constructor throws NullPointerException, which the IOException
				// catch does not handle. A missing file throws FileNotFoundException, which is
				// caught and printed.
				try
				{
					FileInputStream fis = new FileInputStream(file);
					this.renderer.appState.overlay.setVideoFileDescriptor(fis.getFD());
					this.renderer.appState.overlay.requestFocus();
					this.renderer.appState.overlay.start();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				break;
			// Case 82 only stores evalMode for other code to read.
			case 82:
				this.renderer.appState.evalMode = msg.arg1;
				break;
			case 83:
				Message m10 = new Message();
				// With soundFormat 1, the request is unmuted and sent to audioTrackHandler. Otherwise it
				// goes to mediaPlayerHandler.
				if (this.renderer.appState.soundFormat == 1)
				{
					this.renderer.appState.effectPlaying = false;
					m10.what = 1;
					m10.arg1 = msg.arg1;
					m10.arg2 = msg.arg2;
					this.renderer.audioTrackHandler.sendMessage(m10);
				}
				else
				{
					m10.what = 1;
					m10.arg1 = msg.arg1;
					m10.arg2 = msg.arg2;
					this.renderer.mediaPlayerHandler.sendMessage(m10);
				}
				break;
			case 84:
				// With soundFormat 1, this only clears effectPlaying. Otherwise message 3 goes to
				// mediaPlayerHandler.
				if (this.renderer.appState.soundFormat == 1)
				{
					this.renderer.appState.effectPlaying = false;
					break;
				}
				m = new Message();
				m.what = 3;
				m.arg1 = msg.arg1;
				this.renderer.mediaPlayerHandler.sendMessage(m);
				break;
			// Case 85 raises view arg1 above its siblings in the root layout's drawing and touch
			// order.
			case 85:
				this.renderer.findImageView(msg.arg1).bringToFront();
				break;
			// Case 88 works like case 22, but the item to play comes from number variable arg1.
			case 88:
				priority = ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(msg.arg1))).intValue();
				this.renderer.appState.voicePlaying = false;
				m = new Message();
				m.what = 1;
				m.arg1 = priority;
				this.renderer.playbackHandler.sendMessage(m);
				break;
			// Case 89 works like case 38, but the music item comes from number variable arg1. arg2
			// -1 is still sent as 0.
			case 89:
				priority = ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(msg.arg1))).intValue();
				m = new Message();
				m.what = 1;
				m.arg1 = priority;
				if (msg.arg2 == -1)
					msg.arg2 = 0;
				m.arg2 = msg.arg2;
				this.renderer.musicHandler.sendMessage(m);
				break;
			// Case 90 uses the same six comparisons as case 78, but a false result closes the gate
			// at the top of handleMessage instead of starting actions. For example, a variable
			// holding 3 with arg3 "5" and arg2 2 is false, so the next message is dropped.
			case 90:
				// 数变量比较
				priority = ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(msg.arg1))).intValue();
				int easettings = Integer.parseInt(msg.getData().getString("arg3"));
				boolean isNormalBranch2 = false;
				if (msg.arg2 == 1)
				{
					if (priority == easettings)
						isNormalBranch2 = true;
				}
				else if (msg.arg2 == 2)
				{
					if (priority > easettings)
						isNormalBranch2 = true;
				}
				else if (msg.arg2 == 3)
				{
					if (priority >= easettings)
						isNormalBranch2 = true;
				}
				else if (msg.arg2 == 4)
				{
					if (priority == ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(easettings))).intValue())
						isNormalBranch2 = true;
				}
				else if (msg.arg2 == 5)
				{
					if (priority > ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(easettings))).intValue())
						isNormalBranch2 = true;
				}
				else if (msg.arg2 == 6)
				{
					if (priority >= ((Integer) this.renderer.appState.nameMap.get(Integer.valueOf(easettings))).intValue())
						isNormalBranch2 = true;
				}
				if (!isNormalBranch2)
				{
					this.renderer.appState.enabled = false;
				}
				break;
			// Case 91 works like case 23 but sends workerHandler its code 9, again resetting
			// sampleOffset and samples after the send.
			case 91:
				Message m11 = Message.obtain();
				m11.what = 9;
				m11.arg1 = msg.arg1;
				this.renderer.appState.workerHandler.sendMessage(m11);
				this.renderer.appState.sampleOffset = 0;
				this.renderer.appState.samples = null;
				break;
			// Case 92 sends workerHandler its code 10 with no arguments.
			case 92:
				Message m12 = Message.obtain();
				m12.what = 10;
				this.renderer.appState.workerHandler.sendMessage(m12);
				break;
			// Case 93 sends workerHandler its code 11 with no arguments.
			case 93:
				Message m13 = Message.obtain();
				m13.what = 11;
				this.renderer.appState.workerHandler.sendMessage(m13);
				break;
			// Integer division sets maxRetry to arg1 / 10, dropping the remainder. For example, 35
			// gives 3.
			case 94:
				this.renderer.appState.maxRetry = (msg.arg1 / 10);
				break;
			// Case 95 can only clear ready. arg1 1 sets it to false, and any other value leaves it
			// as it was.
			case 95:
				if (msg.arg1 == 1)
				{
					this.renderer.appState.ready = false;
				}
				break;
			// Case 96: INVISIBLE keeps the view's place in the layout, unlike GONE. Clickability
			// follows visibility, so a hidden view cannot take clicks.
			case 96:
				// 显示隐藏物件
				view = this.renderer.findImageView(msg.arg1);
				if (view != null)
				{
					if (msg.arg2 == 0)
					{
						view.setVisibility(View.INVISIBLE);
						view.setClickable(false);
					}
					else
					{
						view.setVisibility(View.VISIBLE);
						view.setClickable(true);
					}
				}
				break;
			// Case 97 starts the named action list arg1 from appState.namedActionLists.
			case 97:
				List<Action> taskList = (List<Action>) this.renderer.appState.namedActionLists.get(Integer.valueOf(msg.arg1));
				AnimationUtil.startTasks(taskList);
				break;
			// Case 98 clears both the stored text definition and the text view on screen, so a
			// later case 53 shows nothing until the text is set again. Both must exist for id
			// arg1.
			case 98:
				// 清除文字
				Text text2 = this.renderer.findTextDef(msg.arg1);
				text2.setText(null);
				TextView tv2 = this.renderer.findTextView(msg.arg1);
				tv2.setText(null);
				break;
			// Case 99 detaches text view arg1 from the root layout. Case 53 can attach it again.
			case 99:
				// 隐藏文字
				textView = this.renderer.findTextView(msg.arg1);
				if (textView != null)
				{
					this.renderer.root.removeView(textView);
				}
				break;
			// Case 100 starts a WaitThread on this handler.
			case 100:
				new WaitThread(this).start();
				break;
			// Case 101 sends a broadcast with a fixed action and then exits exactly as case 27
			// does.
			case 101:
				Intent ee = new Intent("com.kerdite.englishbuy");
				this.renderer.activity.sendBroadcast(ee);
				targetInfo = this.renderer.playerConfig.getExitConfig();
				if (targetInfo != null)
				{
					Intent intent = new Intent(this.renderer.activity, targetInfo.getExitClass());
					intent.putExtras(targetInfo.getExitBundle());
					this.renderer.activity.startActivity(intent);
					this.renderer.activity.overridePendingTransition(0, 0);
				}
				this.renderer.activity.finish();
				this.renderer.appState.packageLoader.clearTemp();
				break;
			// Case 334 shows a dialog with error code arg1 that cannot be dismissed with the back
			// key. Its only button runs ExitClickListener.
			case 334:
				new AlertDialog.Builder(this.renderer.activity).setMessage("无法加载数据,请按确定退出本程序.（错误码：" + msg.arg1 + "）").setCancelable(false).setPositiveButton("确定", new ExitClickListener(this)).show();
				break;
			// Case 501 sets the volume bar to the current volume of stream 3, if the bar exists.
			case 501:
				if (this.renderer.volumeBar != null)
				{
					this.renderer.volumeBar.setProgress(this.renderer.audioManager.getStreamVolume(3));
				}
				break;
			// Case 502 is posted by case 20 when decoding runs out of memory. Unlike case 334,
			// this dialog stays cancelable, and its button runs ExitDialogListener.
			case 502:
				new AlertDialog.Builder(this.renderer.activity).setMessage("内存不足，请退出一些应用后再试试。").setPositiveButton("退出", new ExitDialogListener(this)).show();
				break;
			// Case 503 hides the overlay, which must already exist, for example after case 81 has
			// created it.
			case 503:
				this.renderer.appState.overlay.setVisibility(View.GONE);
				break;
			// Case 1001 gives every child currently in the root layout one shared ClickBlocker as
			// its touch listener, removes its click listener, and marks it clickable. Views added
			// after this message are not affected.
			case 1001:
				ClickBlocker clickBlocker = new ClickBlocker(this);
				priority = 0;
				while (priority < this.renderer.root.getChildCount())
				{
					View child = this.renderer.root.getChildAt(priority);
					child.setClickable(true);
					child.setOnClickListener(null);
					child.setOnTouchListener(clickBlocker);
					++priority;
				}
				break;
			default:
				break;
			}
		}
	}
}
