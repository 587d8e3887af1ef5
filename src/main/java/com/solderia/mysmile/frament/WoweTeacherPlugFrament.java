package com.solderia.mysmile.frament;

import android.content.Intent;
import android.os.Bundle;

import com.solderia.mybase.BaseSherlockFrament;

public class WoweTeacherPlugFrament extends BaseSherlockFrament {
	Intent intent;
	Bundle bundle;

	public WoweTeacherPlugFrament() {
		super();
	}
}
