/*
 * Loads and shows scenes from a list of course models, selected by sceneIndex. loadScene builds,
 * for the current model, one ImageView, FrameLoader and AnimationSetWrapper per clip and one
 * TextView per text entry, all sharing the element's id. showScene then clears the scene state
 * held in AppState, lays those views out scaled from design size to screen size, sends each
 * layer's item list to AppState or a local field by layer index, attaches listeners, and starts
 * the timeline entries. advanceScene and advanceBranch choose the next scene or branch in
 * sequential, shuffled or random order. scenes, sceneIndex and textStyles must be set from
 * outside, and loadScene must run before showScene.
 */
package com.FenbeNix.AnimationCore.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.FenbeNix.AnimationCore.config.PlayerConfig;
import com.FenbeNix.AnimationCore.model.AnimAction;
import com.FenbeNix.AnimationCore.model.CourseModel;
import com.FenbeNix.AnimationCore.model.ClipData;
import com.FenbeNix.AnimationCore.model.LayerData;
import com.FenbeNix.AnimationCore.model.Range;
import com.FenbeNix.AnimationCore.model.SceneData;
import com.FenbeNix.AnimationCore.model.Text;
import com.FenbeNix.AnimationCore.scene.Action;
import com.FenbeNix.AnimationCore.scene.AnimationUtil;
import com.FenbeNix.AnimationCore.scene.AppState;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Builds the views of the current scene and runs its animations and events.
 */
public final class SceneRenderer
{
	/**
	 * Context for every view built here, and the activity whose content view showScene replaces
	 * with root.
	 */
	AnimationActivity activity;
	
    /**
     * Keyed by layer kind and filled from layers with index 13 in showScene. The constructor never
     * creates this map, yet showScene clears it, so it must be assigned first.
     */
    public HashMap textStyles;
    
    /**
     * Taken from palette.hideTime in loadScene.
     */
    int panelHideSeconds;
    int fadeState;

    /**
     * Every lookup reads scenes.get(sceneIndex), so both fields must be set before loadScene,
     * findElement or either advance method is called.
     */
    List<CourseModel> scenes;
    int sceneIndex;

    boolean dirty;
    boolean autoAdvance;
    boolean sceneReady;
    /**
     * Reused for each image element in showScene; true once a frame-sequence action (type 5) was
     * found for that element.
     */
    boolean hasAnimation;
    /**
     * Recreated by loadScene. showScene empties and refills it, then makes it the activity's
     * content view.
     */
    AbsoluteLayout root;

    /**
     * These three arrays run parallel to the current model's keyFrameList. They are reallocated in
     * each loadScene, and each entry is tagged with its clip's startFrame as id.
     */
    private FrameLoader[] spriteFrames;
    private AnimationSetWrapper[] frameLoaders;
	private ImageView[] imageViews;
	/**
	 * Reallocated only when tweenCount is above zero, and indexed like the first tweenCount
	 * entries of events.
	 */
	private TextView[] textViews;

    /**
     * Layer lists with index 20. Cleared and rebuilt on each showScene.
     */
    List timedEvents;
    /**
     * pendingEvents comes from layer 25, queuedActions from layer 32 (nulled at the start of
     * showScene), and sounds from layer 14 (nulled at the start of loadScene).
     */
    List pendingEvents;
    List queuedActions;
    List sounds;

    Handler audioTrackHandler;
    /**
     * showScene sends timeline messages to playbackHandler and musicHandler. Neither is created
     * here, so both must be assigned before showScene runs.
     */
    Handler playbackHandler;
    Handler musicHandler;
    Handler mediaPlayerHandler;
    int currentStep;
    int stepCount;

    AppState appState = AppState.getInstance();
    PlayerConfig playerConfig = PlayerConfig.getInstance();
    
    /**
     * palette.processMax multiplied by 1000; it stays 0 when the model has no palette.
     */
    int sceneDuration;
    private TextView titleView;
    int sourceId;
    int targetId;

    int soundIndex;
    boolean skipping;
    /**
     * Stays -1 unless loadScene finds a palette and at least one clip. It then holds the first
     * clip's height.
     */
    private int firstFrameId;

    /**
     * Built in loadScene from a position bar (weight 3), a label and a volume bar (weight 1).
     * showScene adds it, hidden, only when controlsEnabled is true.
     */
    LinearLayout controlPanel;
    SeekBar sb1;
    TextView tv1;
    SeekBar volumeBar;
    AudioManager audioManager;
    /**
     * loadScene sets controlsHidden to true and sets controlsEnabled when palette.processMax is
     * above zero.
     */
    boolean controlsHidden;
    boolean controlsEnabled;

    /**
     * Directory prefixes from PlayerConfig. showScene builds image paths as imageDir + clip height
     * + ".png".
     */
    String imageDir;
    String audioDir;
    String videoDir;

    /**
     * Minimum AudioTrack buffer size for 16000 Hz mono 16-bit PCM, computed once per instance.
     */
    int bufferSize = android.media.AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
    /**
     * Shared by every decode in showScene. loadScene sets inJustDecodeBounds, so decodeFile only
     * fills outWidth and outHeight and returns no bitmap.
     */
    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    
    /**
     * Sets defaults only. scenes stays null, so the caller must supply the model list and index
     * before loadScene.
     */
    public SceneRenderer(AnimationActivity act)
    {
        super();

        scenes = null;

        panelHideSeconds = 0;
        fadeState = 0;
        autoAdvance = true;
        sceneReady = false;
        hasAnimation = false;

        timedEvents = new ArrayList();
        sceneDuration = 0;

        titleView = null;
        soundIndex = 0;
        
        firstFrameId = -1;
        currentStep = 0;
        stepCount = 0;
        skipping = false;
        
        imageDir = playerConfig.getPngDir();
        audioDir = playerConfig.getSoundDir();
        videoDir = playerConfig.getSceneDir();

        targetId = 0;
        sourceId = 0;

        activity = act;        
    }
  
    /**
     * Posts a scene event to the shared UI handler.
     */
    public static void sendSceneMessage(int p_msgType, int p_data) 
    {
        // Maps event type 4 to what 10, 5 to 11, 3 to 9, and 2 to 19. Only type 2 carries data:
        // sendSceneMessage(2, 7) posts what 19 with arg1 -1 and arg2 7. Any other type posts
        // nothing, and the Message is simply dropped.
        Message m = new Message();
    	
        switch(p_msgType)
        {
        case 4:
        	m.what = 10;
            AppState.getInstance().uiHandler.sendMessage(m);
            break;
        case 5:
        	m.what = 11;
        	AppState.getInstance().uiHandler.sendMessage(m);
        	break;
        case 2:
        	m.what = 19;
        	m.arg1 = -1;
        	m.arg2 = p_data;
        	AppState.getInstance().uiHandler.sendMessage(m);
        	break;
        case 3:
        	m.what = 9;
        	AppState.getInstance().uiHandler.sendMessage(m);
        	break;
        default:
        /* do nothing */
        }
    }
    
    /**
     * Wraps an action in a Message.
     */
    public static Message buildMessage ( Action p_action ) 
    {
	  	// Taken from the shared Message pool. type, arg1 and arg2 map onto what, arg1 and arg2,
	  	// and the string arg3 travels in a Bundle under the key "arg3", so receivers must read it
	  	// back from getData().
	  	Message foo = Message.obtain();
	  	foo.what = p_action.type;
	  	foo.arg1 = p_action.arg1;
	  	foo.arg2 = p_action.arg2;

	  	Bundle bag = new Bundle();
	  	bag.putString("arg3", p_action.arg3 );
	  	foo.setData(bag);
	  	return foo;
    }
    
    /**
     * Sizes the buffer from available() and fills it with a single read call. Returns null if
     * opening or reading throws; the exception is printed, not rethrown.
     */
    public static byte[] readFileBytes( String path )
    {
        FileInputStream fin;
        long len;
        try {
            fin = new FileInputStream( path );
            len = fin.available();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        byte[] b = new byte[(int)len];
        try {
            fin.read(b);
            fin.close();
        } catch (IOException e) {
            e.printStackTrace();
            b = null;
        }

        return b;
    }
    
    /**
     * Linear search by view id; returns null when no view matches. imageViews must already be
     * allocated by loadScene.
     */
    final ImageView findImageView( int p_imageId )
    {
        for (int i = 0; i < imageViews.length; i++) 
        {
        	if ( imageViews[i].getId() == p_imageId )
        		return imageViews[i];
        }

        return null;
    }

    /**
     * Same search over textViews, which exists only after a loadScene that had text entries.
     */
    final TextView findTextView( int p_textId )
    {
        for (int i = 0; i < textViews.length; i++) 
        {
        	if ( textViews[i].getId() == p_textId )
        		return textViews[i];
        }

        return null;
    }

    /**
     * An element is found by its startFrame, the same value loadScene uses as view id and sprite
     * index. Returns null if no clip matches.
     */
    final ClipData findElement( int p_elementId )
    { 	
        for (int i = 0; i < scenes.get(sceneIndex).keyFrameList.size(); i++) 
        {
        	if (scenes.get(sceneIndex).keyFrameList.get(i).startFrame == p_elementId )
        		return scenes.get(sceneIndex).keyFrameList.get(i);
        }

        return null;
    }

    final Text findTextDef( int p_textId )
    {
        // Scans only the first tweenCount entries of events, casting each to Text, so those
        // entries must be Text objects.
        for (int i = 0; i < scenes.get(sceneIndex).tweenCount; i++) 
        {
        	if (((Text) scenes.get(sceneIndex).events.get(i)).textId == p_textId)
        		return (Text) scenes.get(sceneIndex).events.get(i);
        }

        return null;
    }
	
    /**
     * Matches the currentIndex that loadScene set to each clip's startFrame. Returns null when
     * nothing matches, and callers here dereference the result directly.
     */
    final FrameLoader findSprite( int p_spriteId )
    {	
        for (int i = 0; i < spriteFrames.length; i++) 
        {
        	if ( spriteFrames[i].getCurrentIndex() == p_spriteId )
        		return spriteFrames[i];
        }
        
        return null;
    }

    /**
     * Adds the video view to the scene: full screen for mode 1,
     * a vertically centred 4:3 frame for mode 2.
     */
    void addVideoView()
    {
        // Mode 1 fills appState.screenWidth by appState.screenHeight at the origin. Mode 2 keeps
        // that width, uses 3/4 of it as height and centres it vertically: screenWidth 480 and
        // screenHeight 800 give height 360 at y = (800 - 360) / 2 = 220. Any other mode adds no view
        // but still sets the listener.
        int mode = scenes.get(sceneIndex).options.scale;
        // A new overlay replaces any earlier one in appState on each call, and other code reaches
        // the video through that field.
        appState.overlay = new DefaultSizeView(activity);
        MediaController controller = new MediaController(activity);
        appState.overlay.setMediaController(controller);
        if (mode == 1)
        {
            root.addView(appState.overlay, new AbsoluteLayout.LayoutParams(appState.screenWidth, appState.screenHeight, 0, 0));
        }
        else if (mode == 2)
        {
            root.addView(appState.overlay,
                    new AbsoluteLayout.LayoutParams(appState.screenWidth, appState.screenWidth * 3 / 4, appState.screenWidth * 0 / appState.designWidth,
                    (appState.screenHeight - appState.screenWidth * 3 / 4) / 2));
        }
        appState.overlay.setOnCompletionListener(new VideoCompletionListener2(this));
    }
    
    public final void advanceScene( )
    {    	
        // The current model's totalFrames picks the order: 1 steps through boneIndices in
        // sequence, 2 walks a shuffled order without repeats, 3 picks uniformly at random. anchorX
        // records the chosen position, and anchorY becomes 1 once a full pass ends.
        if ( scenes.get(sceneIndex).totalFrames == 1 )
        {
            // Example with 4 entries: anchorX 2 gives next 3, which is the last position, so
            // anchorY is set to 1; the following call gives 4, which wraps to 0.
            int next = scenes.get(sceneIndex).anchorX + 1;
            if ( next == scenes.get(sceneIndex).boneIndices.length )
            	next = 0;

            if ( next == scenes.get(sceneIndex).boneIndices.length - 1 )
            	scenes.get(sceneIndex).anchorY = 1;

            scenes.get(sceneIndex).anchorX = next;

            // Assigned last because every earlier expression reads the current model through
            // sceneIndex.
            sceneIndex = scenes.get(sceneIndex).boneIndices[next];
        }
        else if ( scenes.get(sceneIndex).totalFrames == 2 )
        {
            int i;
            int j;

            // Build a shuffled order on first use.
            if ( scenes.get(sceneIndex).boneWeights[0] == -1 )
            {
                // Slots holding -1 are empty. For i from n down to 1, a start slot is drawn in [0,
                // i) and probed forward to the first empty slot, which receives i - 1. At that
                // point n - i slots are filled and slots j..n-1 number more than that, so the
                // probe always finds an empty slot inside the array.
                for ( i = scenes.get(sceneIndex).boneWeights.length; i > 0; i-- )
                {
                    j = new Random().nextInt(i);
                    
                    while ( scenes.get(sceneIndex).boneWeights[j] != -1 )
                   	j++;

                    scenes.get(sceneIndex).boneWeights[j] = i - 1;
                }
            }

            // Values are consumed from the highest filled slot downward, and each taken slot is
            // reset to -1. Example: shuffled [2, 0, 1] yields 1, then 0, then 2. Taking slot 0
            // ends the pass and sets anchorY, and the next call reshuffles because slot 0 is -1
            // again.
            j = scenes.get(sceneIndex).boneWeights.length - 1;
            
            while ( scenes.get(sceneIndex).boneWeights[j] == -1 )
            	j--;

            i = scenes.get(sceneIndex).boneWeights[j];
            scenes.get(sceneIndex).boneWeights[j] = -1;

            if ( j == 0 )
            	scenes.get(sceneIndex).anchorY = 1;

            scenes.get(sceneIndex).anchorX = i;
            sceneIndex = scenes.get(sceneIndex).boneIndices[i];
        }
        else if ( scenes.get(sceneIndex).totalFrames == 3 )
        {
            // Uniform pick with repeats possible; anchorY is never set in this mode.
            int i = new Random().nextInt(scenes.get(sceneIndex).boneIndices.length);

            scenes.get(sceneIndex).anchorX = i;
            sceneIndex = scenes.get(sceneIndex).boneIndices[i];
        }
    }

    public final void restartSpriteAnimation( int p_spriteId )
    {    	    	
    	// The sprite id must exist, since findSprite's result is used without a check.
    	AnimationDrawable frame = findSprite(p_spriteId).getAnimationDrawable();
    	
        if (frame != null) 
        {
            // AnimationDrawable.start has no effect on a running animation, so stopping it first
            // makes the sequence restart from its first frame.
            frame.stop();
            frame.start();
        }
    }

    public final void applyAnimations( int p_spriteId, int p_playerIndex, int p_playerTag )
    { 
    	// Tag 2 targets a text view and any other tag an image view. Only tags 1 and 2 fill
    	// actionList, so another tag leaves it null and the loop below fails.
    	View imageView = p_playerTag == 2 ? findTextView(p_spriteId) : findImageView(p_spriteId);
        
        List actionList = null;
        List inList = null;
        List outList = null;

        if ( p_playerTag == 1 )
        	actionList = (( findElement(p_spriteId).childList.get(p_playerIndex)) ).items;

        if ( p_playerTag == 2 )
        	actionList = (( findTextDef(p_spriteId).animations.get(p_playerIndex)) ).list;

    	// With shareInterpolator false each child keeps its own interpolator, so only translations
    	// with interpolator == 1 accelerate.
    	AnimationSet animSet = new AnimationSet(false);
        for (int j = 0; j < actionList.size(); j++) 
        {
            // Action types 1 to 4 become translate, scale, rotate and alpha animations. Other
            // types, such as the type 5 frame sequences loaded in showScene, add nothing.
            switch (((AnimAction)actionList.get(j)).type) 
            {
                case 1:
                    float y1;
                    float v1;
                    float y2;
                    float v2;

                    // Uses the same screen scaling as layout positions in showScene: x by screenWidth
                    // / designWidth, y by screenHeight / designHeight.
                    v1 = ((AnimAction)actionList.get(j)).startX * appState.screenWidth / appState.designWidth;

                    y1 = ((AnimAction)actionList.get(j)).startY * appState.screenHeight / appState.designHeight;

                    v2 = ((AnimAction)actionList.get(j)).endX * appState.screenWidth / appState.designWidth;

                    y2 = ((AnimAction)actionList.get(j)).endY * appState.screenHeight / appState.designHeight;

                    Animation translate = new TranslateAnimation( v1, v2, y1, y2 );
                    translate.setDuration(((AnimAction)actionList.get(j)).duration);

                    translate.setStartOffset(((AnimAction)actionList.get(j)).delay);

                    if (((AnimAction)actionList.get(j)).interpolator == 1)
                    {
                        translate.setInterpolator(AnimationUtils.loadInterpolator(activity, android.R.anim.accelerate_interpolator));
                    }
                    animSet.addAnimation(translate);
                    break;
                case 2:
					float scaleFromX;
					float scaleToX;
					float scaleFromY;
					float scaleToY;
					float pivotX;
					float pivotY;
					scaleFromX = ((AnimAction)actionList.get(j)).fromX;
					scaleToX = ((AnimAction)actionList.get(j)).toX;
					scaleFromY = ((AnimAction)actionList.get(j)).fromY;
					scaleToY = ((AnimAction)actionList.get(j)).toY;
					pivotX = ((AnimAction)actionList.get(j)).pivotXValue;
					pivotY = ((AnimAction)actionList.get(j)).pivotYValue;
                    // Pivot values are fractions of the view's own size, so 0.5 and 0.5 scales
                    // about its centre.
                    Animation scale = new ScaleAnimation(
                    		scaleFromX,
                    		scaleToX,
                    		scaleFromY,
                    		scaleToY,
                    		Animation.RELATIVE_TO_SELF,
                    		pivotX,
                    		Animation.RELATIVE_TO_SELF,
                    		pivotY
                    		);
                    scale.setDuration(((AnimAction)actionList.get(j)).duration);
                    scale.setStartOffset(((AnimAction)actionList.get(j)).delay);
                    animSet.addAnimation(scale);
                    break;
                case 3:
					float fromAngle;
					float toAngle;
					fromAngle = ((AnimAction)actionList.get(j)).startAngle;
					toAngle = ((AnimAction)actionList.get(j)).endAngle;
                    // Rotation always turns about the view's centre; only the start and end angles
                    // come from the action.
                    Animation rotate = new RotateAnimation( fromAngle, toAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(((AnimAction)actionList.get(j)).duration);
                    rotate.setStartOffset(((AnimAction)actionList.get(j)).delay);
                    animSet.addAnimation(rotate);
                    break;
                case 4:
                    Animation alpha = new AlphaAnimation(((AnimAction)actionList.get(j)).startAlpha,((AnimAction)actionList.get(j)).endAlpha);
                    alpha.setDuration(((AnimAction)actionList.get(j)).duration);
                    alpha.setStartOffset(((AnimAction)actionList.get(j)).delay);
                    animSet.addAnimation(alpha);
                    break;
            }
        }

        // Keeps the view in its final animated state after the set ends instead of jumping back.
        animSet.setFillAfter(true);

        if ( p_playerTag == 1 )
        	imageView.startAnimation(animSet);
        
        if ( p_playerTag == 2 )
        	imageView.startAnimation(animSet);

        // Searches the current branch's layers for an in list (index 5) and an out list (index 6)
        // with typeId 1 whose kind equals this sprite id. A later match replaces an earlier one.
        SceneData sceneData = ( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart) );

        for (int i = 0; i < sceneData.transform.items.size(); i++)
        {
            LayerData layer = (LayerData) ( sceneData.transform.items.get(i) );

            if (layer.index == 5 && layer.typeId == 1 && p_spriteId == layer.kind)
            {
               	inList = layer.items;
            }

            if (layer.index == 6 && layer.typeId == 1 && p_spriteId == layer.kind)
            {
            	outList = layer.items;
            }
        }

        if (inList != null || outList != null)
        {
        	AnimationChainListener negotiator = new AnimationChainListener(imageView, inList, outList);
        	
            // getAnimation returns the set just started above, so the chain listener receives that
            // set's callbacks.
            imageView.getAnimation().setAnimationListener(
            		negotiator
            		);
        }
    }
    
    public final void advanceBranch( )
    {		
        // Mirrors advanceScene on the current branch, sprites.get(loopStart). mainFrame picks the
        // order (1 sequential, 2 shuffled, 3 random), keyFrames holds the targets, depth the
        // chosen position, tweenFrames the shuffle slots, and alphaIndex the end-of-pass flag. The
        // result becomes the new loopStart.
        if ( (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).mainFrame == 1 )
        {
            int next = (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).depth;
            next += 1;
            if ( next == (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).keyFrames.length)
            	next = 0;
            if (next == (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).keyFrames.length - 1)
            	(( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).alphaIndex = 1;
            (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).depth = next;
            // loopStart is written last because every expression before it locates the branch
            // through the old loopStart.
            scenes.get(sceneIndex).loopStart = (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).keyFrames[next];
        }
        else if ( (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).mainFrame == 2 )
        {
            boolean needsShuffle = ( (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).tweenFrames[0] == -1 );

            // Build a shuffled order on first use.
            if ( needsShuffle == true )
            {
                // Same fill as in advanceScene: each probe starts below the count of empty slots,
                // so it finds one inside the array.
                for ( int i = (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).tweenFrames.length; i > 0; i-- )
                {
                    int slot = new Random().nextInt(i);

                    while ((( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).tweenFrames[slot] != -1) {
                    	slot += 1;
                    }
                    
                    (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).tweenFrames[slot] = i - 1;
                }
            }

            // Takes from the highest filled slot and clears it; taking slot 0 completes the pass
            // and forces a reshuffle on the next call.
            int last = (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).tweenFrames.length - 1;
            
            while ((( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).tweenFrames[last] == -1) {
            	last -= 1;
            }

            int picked = (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).tweenFrames[last];

            (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).tweenFrames[last] = -1;

            if ( last == 0 )
            	(( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).alphaIndex = 1;

            (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).depth = picked;

            scenes.get(sceneIndex).loopStart = (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).keyFrames[picked];
        }
        else if ( (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).mainFrame == 3 )
        {
            int pick = new Random().nextInt((( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).keyFrames.length);
            
            (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).depth = pick;

            scenes.get(sceneIndex).loopStart = (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) ).keyFrames[pick];
        }
    }
	
    public final void loadScene( )
    {
    	sounds = null;

        // Frees the bitmaps held by the previous scene's sprites before their arrays are replaced
        // below.
        recycleBitmaps();

        appState.finished = false;
        
        root = new AbsoluteLayout( activity );

		// From here on, decodes through decodeOptions only report image sizes.
		decodeOptions.inJustDecodeBounds = true;

        imageViews = new ImageView[ scenes.get(sceneIndex).keyFrameList.size() ];
        spriteFrames = new FrameLoader[ scenes.get(sceneIndex).keyFrameList.size() ];
        frameLoaders = new AnimationSetWrapper[ scenes.get(sceneIndex).keyFrameList.size() ];

        if (scenes.get(sceneIndex).tweenCount > 0)
        	textViews = new TextView[ scenes.get(sceneIndex).tweenCount ];

        for (int i = 0; i < scenes.get(sceneIndex).keyFrameList.size(); i++) 
        {
            // One clip id tags the image view, the sprite loader and the wrapper, which lets the
            // find methods match all three.
            int clipId = scenes.get(sceneIndex).keyFrameList.get(i).startFrame;
           	imageViews[i]= new ImageView(activity);
           	imageViews[i].setId(clipId);
           	spriteFrames[i] = new FrameLoader(activity);
           	spriteFrames[i].setCurrentIndex(clipId);
           	frameLoaders[i] = new AnimationSetWrapper(false);
           	frameLoaders[i].setRepeatCount(clipId);
        }

        if (scenes.get(sceneIndex).tweenCount > 0)
        {
            for (int i = 0; i < scenes.get(sceneIndex).tweenCount; i++)
            {
            	textViews[i] = new TextView(activity);
           		textViews[i].setId(((Text) scenes.get(sceneIndex).events.get(i)).textId);
            }
        }
        
        // The palette is optional for these values, but controlsEnabled below reads
        // palette.processMax without a check, so a palette is required in practice.
        if ( scenes.get(sceneIndex).palette != null )
        {
        	sceneDuration = scenes.get(sceneIndex).palette.processMax * 1000;
        	int loopStart = scenes.get(sceneIndex).palette.status;
        	panelHideSeconds = scenes.get(sceneIndex).palette.hideTime;
            
            if (scenes.get(sceneIndex).keyFrameList.size() > 0)
            	firstFrameId = scenes.get(sceneIndex).keyFrameList.get(0).height;
        }

        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        controlPanel = new LinearLayout(activity);
        sb1 = new SeekBar(activity);
        sb1.setMax(0);
        tv1 = new TextView(activity);
        volumeBar = new SeekBar(activity);
        // The volume bar spans the music stream's full range and starts at its current level.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        controlPanel.addView(sb1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3));
        controlPanel.addView(tv1);
        controlPanel.addView(volumeBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        controlsEnabled = scenes.get(sceneIndex).palette.processMax > 0;
        controlsHidden = true;
    }

    public final void showScene( )
    {		
        // The branch shown is the entry of sprites selected by loopStart, which advanceBranch
        // moves.
        SceneData scene = (( scenes.get(sceneIndex).sprites.get(scenes.get(sceneIndex).loopStart)) );

	    // Clears everything the previous scene put into appState, so a scene without a given
	    // layer does not inherit the old one.
	    appState.pauseActions = null;
	    appState.actions = null;
	    appState.passActions = null;
	    appState.failActions = null;
	    appState.sceneList = null;
	    appState.evalStartActions = null;
	 
	    appState.compareFalseActions.clear();
	    appState.compareTrueActions.clear();
	    appState.datList = null;

	    appState.rootView = null;
	    queuedActions = null;
	    
        sceneReady = true;
  
        // Stops delayed-message threads left by the previous scene so their messages cannot reach
        // the new one.
        if (appState.taskQueue != null)
        {
            for (int i = 0; i < appState.taskQueue.size(); i++)
            	( (DelayedMessageThread) appState.taskQueue.get(i)).interrupt();
            
            appState.taskQueue.clear();
        }
        appState.taskQueue = new ArrayList();
        
        // Every clip gets the same empty list as its event and tag list, so the size checks
        // further down work. Layers 7 and 8 then replace them per clip. Because the list is
        // shared, adding to it would affect every clip that still holds it.
        ArrayList safeArea = new ArrayList();
        
        for (int i = 0; i < scenes.get(sceneIndex).keyFrameList.size(); i++) 
        {
        	scenes.get(sceneIndex).keyFrameList.get(i).eventList = safeArea;
        	scenes.get(sceneIndex).keyFrameList.get(i).tagList = safeArea;
			scenes.get(sceneIndex).keyFrameList.get(i).enabled = true;
        }
                
        // Releases the sprites' bitmaps before the timeline loop below loads frames again.
        recycleBitmaps();
		
        // Clears animations left on the views, including fill-after end states.
        for (int j = 0; j < imageViews.length; j++) 
        {
        	if ( imageViews[j].getAnimation() != null )
        		imageViews[j].clearAnimation();
        }  
        
        textStyles.clear();

        appState.voicePlaying = false;
        appState.currentIndex = -1;

        root.removeAllViews();
        
        timedEvents.clear();
        
        // Timeline entries whose minValue is 7 or 8 place an image and 13 places text, with
        // maxValue naming the element id.
        for (int i = 0; i < scene.timeline.list.size(); i++)
        {
            Range transform = (Range) ( scene.timeline.list.get( i ) );

            ClipData group = findElement(transform.maxValue);

            if (transform.minValue == 7 || transform.minValue == 8)
            {    
                // Only bounds are read here. The natural image size becomes the view size after
                // scaling.
                BitmapFactory.decodeFile(imageDir + group.height + ".png", decodeOptions);

				int aX = decodeOptions.outWidth;
				int aY = decodeOptions.outHeight;
                                
                // Authored sizes are scaled to the screen: horizontal values by
                // appState.screenWidth / appState.designWidth, vertical ones by
                // appState.screenHeight / appState.designHeight. Multiplying before dividing keeps
                // integer precision; a width of 100 with screenWidth 800 and designWidth 480 becomes
                // 80000 / 480 = 166.
                aX *= appState.screenWidth;
                aX /= appState.designWidth;

                aY *= appState.screenHeight;
                aY /= appState.designHeight;
                
                // The clip's endFrame is used as the x position and its width as the y position,
                // both in design units.
                int sx = group.endFrame;
                int sy = group.width;

                sx *= appState.screenWidth;
                sx /= appState.designWidth;

                sy *= appState.screenHeight;
                sy /= appState.designHeight;

                root.addView(findImageView(transform.maxValue), new AbsoluteLayout.LayoutParams(aX,aY,sx,sy));
  	    
				hasAnimation = false;
				
                // Type 5 actions in the clip's first child list load a frame sequence as the
                // view's background. animLoop 0 makes it one-shot. It is started and stopped at
                // once, and timeline entry 2 later restarts it.
                if (group.childList.size() > 0) 
                {
                	List actions = group.childList.get(0).items;
					
					for (int k = 0; k < actions.size(); k++) 
					{
						if (((AnimAction) actions.get(k)).type == 5)
						{
							findSprite(group.startFrame).loadFrames((AnimAction) actions.get(k));
							if (((AnimAction) actions.get(k)).animLoop == 0)
								findSprite(group.startFrame).getAnimationDrawable().setOneShot(true);
							findImageView(group.startFrame).setBackgroundDrawable(findSprite(group.startFrame).getAnimationDrawable());
							findSprite(group.startFrame).getAnimationDrawable().start();
							findSprite(group.startFrame).getAnimationDrawable().stop();
							hasAnimation = true;
						}
					}
				}
		  	    
				// Without a frame sequence, the first of the frames loaded from the element
				// becomes a still background.
				if (hasAnimation == false) 
				{
					findSprite(group.startFrame).loadFrame(findElement(group.startFrame));
					findImageView(group.startFrame).setBackgroundDrawable(findSprite(group.startFrame).getFrames()[0]);
				}
            }

            if (transform.minValue == 13)
            {
                Text textDefinition = findTextDef(transform.maxValue);
                TextView text = findTextView(transform.maxValue);
                
                // For colour 0 the plain text set here is replaced at the next line, while the
                // transparent text colour stays.
                if (textDefinition.textColor == 0)
                {
                    text.setText(textDefinition.value);
                    text.setTextColor ( Color.argb (0,255,255,255) );
                }
                
                // The value goes into an HTML font tag coloured by Action.colorName and is
                // followed by a non-breaking space.
                text.setText(Html.fromHtml("<font color='"+Action.colorName(textDefinition.textColor)+"'>"+textDefinition.value+"&nbsp;</font>"));  
                text.setTextSize(textDefinition.size);

                // 0 means left and 1 centre; any other value falls through to right.
                if (textDefinition.gravity == 0)
                	text.setGravity(Gravity.LEFT);
                else if (textDefinition.gravity == 1)
                	text.setGravity(Gravity.CENTER);
                else
                	text.setGravity(Gravity.RIGHT);
                
                // -1 leaves the background untouched. Codes 0, 1 and any unknown code all give
                // white.
                if (textDefinition.bgColor != -1)
                {
                    int c;

                    switch (textDefinition.bgColor)
                    {
                        case 0:
                        	c = Color.WHITE;
                            break;
                        case 1:
                        	c = Color.WHITE;
                            break;
                        case 2:
                            c = Color.BLACK;
                            break;
                        case 3:
                            c = Color.BLUE;
                            break;
                        case 4:
                            c = Color.GREEN;
                            break;
                        case 5:
                            c = Color.rgb(255, 160, 0); //orange
                            break;
                        case 6:
                            c = Color.YELLOW;
                            break;
                        case 7:
                            c = Color.rgb(255, 192, 203); //pink
                            break;
                        case 8:
                            c = Color.rgb(160, 32, 240); //purple
                            break;
                        case 9:
                            c = Color.RED;
                            break;
                        case 10:
                            c = Color.GRAY;
                            break;
                        case 11:
                            c = Color.rgb(255, 64, 64);
                            break;
                        default:
                            c = Color.WHITE;
                            break;
                    }
                
                    text.setBackgroundColor(c);
                }

				// Text box size and position use the same design-to-screen scaling as images.
				int eX = textDefinition.width;
				int eY = textDefinition.height;
                
                eX *= appState.screenWidth;
                eX /= appState.designWidth;
                
                eY *= appState.screenHeight;
                eY /= appState.designHeight;

                int sx = textDefinition.x;
                int sy = textDefinition.y;

                sx *= appState.screenWidth;
                sx /= appState.designWidth;

                sy *= appState.screenHeight;
                sy /= appState.designHeight;
                
                root.addView(text, new AbsoluteLayout.LayoutParams(eX,eY,sx,sy));
            }
        }
        
        // The layer index decides where each item list goes. Types 21, 23 and 24 are ignored, and
        // unknown types are skipped. Types 10 and 11 both set sentenceId, so the later of the two in
        // the list wins.
        for (int i = 0; i < scene.transform.items.size(); i++)
        {
            LayerData interval = (LayerData) ( scene.transform.items.get(i) );

            switch (interval.index) 
            {
                case 20:
                	timedEvents.add( interval );
                    break;
                case 25:
                	pendingEvents = interval.items;
                    break;
                case 13:
                	textStyles.put( interval.kind, interval.items);
                    break;
                case 14:
                	sounds = interval.items;
                    break;
                case 27:
                	findElement(interval.kind).nameMap.put( interval.typeId, interval.items );
                    break;
                case 28:
                	findElement(interval.kind).attrMap.put( interval.typeId, interval.items );
                    break;
                case 33:
                	appState.namedActionLists.put( interval.kind, interval.items );
                    break;
                case 16:
                	appState.actions = interval.items;
                    break;
                case 32:
                	queuedActions = interval.items;
                    break;
                case 18:
                	appState.sceneList = interval.items;
                    break;
                case 10:
                	appState.passActions = interval.items;
                	appState.sentenceId = interval.kind;
                    break;
                case 11:
                	appState.failActions = interval.items;
                	appState.sentenceId = interval.kind;
                    break;
                case 9:
                    findImageView(interval.kind).setOnClickListener( new PlayOnClickListener(interval.items));
                    break;
                case 21:
                case 23:
                case 24:
                	break;
                case 19:
                	appState.evalStartActions = interval.items;
                    break;
                case 30:
                	appState.compareTrueActions.put( interval.kind, interval.items );
            	break;
                case 31:
                	appState.compareFalseActions.put( interval.kind, interval.items );
                    break;
                case 7:
                	findElement(interval.kind).eventList = interval.items;
                    break;
                case 8:
                	findElement(interval.kind).tagList = interval.items;
                    break;
                case 26:
                	appState.pauseActions = interval.items;
                    break;
                case 34:
                	appState.datList = interval.items;
                    break;
                case 3:
                    AnimationUtil.startTasks(interval.items);
                    break;
                default:
                	break;
            }
        }

        // Only clips that received a non-empty event or tag list from layers 7 or 8 get the drag
        // listener; the rest keep the shared empty list.
        for (int i = 0; i < scenes.get(sceneIndex).keyFrameList.size(); i++)
        {
            ClipData clip = scenes.get(sceneIndex).keyFrameList.get(i);
        	if (clip.eventList.size() > 0 || clip.tagList.size() > 0)
        		findImageView(clip.startFrame).setOnTouchListener( new DragTouchListener(clip));
        }

        if (controlsEnabled)
        {
        	controlPanel.setVisibility(android.view.View.GONE);
        	// The panel is screenWidth wide and 85 pixels tall, placed at the bottom edge, and
        	// starts hidden.
        	root.addView(controlPanel, new AbsoluteLayout.LayoutParams(appState.screenWidth, 85, 0, appState.screenHeight - 85));
        }

        // Set before the second timeline pass so that animations and playback start on views that
        // are already shown.
        activity.setContentView(root);
        
        // Timeline entry 2 restarts a sprite and runs its image animation list 0. Entry 14 runs
        // text animation list 0. Entries 3 and 10 post playback messages, and entry 6 only clears
        // voicePlaying.
        for (int i = 0; i < scene.timeline.list.size(); i++)
        {
            switch (((Range) scene.timeline.list.get(i)).minValue)
            {
                case 2:
                	{
                	    int clipId = ((Range) scene.timeline.list.get(i)).maxValue;
                	   	AnimationDrawable frame = findSprite(clipId).getAnimationDrawable();
                	    if (frame != null) {
                	    	frame.stop();
                	    	frame.start();
                	    }
                	    applyAnimations(clipId, 0, 1);
                	}
                	break;
                case 6:
                	appState.voicePlaying = false;
                	break;
                case 3:
                	{
                    	appState.voicePlaying = false;
                	    // Entries 3 and 10 go to playbackHandler and musicHandler, which this class
                	    // does not create, so both must be set before showScene. Entry 10 also
                	    // carries arg2 = 1.
                	    Message m = new Message();
                	    m.what = 1;
                	    m.arg1 = ((Range) scene.timeline.list.get(i)).maxValue;
                	    playbackHandler.sendMessage(m);
                	}
                    break;
                case 10:
                	{
                	    Message m = new Message();
                	    m.what = 1;
                	    m.arg1 = ((Range) scene.timeline.list.get(i)).maxValue;
                	    m.arg2 = 1;
                	    musicHandler.sendMessage(m); }
                    break;
                case 14:
                	applyAnimations(((Range) scene.timeline.list.get(i)).maxValue, 0, 2);
                	break;
            }
        }        
    }
    
    final void savePlayState( )
    {
        // Records musicState 2 only when background music was actually playing.
        if (appState.bgmPlayer != null && appState.bgmPlayer.isPlaying())
        {
            appState.bgmPlayer.pause();
            appState.musicState = 2;
        }
        // The timer is cancelled, purged and dropped, so later code must create a new one.
        if (appState.timer != null)
        {
            appState.timer.cancel();
            appState.timer.purge();
            appState.timer = null;
        }
    }

    /**
     * Recycles every non-null bitmap in every sprite's frames. The frame arrays stay referenced,
     * so no view may draw them afterwards. Does nothing to the sprites before the first loadScene,
     * when spriteFrames is null.
     */
    public final void recycleBitmaps( )
    {    	
    	if (spriteFrames != null)
    	{
    		for (int i = 0; i < spriteFrames.length; i++) 
    		{
    			if ( spriteFrames [i].getFrames() != null ) {
    				for (int j = 0; j < spriteFrames [i].getFrames().length; j++) { 
    					if (spriteFrames [i].getFrames()[j] != null) {
    						if (spriteFrames [i].getFrames()[j].getBitmap() != null)
    							spriteFrames [i].getFrames()[j].getBitmap().recycle();
    					}
    				}
    			}
    		}
    		// System.gc only requests a collection; it runs again below even when no sprites
    		// exist.
    		System.gc();
    	}

    	System.gc();
    }
}
