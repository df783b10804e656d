/*
 * Counts how many of nine checkboxes are ticked, shows the count, and shows a percentage looked up
 * from it. calculationLogic binds the boxes and both result views into static fields and gives
 * every box the same click listener. That listener recomputes from all nine boxes on each click.
 * No score is computed at bind time, so both result views keep their layout text until the first
 * click.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class hasbledatrialfibrillationbleedingrisk {
	private static final String TAG = hasbledatrialfibrillationbleedingrisk.class.getSimpleName();
	
	private static Context mCtx;
	private static CheckBox systolic, renal, liver, stroke, bleeding, inr, elderly, drug, alcohol;
	private static TextView tv;
	private static TextView tv2;
	private static CheckBoxClickListener mCheckBoxClickListener;

	int rememberID;
	

	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		// Initialize Event
		mCheckBoxClickListener = new CheckBoxClickListener();
		
		systolic = (CheckBox) calculationFragment.view.findViewById(R.id.hasSystolic);
		renal = (CheckBox) calculationFragment.view.findViewById(R.id.hasRenal);
		liver = (CheckBox) calculationFragment.view.findViewById(R.id.hasLiver);
		stroke = (CheckBox) calculationFragment.view.findViewById(R.id.hasStroke);
		bleeding = (CheckBox) calculationFragment.view.findViewById(R.id.hasBleed);
		inr = (CheckBox) calculationFragment.view.findViewById(R.id.hasInr);
		elderly = (CheckBox) calculationFragment.view.findViewById(R.id.hasElderly);
		drug = (CheckBox) calculationFragment.view.findViewById(R.id.hasDrug);
		alcohol = (CheckBox) calculationFragment.view.findViewById(R.id.hasAlcohol);
		
		//Register all event here
		systolic.setOnClickListener(mCheckBoxClickListener);
		renal.setOnClickListener(mCheckBoxClickListener);
		liver.setOnClickListener(mCheckBoxClickListener);
		stroke.setOnClickListener(mCheckBoxClickListener);
		bleeding.setOnClickListener(mCheckBoxClickListener);
		inr.setOnClickListener(mCheckBoxClickListener);
		elderly.setOnClickListener(mCheckBoxClickListener);
		drug.setOnClickListener(mCheckBoxClickListener);
		alcohol.setOnClickListener(mCheckBoxClickListener);

		// Initialize result views
		tv2 = (TextView) calculationFragment.view.findViewById(R.id.VASCDeathResult);
		tv = (TextView) calculationFragment.view.findViewById(R.id.VASCResult);

		
		
		
		
	}

		
		
	/**
	 * Each ticked box adds exactly one, so sum ranges from 0 to 9 whichever box changed.
	 */
	public static void calculatePoints() {
		  int sum = 0;
		  
		  if (systolic.isChecked())         {
		    sum += 1;
		  }
		  
		  if (renal.isChecked())       {
		    sum += 1;
		  }
		  
		  if (liver.isChecked())       {
		    sum += 1;
		  }
		  
		  if (stroke.isChecked())         {
		    sum += 1;
		  }
		  
		  if (bleeding.isChecked())         {
		    sum += 1;
		  }
		  
		  if (inr.isChecked())       {
		    sum += 1;
		  }
		  
		  if (elderly.isChecked())       {
		    sum += 1;
		  }
		  
		  if (drug.isChecked())       {
		    sum += 1;
		  }
		  
		  if (alcohol.isChecked())       {
		    sum += 1;
		  }
		  
		  // The ifs are independent, but sum matches exactly one of them because it is never
		  // negative, so tv2 always gets one text. For example, three ticked boxes show 3.74%.
		  if (sum == 0) {tv2.setText("1.13%");
		  }
		  if (sum == 1) {tv2.setText("1.02%");
		  }
		  if (sum == 2) {tv2.setText("1.88%");
		  }
		  if (sum == 3) {tv2.setText("3.74%");
		  }
		  if (sum == 4) {tv2.setText("8.7%");
		  }
		  if (sum == 5) {tv2.setText("12.5%");
		  }
		  // Sums from 6 to 9 have no table entry, and all of them show UNKNOWN.
		  if (sum> 5) {tv2.setText("UNKNOWN");
		  }
		  // tv receives the bare count, such as 3, separately from the percentage in tv2.
		  tv.setText(Integer.toString(sum));
		}


	/**
	 * Shared by all nine boxes; it ignores which view was clicked.
	 */
	static class CheckBoxClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			calculatePoints();
		}
		
	}

	
}
