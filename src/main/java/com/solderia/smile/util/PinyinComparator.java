/*
 * Sorts Contacter or Data.VerboseFriendCombine objects by the pinyin of their names, comparing the
 * resulting strings.
 */
package com.solderia.smile.util;

import com.solderia.logic.module.Data;
import com.solderia.smile.testdata.Contacter;

import java.util.Comparator;

//排序规则
@SuppressWarnings("rawtypes")
public class PinyinComparator implements Comparator {

	public int compare(Object object1, Object object2) {
		
		String value1 = null;
		String value2 = null;
		// The type of object1 alone picks the branch, so both arguments must be the same kind;
		// friend names are lowercased before conversion, Contacter names are not.
		if(object1 instanceof Contacter){
			value1 = PinyinComparator2.toPinyin(((Contacter)object1).name);
			value2 = PinyinComparator2.toPinyin(((Contacter)object2).name);
		}else {
			value1 = PinyinComparator2.toPinyin(((Data.VerboseFriendCombine)object1).getRealName().toLowerCase());
			value2 = PinyinComparator2.toPinyin(((Data.VerboseFriendCombine)object2).getRealName().toLowerCase());
			
		}
		return value1.compareTo(value2);
	}

}
