/*
 * Sorts the need for a head CT into three tiers from seven checkboxes. calculationLogic binds the
 * views and attaches one shared click listener, and every click recomputes the tier from all seven
 * boxes. calculatePoints depends on those bindings, so calculationLogic must run first. No
 * calculation runs at setup, so the result text keeps its layout value until the first click.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class canadianctheadrule {

	private static Context mCtx;
	private static TextView result; 
	private static CheckBoxClickListener mCheckBoxClickListener;
	private static CheckBox gcs, fracture, sign, vomiting, age, amnesia, dangerous;
	private static final String TAG = canadianctheadrule.class.getSimpleName();

	public static void calculationLogic() {

		mCtx = easyContext.getContext();
		mCheckBoxClickListener = new CheckBoxClickListener();
		gcs = (CheckBox) calculationFragment.view.findViewById(R.id.canadaGCS);
		fracture = (CheckBox) calculationFragment.view.findViewById(R.id.canadaFracture);
		sign = (CheckBox) calculationFragment.view.findViewById(R.id.canadaSign);
		vomiting = (CheckBox) calculationFragment.view.findViewById(R.id.canadaVomiting);
		age = (CheckBox) calculationFragment.view.findViewById(R.id.canadaAge);
		amnesia= (CheckBox) calculationFragment.view.findViewById(R.id.canadaAmnesia);
		dangerous= (CheckBox) calculationFragment.view.findViewById(R.id.canadaDangerous);
		gcs.setOnClickListener(mCheckBoxClickListener);
		fracture.setOnClickListener(mCheckBoxClickListener);
		sign.setOnClickListener(mCheckBoxClickListener);
		vomiting.setOnClickListener(mCheckBoxClickListener);
		age.setOnClickListener(mCheckBoxClickListener);
		amnesia.setOnClickListener(mCheckBoxClickListener);
		dangerous.setOnClickListener(mCheckBoxClickListener);
		result = (TextView) calculationFragment.view.findViewById(R.id.VASCRecommendaiton);

	}

	public static void calculatePoints() {

		// points holds a tier rather than a sum: 2 is high, 1 is medium and 0 is none. Any number
		// of high-risk boxes still yields 2.
		int points = 0;

		// High Risk
		if (gcs.isChecked()) points = 2;
		if (fracture.isChecked()) points = 2;
		if (sign.isChecked()) points = 2;
		if (vomiting.isChecked()) points = 2;
		if (age.isChecked()) points = 2;

		//Medium Risk
		if (amnesia.isChecked() && points != 2) points = 1;
		if (dangerous.isChecked() && points != 2) points = 1;

		// points can only be 0, 1 or 2, so exactly one of these three lines sets the text.
		if (points == 2) result.setText("CT head required (high risk)");
		if (points == 1) result.setText("CT head required (medium risk)");
		if (points == 0) result.setText("CT head not required");

	}

	static class CheckBoxClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			calculatePoints();
		}

	}

}
