/*
 * Converts Chinese names to toneless lowercase pinyin and sorts ContactBean objects by comparing
 * those strings.
 */
package com.solderia.smile.util;

import com.solderia.smile.ContactBean;

import java.util.Comparator;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinComparator2 implements Comparator {

    /**
	 *    * 汉字转换为汉语拼音  
     * @param pinyinStr  
     * @return  
	 */
	static String toPinyin(String pinyinStr) {       
		String pinyin = "";    
		// Leading and trailing whitespace is dropped before conversion.
		char[] newChar = pinyinStr.trim().toCharArray();  
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();         
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);  
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);   
		// The format gives lowercase readings without tone marks, with ü written as the letter v.
		defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
		try {           
			for (int i = 0; i < newChar.length; i++) {            
				// Only characters in the range U+4E00 to U+9FA5 are converted; letters, digits and
				// spaces are appended unchanged.
				if (Character.toString(newChar[i]).matches("[\\u4E00-\\u9FA5]+")) {     
					String[] pinyinArray = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(      
							newChar[i], defaultFormat);               
					// A character with several readings contributes only its first, and readings
					// are joined with no separator, so a two-character name becomes two syllables
					// run together.
					pinyin += pinyinArray[0];                
				} else {     
					pinyin += Character.toString(newChar[i]);    
				}           
			}        
		} catch (BadHanyuPinyinOutputFormatCombination e) {  
			// On a format error, the pinyin built so far is returned.
			e.printStackTrace();      
		}       
		return pinyin;    
	}

	@Override
	public int compare(Object o0, Object o1) {
		 
		ContactBean contacter0 = (ContactBean)o0;
		ContactBean contacter1 = (ContactBean)o1;
		String py0 = toPinyin(contacter0.getName());
		String py1 = toPinyin(contacter1.getName());
		// String.compareTo compares by char code, so uppercase letters left in a name sort before
		// any lowercase pinyin.
		return py0.compareTo(py1);
	}

}
