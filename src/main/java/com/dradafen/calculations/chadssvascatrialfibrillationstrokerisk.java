/*
 * Turns nine ticked inputs into a whole-number score and looks up a percentage and advice text for
 * it. calculationLogic binds the widgets through the shared fragment view and attaches one click
 * listener to all of them. Every click then calls calculatePoints, which recounts from the current
 * checked states and writes three text views. No total is kept between clicks, so the shown result
 * follows what is currently selected.
 */
package com.dradafen.calculations;

import static com.dradafen.calculationFragment.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.easyContext;

/**
 * Scores stroke risk from six checkboxes and one age choice, showing the total, a percentage and a
 * recommendation. All state is static, so calculationLogic must run before any click reaches
 * calculatePoints.
 */
public class chadssvascatrialfibrillationstrokerisk{
	private static Context mCtx;
	private static final String TAG = chadssvascatrialfibrillationstrokerisk.class.getSimpleName();

	private static RadioGroup mRGRAge;
	private static RadioButton mRBtn65;
	private static RadioButton mRBtn6574;
	private static RadioButton mRBtn75; 

	private static CheckBox hypertension;
	private static CheckBox diabetes;
	private static CheckBox stroke;
	private static CheckBox congestive;
	private static CheckBox vascular;
	private static CheckBox female;

	private static TextView tv;
	private static TextView tv2;
	private static TextView tv3;

	private static CheckBoxClickListener mCheckBoxClickListener;

	/**
	 * One instance serves every checkbox and age button. It ignores which view was clicked because
	 * calculatePoints reads all of them again.
	 */
	static class CheckBoxClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v){
			calculatePoints();
		}
	}



	/**
	 * Every lookup goes through the imported static view, so this must run while that view holds
	 * this calculator's layout. A missing id gives a null widget, and the setOnClickListener calls
	 * below would then throw.
	 */
	public static void calculationLogic(){

		mCtx=easyContext.getContext();

		mCheckBoxClickListener=new CheckBoxClickListener();

		mRGRAge=(RadioGroup)view.findViewById(R.id.VASC_rgr_Age);
		mRBtn65=(RadioButton)view.findViewById(R.id.VASC_radio_65);
		mRBtn6574=(RadioButton)view.findViewById(R.id.VASC_radio_6574);
		mRBtn75=(RadioButton)view.findViewById(R.id.VASC_radio_75);

		congestive=(CheckBox)view.findViewById(R.id.VASCcongestive);
		hypertension=(CheckBox)view.findViewById(R.id.VASChypertension);
		diabetes=(CheckBox)view.findViewById(R.id.VASCdiabetes);
		stroke=(CheckBox)view.findViewById(R.id.VASCpreviousStroke);
		vascular=(CheckBox)view.findViewById(R.id.VASCVascularDisease);
		female=(CheckBox)view.findViewById(R.id.VASCFemale);

		congestive.setOnClickListener(mCheckBoxClickListener);
		hypertension.setOnClickListener(mCheckBoxClickListener);
		diabetes.setOnClickListener(mCheckBoxClickListener);
		stroke.setOnClickListener(mCheckBoxClickListener);
		vascular.setOnClickListener(mCheckBoxClickListener);
		mRBtn65.setOnClickListener(mCheckBoxClickListener);
		mRBtn6574.setOnClickListener(mCheckBoxClickListener);
		mRBtn75.setOnClickListener(mCheckBoxClickListener);
		female.setOnClickListener(mCheckBoxClickListener);

		tv2=(TextView)view.findViewById(R.id.VASCDeathResult);
		tv3=(TextView)view.findViewById(R.id.VASCRecommendaiton);

		tv=(TextView)view.findViewById(R.id.VASCResult);
	}

/**
 * Each risk box adds 1, the stroke box 2, the middle age button 1 and the oldest age button 2. The
 * highest total is therefore 9, and each value from 0 to 9 has a branch below. Example: stroke
 * plus the oldest age button gives 2+2=4, which shows "4.0%" and the anticoagulant advice.
 */
public static void calculatePoints(){
	int points=0;
	
	if(congestive.isChecked()){
		points++;
	}
	if(hypertension.isChecked()){
		points++;
	}
	if(diabetes.isChecked()){
		points++;
	}
	if(stroke.isChecked()){
		points+=2;
	}
	if(vascular.isChecked()){
		points++;
	}
	if(female.isChecked()){
		points++;
	}
	if(mRBtn6574.isChecked()){
		points++;
	}
	if(mRBtn75.isChecked()){
		points+=2;
	}
	// The youngest age button adds nothing, so with no age chosen the total is the same as with
	// the youngest age.
	if(mRBtn65.isChecked()){
		points+=0;
	}
	// Since points lies between 0 and 9, exactly one of these branches matches. A new factor that
	// could push the total past 9 would leave the previous percentage and advice on screen.
	if(points==0){
		tv2.setText("0%");
		tv3.setText("None or Aspirin Daily");
	}
	if(points==1){
		tv2.setText("1.3%");
		tv3.setText("Aspirin daily,raise INR to 2.0-3.0, or new oral anticoagulant");
	}
	if(points==2){
		tv2.setText("2.2%");
		tv3.setText("Raise INR to 2.0-3.0 or new anticoagulant, unless contraindicated");
	}
	if(points==3){
		tv2.setText("3.2%");
		tv3.setText("Raise INR to 2.0-3.0 or new anticoagulant, unless contraindicated");
	}
	if(points==4){
		tv2.setText("4.0%");
		tv3.setText("Raise INR to 2.0-3.0 or new anticoagulant, unless contraindicated");
	}
	if(points==5){
		tv2.setText("6.7%");
		tv3.setText("Raise INR to 2.0-3.0 or new anticoagulant, unless contraindicated");
	}
	if(points==6){
		tv2.setText("9.8%");
		tv3.setText("Raise INR to 2.0-3.0 or new anticoagulant, unless contraindicated");
	}
	if(points==7){
		tv2.setText("12.5%");
		tv3.setText("Raise INR to 2.0-3.0 or new anticoagulant, unless contraindicated");
	}
	if(points==8){
		tv2.setText("12.5%");
		tv3.setText("Raise INR to 2.0-3.0 or new anticoagulant, unless contraindicated");
	}
	if(points==9){
		tv2.setText("15.2%");
		tv3.setText("Raise INR to 2.0-3.0 or new anticoagulant, unless contraindicated");
	}
	
	// The total is written on every click, after the lookup branches.
	tv.setText(Integer.toString(points));
}
}
