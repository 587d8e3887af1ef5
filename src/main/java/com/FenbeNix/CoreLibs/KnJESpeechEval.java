package com.FenbeNix.CoreLibs;

public class KnJESpeechEval {
	
	static {
		System.loadLibrary("KnJESpeechEval");
	}

	/*************************************
	 * Native method of speech evaluation
	 *************************************/
	//initialize speech evaluation
	public native int init(String datapath, int sen_num);
	//select the method(context or non-context)
	public native void setEvalMode(boolean isContext);
	//set the pronunciation level
	public native void setLevel(float lowKey, float lowWord);
	public native void setPronWeight(float pron_weight);
	//accidental sound
	public native void useGarbageModel(boolean use);
	//load loadSentences
	public native int loadSentences(String filename);
	//actually start recognition
	public native float evaluate(short[] audio_buffer, int sample_size, int sample_rate, int sentence_id, int bFileter);
	//release recognition resources
	public native void exit();
	
	/*************************************
	 * Result of speech evaluation
	 *************************************/
	public native float getWordScore();//average feature score of Words
	public native float getWordCorrect();//the ratio of right Words
	public native int getNumOfWords();//the number of Words
	public native String getWord(int index);//Word in phone format
	public native float getWordConfidence(int index);//score of every Word
	public native int getWordState(int index);
	public native int getWordPhoneNumber(int index);//the number of phones in the Word
	public native int getWordPhoneCorrect(int index);//the number of correct phones

	public native float getPhoneScore();//average feature score of phones
	public native float getPhoneCorrect();//the ratio of right phones
	public native int getNumOfPhones();//the number of phones
	public native int getPhoneState(int index);//if the phone is standard
	
	public native String getSentence(int index);
	public native int getRecSenId();

}
