/*
 * Records one take from the microphone into the controller's shared buffer and reports the result
 * by message. run sizes the buffer, opens an AudioRecord and announces the start with code 1. It
 * then reads until audio stops, the buffer fills or appState.recording is cleared. A take with
 * audio goes to owner.handler as code 4 for scoring when running is set; a take with no audio
 * sends code 5 to workerHandler. Every message carries threadId, the controller's startTime when
 * the thread was created, which receivers compare to spot stale sessions.
 */
package com.FenbeNix.AnimationCore.ui;

import android.media.AudioRecord;
import android.os.Bundle;
import android.os.Message;

final class RecordThread
extends Thread {
    private SpeechEvalController owner;
    private long threadId;

    private RecordThread(SpeechEvalController speechEvalController, long l) {
        this.owner = speechEvalController;
        this.threadId = l;
    }

    RecordThread(SpeechEvalController speechEvalController, long l, byte by2) {
        this(speechEvalController, l);
    }

    @Override
    public final void run() {
        int n;
        // -19 is THREAD_PRIORITY_URGENT_AUDIO, so the reads keep pace with the recorder.
        android.os.Process.setThreadPriority(-19);
        this.owner.buffer = null;
        // The capacity is maxRetry × sampleRate samples, for example 15 × 16000 = 240000.
        this.owner.buffer = new short[this.owner.appState.maxRetry * this.owner.sampleRate];
        this.owner.recording = false;
        this.owner.ready = false;
        try {
            this.owner.minBufferSize = AudioRecord.getMinBufferSize(this.owner.sampleRate, 16, 2);
            // Source 1 is MIC, 16 is CHANNEL_IN_MONO and 2 is ENCODING_PCM_16BIT. The byte size is
            // a whole number of minimum buffers: a minimum of 1280 gives (6 + 4) × 1280 = 12800.
            this.owner.recorder = new AudioRecord(1, this.owner.sampleRate, 16, 2, (8000 / this.owner.minBufferSize + 4) * this.owner.minBufferSize);
            // State 0 is AudioRecord.STATE_UNINITIALIZED: an info toast is sent and recording
            // cleared before returning.
            if (this.owner.recorder.getState() == 0) {
                Message message2 = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("info", "\u8bbe\u5907\u6545\u969c");
                message2.setData(bundle);
                this.owner.messageHandler.sendMessage(message2);
                this.owner.appState.recording = false;
                this.owner.recorder.release();
                return;
            } else {
                this.owner.bufferPosition = 0;
                this.owner.sampleCount = 0;
                Message message = new Message();
                message.what = 1;
                // arg1 carries the buffer capacity in samples.
                message.arg1 = this.owner.appState.maxRetry * this.owner.sampleRate;
                Bundle bundle = new Bundle();
                bundle.putLong("threadID", this.threadId);
                message.setData(bundle);
                this.owner.appState.workerHandler.sendMessage(message);
                this.owner.recorder.startRecording();
                // recording marks a take in progress; clearing it elsewhere ends the read loop.
                this.owner.appState.recording = true;
                if (this.owner.appState.recording && !this.owner.ready && !this.owner.appState.evaluationCancelled) {
                    this.owner.appState.sampleOffset = 0;
                    n = 0;
                    // once audio has arrived, an empty read ends the recording
                    do {
                        int count;
                        // Reads at most 400 samples at bufferPosition; both error codes become -1
                        // and count as an empty read.
                        if ((count = this.owner.recorder.read(this.owner.buffer, this.owner.bufferPosition, 400)) == AudioRecord.ERROR_INVALID_OPERATION) {
                            count = -1;
                        }
                        if (count == AudioRecord.ERROR_BAD_VALUE) {
                            count = -1;
                        }
                        if (count > 0) {
                            this.owner.recording = true;
                        }
                        // Until the first non-empty read, owner.recording is false and empty reads
                        // leave n at 0, so empty reads before any audio never end the loop.
                        if (!this.owner.recording) continue;
                        if (count <= 0) {
                            ++n;
                            continue;
                        }
                        this.owner.bufferPosition += count;
                        n = 0;
                    } while (n <= 0 && this.owner.bufferPosition < this.owner.buffer.length && this.owner.appState.recording);
                }
                if (this.owner.recording) {
                    this.owner.appState.sampleCount = this.owner.bufferPosition;
                    // running decides whether the take is scored: the code-8 path sets it and the
                    // code-9 path clears it.
                    if (this.owner.running) {
                        Message message3 = Message.obtain();
                        message3.what = 4;
                        Bundle bundle2 = new Bundle();
                        bundle2.putLong("threadID", this.threadId);
                        message3.setData(bundle2);
                        this.owner.handler.sendMessage(message3);
                    } else {
                        this.owner.recorder.stop();
                        this.owner.recorder.release();
                    }
                }
                // ready is still false only if no stop arrived in the meantime, so code 5 reports
                // a take that captured nothing.
                if (!this.owner.recording && !this.owner.ready) {
                    Message message4 = Message.obtain();
                    message4.what = 5;
                    Bundle bundle3 = new Bundle();
                    bundle3.putLong("threadID", this.threadId);
                    message4.setData(bundle3);
                    this.owner.appState.workerHandler.sendMessage(message4);
                }
                this.owner.recorder.stop();
                this.owner.recorder.release();
                return;
            }
        }
        catch (Exception exception) {
            // Any exception, including a failed AudioRecord construction, ends the thread without
            // sending a message.
            return;
        }
    }
}
