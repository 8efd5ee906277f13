/*
 * Shows the terms screen; pressing start records acceptance in preferences, opens the quiz with
 * the incoming "isLive" extra, and closes this screen.
 */
package com.belnebex.cricketline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.utils.UserPrefs;

public class TermsActivity extends BaseActivityNew {

	private boolean isHidden;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms);
		setClick(R.id.backImage);
		setClick(R.id.startBtn);
		// Extras must be present; a true "isHidden" removes the start button and leaves only back,
		// so the terms are shown read-only.
		isHidden = getIntent().getExtras().getBoolean("isHidden");
		if (isHidden){
			setViewVisibility(R.id.startBtn,View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backImage:
				finish();
				break;
			case R.id.startBtn:
				startActivity(new Intent(this,QuizActivity.class).putExtra("isLive",getIntent().getExtras().getString("isLive")));
				UserPrefs.setTerms(true,this);
				finish();
				break;
		}
	}
}
