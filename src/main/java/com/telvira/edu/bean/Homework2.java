/*
 * Serializable record of a homework item with class, school, subject and teacher codes, media URLs
 * and counts of feedback, signed and total students. Equality and hashing compare only seven
 * fields: content, imageUrl, mediaUrl, name, schoolCode, status and teacherCode. Two records that
 * differ only in id, createTime or the counts are therefore equal and hash alike, which matters
 * when instances are kept in sets or used as map keys.
 */
package com.telvira.edu.bean;

import java.io.Serializable;

public class Homework2 implements Serializable {
	private static final long serialVersionUID = 1L;
	public String classCode;
	public String className;
	public String content;
	public String createTime;
	public int feedBackNum;
	public String id;
	public String imageUrl;
	public String isDelete;
	public String mediaUrl;
	public String name;
	public String schoolCode;
	public int signedNum;
	public String status;
	public String subjectCode;
	public String teacherCode;
	public String teacherName;
	public int totalNum;
	
	@Override
	public int hashCode() {
		// Standard 31-multiplier hash over the same seven fields that equals compares, so equal
		// objects get equal hashes; a null field contributes 0.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((content == null) ? 0 : content.hashCode());
		result = prime * result
				+ ((imageUrl == null) ? 0 : imageUrl.hashCode());
		result = prime * result
				+ ((mediaUrl == null) ? 0 : mediaUrl.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result
				+ ((schoolCode == null) ? 0 : schoolCode.hashCode());
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		result = prime * result
				+ ((teacherCode == null) ? 0 : teacherCode.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so a subclass instance is never equal to a plain Homework2 even
		// when every compared field matches.
		if (getClass() != obj.getClass())
			return false;
		Homework2 other = (Homework2) obj;
		// Each field check treats two nulls as equal and null against non-null as unequal, so no
		// check can throw on a null field.
		if (content == null) {
			if (other.content != null)
				return false;
		} else if (!content.equals(other.content))
			return false;
		if (imageUrl == null) {
			if (other.imageUrl != null)
				return false;
		} else if (!imageUrl.equals(other.imageUrl))
			return false;
		if (mediaUrl == null) {
			if (other.mediaUrl != null)
				return false;
		} else if (!mediaUrl.equals(other.mediaUrl))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (schoolCode == null) {
			if (other.schoolCode != null)
				return false;
		} else if (!schoolCode.equals(other.schoolCode))
			return false;
		if (status == null) {
			if (other.status != null)
				return false;
		} else if (!status.equals(other.status))
			return false;
		if (teacherCode == null) {
			if (other.teacherCode != null)
				return false;
		} else if (!teacherCode.equals(other.teacherCode))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Unlike equals and hashCode, this text includes every field, id and the counts too.
		return "Homework2 [classCode=" + classCode + ", className=" + className
				+ ", content=" + content + ", createTime=" + createTime
				+ ", feedBackNum=" + feedBackNum + ", id=" + id
				+ ", imageUrl=" + imageUrl + ", isDelete=" + isDelete
				+ ", mediaUrl=" + mediaUrl + ", name=" + name
				+ ", schoolCode=" + schoolCode + ", signedNum=" + signedNum
				+ ", status=" + status + ", subjectCode=" + subjectCode
				+ ", teacherCode=" + teacherCode + ", teacherName="
				+ teacherName + ", totalNum=" + totalNum + "]";
	}

}
