/*
 * Scores a finished take on the LooperThread's looper. Only code 4 is handled, and it is ignored
 * once the controller is ready, after evaluation is cancelled, or when its threadID is not the
 * current startTime. A valid take plays evalStartActions, is scored, becomes a line of HTML cached
 * under sentenceIndex, and is reported to workerHandler as code 5 with the same threadID.
 */
package com.FenbeNix.AnimationCore.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.FenbeNix.AnimationCore.scene.AnimationUtil;

final class SpeechEvalHandler
extends Handler {
    private LooperThread owner;

    SpeechEvalHandler(LooperThread looperThread) {
        this.owner = looperThread;
    }

    @Override
    public final void handleMessage(Message message) {
        block7 : {
            if (this.owner.owner.ready) {
                return;
            }
            switch (message.what) {
                default: {
                    return;
                }
                case 4: 
            }
            if (this.owner.owner.appState.evaluationCancelled || message.getData().getLong("threadID") != this.owner.owner.startTime) break block7;
            AnimationUtil.startTasks(this.owner.owner.appState.evalStartActions);
            this.owner.owner.sampleCount = this.owner.owner.appState.sampleCount;
            // sentenceIndex is reset to appState.sentenceId, so the score and the cache key follow
            // the sentence that is current at scoring time.
            this.owner.owner.sentenceIndex = this.owner.owner.appState.sentenceId;
            // Scores the first sampleCount samples against the current sentence; the int cast
            // truncates, so 87.6 becomes lastScore 87.
            this.owner.owner.threshold = this.owner.owner.evaluator.evaluate(this.owner.owner.buffer, 0, this.owner.owner.sampleCount, this.owner.owner.sentenceIndex, this.owner.owner.appState.evalMode);
            this.owner.owner.appState.lastScore = (int)this.owner.owner.threshold;
            String html = "";
            if (this.owner.owner.appState.lastScore > 0) {
                int n = this.owner.owner.evaluator.getNumOfWords();
                for (int i = 0; i < n; ++i) {
                    float f = this.owner.owner.evaluator.getWordConfidence(i);
                    // Word confidence picks the colour: 0.9 and above gives #227907, 0.8 up to 0.9
                    // gives #FED100, 0.6 up to 0.8 gives #FF8D28, and anything lower gives
                    // #AA2213; so 0.85 gives #FED100 and 0.5 gives #AA2213.
                    String colour = f >= 0.9f ? "#227907" : (0.8f <= f && f < 0.9f ? "#FED100" : (0.6f <= f && f < 0.8f ? "#FF8D28" : "#AA2213"));
                    // Each word gets its own font tag with a trailing space, so the words stay
                    // separated in the joined string.
                    html = String.valueOf(html) + "<font color='" + colour + "'>" + this.owner.owner.evaluator.getWord(i) + " </font>";
                }
            } else {
                // A lastScore of 0 or less shows the whole sentence in the lowest colour.
                html = String.valueOf("") + "<font color='#AA2213'> " + this.owner.owner.evaluator.getSentence(this.owner.owner.sentenceIndex) + "</font>";
            }
            this.owner.owner.appState.cacheMap.put(this.owner.owner.sentenceIndex, html);
            Message message2 = Message.obtain();
            message2.what = 5;
            Bundle bundle = new Bundle();
            bundle.putLong("threadID", message.getData().getLong("threadID"));
            message2.setData(bundle);
            this.owner.owner.appState.workerHandler.sendMessage(message2);
        }
    }
}
