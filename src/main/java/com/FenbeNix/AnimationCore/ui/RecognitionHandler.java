/*
 * Handles the speech-evaluation commands for a SpeechEvalController by message code. Codes 8 and 9
 * start a RecordThread for sentence arg1. Code 10 stops a take, code 11 scores a stored take, and
 * code 5 acts on a finished take by playing passActions or failActions. Code 36 falls out of the
 * switch into the setup at the end, which initialises the evaluator and starts the LooperThread;
 * every other code returns inside the switch. The controller's startTime serves as a session tag:
 * each RecordThread carries it, and messages whose threadID no longer matches are ignored.
 */
package com.FenbeNix.AnimationCore.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.FenbeNix.AnimationCore.scene.AnimationUtil;

import java.util.HashMap;

final class RecognitionHandler
extends Handler {
    private SpeechEvalController owner;

    RecognitionHandler(SpeechEvalController speechEvalController) {
        this.owner = speechEvalController;
    }

    @Override
    public final void handleMessage(Message message2) {
        new Message();
        switch (message2.what) {
            default: {
                return;
            }
            case 11: {
                // Takes are keyed by the decimal string of sentenceId, the same form case 10 stores
                // under; with no stored take there is nothing to score.
                short[] arrays = this.owner.appState.savedTakes.get(new StringBuilder(String.valueOf(this.owner.appState.sentenceId)).toString());
                if (arrays == null) return;
                // Stored takes are scored in evaluation mode 0, whatever appState.evalMode holds.
                this.owner.threshold = this.owner.evaluator.evaluate(arrays, 0, arrays.length, this.owner.appState.sentenceId, 0);
                this.owner.appState.lastScore = (int)this.owner.threshold;
                // passActions play only when the score beats passScore and the recognised sentence id
                // equals sentenceId; every other result plays failActions.
                if (this.owner.threshold > this.owner.appState.passScore && this.owner.evaluator.getRecSenId() == this.owner.appState.sentenceId) {
                    AnimationUtil.startTasks(this.owner.appState.passActions);
                    return;
                }
                AnimationUtil.startTasks(this.owner.appState.failActions);
                return;
            }
            case 9: {
                // A take that is already recording blocks a new one. This form sizes the buffer
                // for 120 × sampleRate samples, sets running to false so the take is not scored,
                // and does not interrupt an earlier session.
                if (this.owner.appState.recording) return;
                this.owner.appState.maxRetry = 120;
                this.owner.running = false;
                this.owner.appState.evaluationCancelled = false;
                // An arg1 of -1 keeps the current sentenceId, but sentenceIndex still becomes -1.
                if (message2.arg1 != -1) {
                    this.owner.appState.sentenceId = message2.arg1;
                }
                this.owner.sentenceIndex = message2.arg1;
                // The new startTime becomes the session tag, so messages from any older
                // RecordThread stop matching.
                this.owner.startTime = System.currentTimeMillis();
                this.owner.session = new RecordThread(this.owner, this.owner.startTime, (byte)0);
                this.owner.session.start();
                return;
            }
            case 8: {
                if (this.owner.appState.recording) return;
                // The scoring form: the buffer holds 15 × sampleRate samples, running is set so
                // the finished take is sent on for evaluation, and any previous session is
                // interrupted before the new one starts.
                this.owner.appState.maxRetry = 15;
                this.owner.appState.evaluationCancelled = false;
                if (message2.arg1 != -1) {
                    this.owner.appState.sentenceId = message2.arg1;
                }
                this.owner.sentenceIndex = message2.arg1;
                this.owner.running = true;
                if (this.owner.session != null) {
                    this.owner.session.interrupt();
                    this.owner.session = null;
                }
                this.owner.startTime = System.currentTimeMillis();
                this.owner.session = new RecordThread(this.owner, this.owner.startTime, (byte)0);
                this.owner.session.start();
                return;
            }
            case 10: {
                // The ready flag makes this run only once per take. Clearing recording ends
                // RecordThread's read loop, and only the first bufferPosition samples are copied,
                // so 16000 captured samples give an array of length 16000.
                if (this.owner.ready) return;
                this.owner.ready = true;
                this.owner.appState.recording = false;
                short[] samples = new short[this.owner.bufferPosition];
                for (int i = 0; i < this.owner.bufferPosition; ++i) {
                    samples[i] = this.owner.buffer[i];
                }
                this.owner.appState.samples = samples;
                // Stored under String.valueOf(sentenceId), the key case 11 builds for its lookup.
                this.owner.appState.savedTakes.put(String.valueOf(this.owner.appState.sentenceId), samples);
                return;
            }
            case 1: {
                if (this.owner.ready) return;
                if (this.owner.startTime == message2.getData().getLong("threadID")) return;
                return;
            }
            case 5: {
                this.owner.appState.recording = false;
                this.owner.ready = true;
                // Runs at the end of every take, but acts only if evaluation was not cancelled and
                // the threadID belongs to the current session; samples then refers to the whole
                // shared buffer, not a trimmed copy.
                if (!this.owner.appState.evaluationCancelled && this.owner.startTime == message2.getData().getLong("threadID")) {
                    this.owner.appState.samples = this.owner.buffer;
                    this.owner.appState.recSenId = this.owner.evaluator.getRecSenId();
                    // sampleCount 0 means no audio was captured: failActions play, an info toast goes
                    // to messageHandler, and the sentence is cached in red.
                    if (this.owner.sampleCount == 0) {
                        this.owner.appState.visible = false;
                        AnimationUtil.startTasks(this.owner.appState.failActions);
                        message2 = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("info", "\u6ca1\u6709\u68c0\u6d4b\u5230\u8bed\u97f3\uff01");
                        message2.setData(bundle);
                        this.owner.messageHandler.sendMessage(message2);
                        String string = "<font color='red'> " + this.owner.evaluator.getSentence(this.owner.appState.sentenceId) + "</font>";
                        this.owner.appState.cacheMap.put(this.owner.appState.sentenceId, string);
                    } else {
                        this.owner.appState.visible = true;
                        // threshold holds the last score written by evaluate, either here or in
                        // SpeechEvalHandler.
                        if (this.owner.threshold > this.owner.appState.passScore && this.owner.evaluator.getRecSenId() == this.owner.appState.sentenceId) {
                            AnimationUtil.startTasks(this.owner.appState.passActions);
                        } else {
                            AnimationUtil.startTasks(this.owner.appState.failActions);
                        }
                    }
                }
                return;
            }
            case 2: {
                if (this.owner.ready) return;
                return;
            }
            case 36: 
        }
        // If evaluator setup fails, code 502 is sent to uiHandler and no thread is started.
        if (!SpeechEvalController.initEvaluator(this.owner)) {
            this.owner.appState.uiHandler.sendEmptyMessage(502);
            return;
        }
        if (this.owner.thread == null) {
            this.owner.thread = new LooperThread(this.owner);
        }
        this.owner.thread.start();
        // savedTakes is emptied on each start so case 11 cannot score a take from an earlier run.
        if (this.owner.appState.savedTakes == null) {
            this.owner.appState.savedTakes = new HashMap();
        }
        this.owner.appState.savedTakes.clear();
    }
}
