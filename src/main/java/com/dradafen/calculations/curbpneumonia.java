/*
 * Counts how many of five checkboxes are ticked and maps that count to a mortality figure and a
 * care recommendation. calculationLogic binds the checkboxes and three output views from
 * calculationFragment.view. It attaches one shared click listener, which reruns
 * curbCheckboxClicked on every click. Nothing is computed at setup, so the outputs keep their
 * layout text until the first click.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class curbpneumonia {

	private static Context mCtx;
	private static final String TAG = curbpneumonia.class
			.getSimpleName();

	private static CheckBox cConfusion, cUrea, cRr, cAge, cSystolic;
	private static CheckBoxClickListener mCheckBoxClickListener;
	private static TextView tv, tv2, tv3;
	
	/**
	 * Method Name : calculationLogic() Purpose : Call the other Methods
	 * Parameters : Nothing Return type : Nothing
	 * 
	 */

	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		// One stateless listener instance serves all five checkboxes.
		mCheckBoxClickListener = new CheckBoxClickListener();
		// ---------checkbox-----------------

		cConfusion = (CheckBox) calculationFragment.view
				.findViewById(R.id.curbConfusion);
		cUrea = (CheckBox) calculationFragment.view
				.findViewById(R.id.curbUrea);
		cRr = (CheckBox) calculationFragment.view
				.findViewById(R.id.curbRr);
		cAge = (CheckBox) calculationFragment.view
				.findViewById(R.id.curbAge);
		cSystolic = (CheckBox) calculationFragment.view
				.findViewById(R.id.curbSystolic);
		cConfusion.setOnClickListener(mCheckBoxClickListener);
		cUrea.setOnClickListener(mCheckBoxClickListener);
		cRr.setOnClickListener(mCheckBoxClickListener);
		cAge.setOnClickListener(mCheckBoxClickListener);
		cSystolic.setOnClickListener(mCheckBoxClickListener);
		
		
		tv2 = (TextView) calculationFragment.view
				.findViewById(R.id.curbDeathResult);
		tv3 = (TextView) calculationFragment.view
				.findViewById(R.id.curbRecommendaiton);
		tv = (TextView) calculationFragment.view
				.findViewById(R.id.curbResult);

	}

	/**
	 * Method Name : curbCheckboxClicked() Purpose : To calculate the Points
	 * and show mortality and recommendation Parameters : Nothing Return
	 * type : Nothing
	 * 
	 */

	public static void curbCheckboxClicked() {
		// The count is rebuilt from all five states each time, so it ranges from 0 to 5. Each
		// value has its own branch below, so both texts are always replaced. Example: three ticked
		// boxes give u = 3, which shows 17.0% and a short hospital stay suggestion.
		int u =	0;	
		if (cConfusion.isChecked()) {
			u = u + 1;
		}
		if (cUrea.isChecked()) {
			u = u + 1;
		}
		if (cRr.isChecked()) {
			u = u + 1;
		}
		if (cAge.isChecked()) {
			u = u + 1;
		}
		if (cSystolic.isChecked()) {
			u = u + 1;
		}
		if (u == 0) {
			tv2.setText("0.7%");
			tv3.setText("Treat as an outpatient");
		}
		if (u == 1) {
			tv2.setText("3.2%");
			tv3.setText("Treat as an outpatient");
		} 
		if (u == 2) {
			tv2.setText("13.0%");
			tv3.setText("Consider a short stay in hospital");
		} 
		if (u == 3) {
			tv2.setText("17.0%");
			tv3.setText("Consider a short stay in hospital");
		}
		if (u == 4) {
			tv2.setText("41.5%");
			tv3.setText("Requires hospitalization");
		}
		if (u == 5) {
			tv2.setText("57.0%");
			tv3.setText("Requires hospitalization");
		}
		
		// The count is shown as plain digits, after the two derived texts have been set.
		tv.setText(Integer.toString(u));

	}

	/**
	 * Class Name: CheckBoxClickListener Purpose: set OnClickListener
	 */

	static class CheckBoxClickListener implements View.OnClickListener {

		/**
		 * Click events fire only for taps, so changing a checkbox's state in code does not update
		 * the outputs.
		 */
		@Override
		public void onClick(View v) {
			curbCheckboxClicked();
		}
	}

}
