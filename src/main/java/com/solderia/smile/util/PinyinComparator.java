package com.solderia.smile.util;

import com.solderia.logic.module.Data;
import com.solderia.smile.testdata.Contacter;

import java.util.Comparator;

//排序规则
@SuppressWarnings("rawtypes")
public class PinyinComparator implements Comparator {

	/**
	 * The type is chosen from object1 alone, so both arguments must be the same type. Only the
	 * friend names are lowercased before conversion.
	 */
	public int compare(Object object1, Object object2) {
		
		String value1 = null;
		String value2 = null;
		if(object1 instanceof Contacter){
			value1 = PingYinUtil.getPingYin(((Contacter)object1).name);
			value2 = PingYinUtil.getPingYin(((Contacter)object2).name);
		}else {
			value1 = PingYinUtil.getPingYin(((Data.VerboseFriendCombine)object1).getRealName().toLowerCase());
			value2 = PingYinUtil.getPingYin(((Data.VerboseFriendCombine)object2).getRealName().toLowerCase());
			
		}
		return value1.compareTo(value2);
	}

}
