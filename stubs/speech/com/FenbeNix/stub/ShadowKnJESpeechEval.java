package com.FenbeNix.stub;

import com.FenbeNix.CoreLibs.KnJESpeechEval;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/*
 * Stand-in for the native speech evaluator (libKnJESpeechEval cannot be had): a Robolectric shadow
 * of com.FenbeNix.CoreLibs.KnJESpeechEval that skips System.loadLibrary and scores a recording in
 * plain Java from its loudness. The "model" file holds reference_rms (the RMS that scores 100) and
 * silence_rms; the sentences are the lines of the sentence file. Each word of the asked sentence
 * gets one equal slice of the samples and a confidence of min(1, sliceRms / reference_rms); the
 * score is the mean confidence times 100, and the sentence counts as recognised when the whole
 * recording is louder than silence_rms. Use with @Config(shadows = ShadowKnJESpeechEval.class).
 */
@Implements(KnJESpeechEval.class)
public class ShadowKnJESpeechEval {
    private double referenceRms = 3000;
    private double silenceRms = 200;
    private final List<String> sentences = new ArrayList<String>();
    private final List<String> words = new ArrayList<String>();
    private final List<Float> confidences = new ArrayList<Float>();
    private int recSenId = -1;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected int init(String datapath, int senNum) {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(datapath)) {
            p.load(in);
        } catch (IOException e) {
            return -1;
        }
        referenceRms = Double.parseDouble(p.getProperty("reference_rms", "3000"));
        silenceRms = Double.parseDouble(p.getProperty("silence_rms", "200"));
        return 0;
    }

    @Implementation
    protected void setLevel(float lowKey, float lowWord) {
    }

    @Implementation
    protected void setPronWeight(float pronWeight) {
    }

    @Implementation
    protected int loadSentences(String filename) {
        sentences.clear();
        if (!new File(filename).isFile()) {
            return 0;
        }
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(filename), "UTF-8"))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.trim().length() > 0) {
                    sentences.add(line.trim());
                }
            }
        } catch (IOException e) {
            return 0;
        }
        return sentences.size();
    }

    @Implementation
    protected float evaluate(short[] audio, int offset, int length, int sentenceId, int filter) {
        words.clear();
        confidences.clear();
        recSenId = -1;
        if (sentenceId < 0 || sentenceId >= sentences.size() || length <= 0) {
            return 0;
        }
        for (String w : sentences.get(sentenceId).split("\\s+")) {
            words.add(w);
        }
        int slice = Math.max(1, length / words.size());
        float sum = 0;
        for (int i = 0; i < words.size(); i++) {
            int from = offset + Math.min(i * slice, length - 1);
            int to = i == words.size() - 1 ? offset + length : Math.min(offset + length, from + slice);
            float c = (float) Math.min(1.0, rms(audio, from, to) / referenceRms);
            confidences.add(c);
            sum += c;
        }
        if (rms(audio, offset, offset + length) > silenceRms) {
            recSenId = sentenceId;
        }
        return sum / words.size() * 100f;
    }

    private static double rms(short[] a, int from, int to) {
        double s = 0;
        for (int i = from; i < to; i++) {
            s += (double) a[i] * a[i];
        }
        return to > from ? Math.sqrt(s / (to - from)) : 0;
    }

    @Implementation
    protected int getNumOfWords() {
        return words.size();
    }

    @Implementation
    protected String getWord(int index) {
        return words.get(index);
    }

    @Implementation
    protected float getWordConfidence(int index) {
        return confidences.get(index);
    }

    @Implementation
    protected String getSentence(int index) {
        return index >= 0 && index < sentences.size() ? sentences.get(index) : "";
    }

    @Implementation
    protected int getRecSenId() {
        return recSenId;
    }

    @Implementation
    protected void exit() {
        sentences.clear();
    }
}
