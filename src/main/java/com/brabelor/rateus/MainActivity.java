package com.brabelor.rateus;

import android.app.Activity;
import android.os.Bundle;

/**
 * The rate-us start: one button that opens the rating screen.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rateus_main);
		findViewById(R.id.xbtnRateUs).setOnClickListener(new MainActivity$1(this));
	}
}
