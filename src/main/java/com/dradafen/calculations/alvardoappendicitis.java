/*
 * Sums weighted points from eight checkboxes and shows the total with a likelihood band in two
 * text views. One click listener is shared by all the boxes and rescores on every click.
 * calculationLogic binds and wires the views but does not score, so the result views keep their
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

/**
 * calculationLogic binds the eight boxes and two result views into static fields.
 * calculatePoints reads them, so calling it first hits null views.
 */
public class alvardoappendicitis {

	static private TextView tv,tv3;
	static private CheckBox iliac, leukocytosis, migrate, anorexia, nausea,
			rebound, temperature, neutrophilia;

	private static final String TAG = alvardoappendicitis.class.getSimpleName();
	private static Context mCtx;
	private static CheckBoxClickListener mCheckBoxClickListener;
	
	public static void calculationLogic() {
		mCtx = easyContext.getContext();
		mCheckBoxClickListener = new CheckBoxClickListener();
		iliac = (CheckBox) calculationFragment.view
				.findViewById(R.id.alvaradoIliac);
		leukocytosis = (CheckBox) calculationFragment.view
				.findViewById(R.id.alvaradoLeukocytosis);
		migrate = (CheckBox) calculationFragment.view
				.findViewById(R.id.alvaradoMigrates);
		anorexia = (CheckBox) calculationFragment.view
				.findViewById(R.id.alvaradoAnorexia);
		nausea = (CheckBox) calculationFragment.view
				.findViewById(R.id.alvaradoNausea);
		rebound = (CheckBox) calculationFragment.view
				.findViewById(R.id.alvaradoRebound);
		temperature = (CheckBox) calculationFragment.view
				.findViewById(R.id.alvaradoTemperature);
		neutrophilia = (CheckBox) calculationFragment.view
				.findViewById(R.id.alvaradoNeutrophilia);
		// A checkbox toggles its state before its click listener runs, so calculatePoints sees the
		// new state.
		iliac.setOnClickListener(mCheckBoxClickListener);
		leukocytosis.setOnClickListener(mCheckBoxClickListener);
		migrate.setOnClickListener(mCheckBoxClickListener);
		anorexia.setOnClickListener(mCheckBoxClickListener);
		nausea.setOnClickListener(mCheckBoxClickListener);
		rebound.setOnClickListener(mCheckBoxClickListener);
		temperature.setOnClickListener(mCheckBoxClickListener);
		neutrophilia.setOnClickListener(mCheckBoxClickListener);
		// tv3 receives the band text and tv the numeric total.
		tv3 = (TextView) calculationFragment.view
				.findViewById(R.id.VASCRecommendaiton);
		tv = (TextView) calculationFragment.view
				.findViewById(R.id.VASCResult);
	}

	public static void calculatePoints(){
		// Iliac and leukocytosis weigh 2 and the other six weigh 1, so the total runs from 0 to
		// 10; for example, iliac, nausea and temperature give 4.
		int points=0;
		// Are the checkboxes checked?
		if (iliac.isChecked()) {
			points=points+2;
		}
		if (leukocytosis.isChecked()) {
			points=points+2;
		}
		if (migrate.isChecked()) {
			points=points+1;
		}
		if (anorexia.isChecked()) {
			points=points+1;
		}
		if (nausea.isChecked()) {
			points=points+1;
		}
		if (rebound.isChecked()) {
			points=points+1;
		}
		if (temperature.isChecked()) {
			points=points+1;
		}
		if (neutrophilia.isChecked()) {
			points=points+1;
		}
		// The bands are: below 5 unlikely, 5 to 6 possible, 7 to 8 probable, and 9 to 10 very
		// probable. Because 10 is the maximum, every total sets a message, so a total of 4 reads
		// unlikely.
		if (points<5){
			tv3.setText("Appendicitis is unlikely");
		}
		if (points==5){
			tv3.setText("Possible acute Appendicitis");
		}
		if (points==6){
			tv3.setText("Possible acute Appendicitis");
		}
		if (points==7){
			tv3.setText("Probable Appendicitis");
		}
		if (points==8){
			tv3.setText("Probable Appendicitis");
		}
		if (points==9){
			tv3.setText("Very probable Appendicitis");
		}
		if (points==10){
			tv3.setText("Very probable Appendicitis");
		}
			// The total is written on every call, after the band text.
			tv.setText(Integer.toString(points));
	}
	/**
	 * Stateless and ignores which view was clicked; every click rescores all eight boxes.
	 */
	static class CheckBoxClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			calculatePoints();
		}
	}
}
