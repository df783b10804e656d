/*
 * Computes a ten-item withdrawal score from dropdown choices on an Android calculation screen.
 * calculationLogic binds ten Spinners and two TextViews from calculationFragment.view, fills each
 * Spinner from its static label array, and attaches a selection listener that reruns
 * calculatePoint on every change. calculatePoint adds up the selected positions, so each label's
 * array index is its point value, and writes the total and a matching advice line. All of this
 * state lives in static fields, so calculationLogic must run once the fragment's view exists and
 * before any selection event.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class ciwaarforalcoholwithdrawal {
	
	private static Context mCtx;
	/**
	 * Static spinner references shared by calculationLogic and calculatePoint. Their order in the
	 * sum does not matter.
	 */
	private static Spinner mSpnAgitation, mSpnAnxiety, mSpnAuditory, mSpnHeadache,
			mSpnNausea, mSpnOrientation, mSpnParoxysmal, mSpnTactile, mSpnTremor, mSpnVisual;
	/**
	 * mTvScoreResult receives the numeric total and mTvResult the advice text.
	 */
	private static TextView mTvResult, mTvScoreResult;
	private static final String TAG = ciwaarforalcoholwithdrawal.class.getSimpleName();
	
	/**
	 * These label arrays double as the score table. The selected position is added directly, so
	 * entry n must be the option worth n points, as each "(+n)" suffix shows. Inserting, removing
	 * or reordering an entry shifts the score of every entry after it.
	 */
	private static String[] arrAgitation = { "Normal Activity (0)","Somewhat more activity than normal activty (+1)",
			"More Severe Symptoms (+2)","More Severe Symptoms (+3)","Moderately fidgety and restless (+4)",
			"More Severe Symptoms (+5)","More Severe Symptoms (+6)","Paces back and forth during most of the interview, or constantly thrashes about (+7)" };
	private static String[] arrAnxiety = { "No anxiety, at ease (0)", "Mildly anxious (+1)", 
			"More Severe Symptoms (+2)","More Severe Symptoms (+3)","Moderately anxious, or guarded, so anxiety is inferred (+4)",
			"More Severe Symptoms (+5)", "More Severe Symptoms (+6)", "Equivalent to acute panic states as seen in severe delirium or acute schizophrenic reactions (+7)" };
	private static String[] arrAuditory = { "Not Present (0)", "Very mild harshness or ability or frighten (+1)", 
			"Mild harshness or ability or frighten (+2)", "Moderate harshness or ability or frighten (+3)", "Moderately severe hallucinations (+4)",
			"Severe hallucinations (+5)", "Extremely severe hallucinations (+6)", "Continous hallucinations (+7)" };
	private static String[] arrHeadache = { "Not Present (0)", "Very mild (+1)", "Mild (+2)", "Moderate (+3)",
			"Moderately severe (+4)", "Severe (+5)", "Very severe (+6)", "Extremely severe (+7)" };
	private static String[] arrNausea = { "No Nausea and No Vomiting (0)", "Mild Nausea and No Vomiting (+1)",
			"More Severe Symptoms (+2)", "More Severe Symptoms (+3)", "Intermittent Nausea with Dry Heaves (+4)",
			"More Severe Symptoms (+5)", "More Severe Symptoms (+6)", "Constant Nausea, Frequenty Dry Heaves and Vomiting (+7)" };
	/**
	 * Has only five options, so this item contributes 0 to 4 while each other item spans 0 to 7.
	 * The total therefore ranges from 0 to 9*7+4 = 67.
	 */
	private static String[] arrOrientation = { "Oriented, can do serial additions (0)", "Can't do serial additions or is uncertain about date (+1)", "Disoriented for date by no more than 2 calendar days (+2)",
			"Disoriented for date by more than 2 calendar days (+3)", "Disoriented to place or person (+4)" };
	private static String[] arrParoxysmal = { "No Sweat Visible (0)", "Barely perceptible sweating, palms moist (+1)", "More Severe Symptoms (+2)",
			"More Severe Symptoms (+3)", "Beads of sweat obvious on forehead (+4)", "More Severe Symptoms (+5)", "More Severe Symptoms (+6)",
			"Drenching Sweats (+7)" };
	private static String[] arrTactile = { "None (0)", "Very mild itching, pin and needles, burning, or numbness (+1)", "Mild itching, pin and needles, burning, or numbness (+2)",
			"Moderate itching, pin and needles, burning, or numbness (+3)", "Moderately severe hallucinations (+4)", "Severe hallucinations (+5)",
			"Extremely severe hallucinations (+6)", "Continous hallucinations (+7)" };
	private static String[] arrTremor = { "No Tremor (0)", "Not Visible, but can be felt fingertip to fingertip (+1)", "More Severe Symptoms (+2)",
			"More Severe Symptoms (+3)", "Moderate, with Patient's Arms Extendeds (+4)", "More Severe Symptoms (+5)", "More Severe Symptoms (+6)",
			"Severe, even with arms not extended (+7)" };
	private static String[] arrVisual = { "Not Present (0)", "Very mild sensitivity (+1)", "Mild sensitivity (+2)",
			"Moderate sensitivity (+3)", "Moderately severe hallucinations (+4)", "Severe hallucinations (+5)",
			"Extremely severe hallucinations (+6)", "Continous hallucinations (+7)" };

	public static void calculationLogic() {
		mCtx = easyContext.getContext();

		// spinners & result views
    	mSpnAgitation = (Spinner) calculationFragment.view.findViewById(R.id.act_ciwaaa_spn_Agitation);
    	mSpnAnxiety = (Spinner) calculationFragment.view.findViewById(R.id.act_ciwaaa_spn_Anxiety);
    	mSpnAuditory = (Spinner) calculationFragment.view.findViewById(R.id.act_ciwaaa_spn_Auditory);
    	mSpnHeadache = (Spinner) calculationFragment.view.findViewById(R.id.act_ciwaaa_spn_Headache);
    	mSpnNausea = (Spinner) calculationFragment.view.findViewById(R.id.act_ciwaaa_spn_Nausea);
    	mSpnOrientation = (Spinner) calculationFragment.view.findViewById(R.id.act_ciwaaa_spn_Orientation);
    	mSpnParoxysmal = (Spinner) calculationFragment.view.findViewById(R.id.act_ciwaaa_spn_Paroxysmal);
    	mSpnTactile = (Spinner) calculationFragment.view.findViewById(R.id.act_ciwaaa_spn_Tactile);
    	mSpnTremor = (Spinner) calculationFragment.view.findViewById(R.id.act_ciwaaa_spn_Tremor);
    	mSpnVisual = (Spinner) calculationFragment.view.findViewById(R.id.act_ciwaaa_spn_Visual);
    	mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_ciwaaa_tv_Result);
    	mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_ciwaaa_tv_ScoreResult);
		
		// adapters over the option arrays
		ArrayAdapter<String> adpAgitation = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrAgitation);
		ArrayAdapter<String> adpAnxiety = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrAnxiety);
		ArrayAdapter<String> adpAuditory = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrAuditory);
		ArrayAdapter<String> adpHeadache = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrHeadache);
		ArrayAdapter<String> adpNausea = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrNausea);
		ArrayAdapter<String> adpOrientation = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrOrientation);
		ArrayAdapter<String> adpParoxysmal = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrParoxysmal);
		ArrayAdapter<String> adpTactile = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrTactile);
		ArrayAdapter<String> adpTremor = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrTremor);
		ArrayAdapter<String> adpVisual = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrVisual);

		// set dropdown layout
		adpAgitation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpAnxiety.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpAuditory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpHeadache.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpNausea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpOrientation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpParoxysmal.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpTactile.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpTremor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpVisual.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// set adapter into spinner
		mSpnAgitation.setAdapter(adpAgitation);
		mSpnAnxiety.setAdapter(adpAnxiety);
		mSpnAuditory.setAdapter(adpAuditory);
		mSpnHeadache.setAdapter(adpHeadache);
		mSpnNausea.setAdapter(adpNausea);
		mSpnOrientation.setAdapter(adpOrientation);
		mSpnParoxysmal.setAdapter(adpParoxysmal);
		mSpnTactile.setAdapter(adpTactile);
		mSpnTremor.setAdapter(adpTremor);
		mSpnVisual.setAdapter(adpVisual);

		// Listeners are attached last, once every spinner has its adapter, because any selection
		// event recomputes from all ten spinners.
		registerEvent();

	}
	
	/**
	 * Each spinner gets a new listener instance, though all of them behave the same. If an
	 * exception occurs partway, it is printed and the spinners after that point are left without a
	 * listener.
	 */
	private static void registerEvent(){
		try{
			mSpnAgitation.setOnItemSelectedListener(new CIWAArAlcoItemSelected());
			mSpnAnxiety.setOnItemSelectedListener(new CIWAArAlcoItemSelected());
			mSpnAuditory.setOnItemSelectedListener(new CIWAArAlcoItemSelected());
			mSpnHeadache.setOnItemSelectedListener(new CIWAArAlcoItemSelected());
			mSpnNausea.setOnItemSelectedListener(new CIWAArAlcoItemSelected());
			mSpnOrientation.setOnItemSelectedListener(new CIWAArAlcoItemSelected());
			mSpnParoxysmal.setOnItemSelectedListener(new CIWAArAlcoItemSelected());
			mSpnTactile.setOnItemSelectedListener(new CIWAArAlcoItemSelected());
			mSpnTremor.setOnItemSelectedListener(new CIWAArAlcoItemSelected());
			mSpnVisual.setOnItemSelectedListener(new CIWAArAlcoItemSelected());
		}catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Ignores which spinner and which position fired and rescans every spinner, so one handler
	 * class serves all ten.
	 */
	private static class CIWAArAlcoItemSelected implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			try{
            	calculatePoint();
            }catch(Exception e){e.printStackTrace();}
		}

		/**
		 * Clearing a selection does nothing, so the previous score stays on screen.
		 */
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
	
	/**
	 * Reads each spinner's selected index and sums them. Any exception, such as one from a spinner
	 * that was never bound, is printed and leaves both result views unchanged.
	 */
	public static void calculatePoint() {
		try{
			int agitation = mSpnAgitation.getSelectedItemPosition();
			int anxiety = mSpnAnxiety.getSelectedItemPosition();
			int auditory = mSpnAuditory.getSelectedItemPosition();
			int headache = mSpnHeadache.getSelectedItemPosition();
			int nausea = mSpnNausea.getSelectedItemPosition();
			int orientation = mSpnOrientation.getSelectedItemPosition();
			int paroxysmal = mSpnParoxysmal.getSelectedItemPosition();
			int tactile = mSpnTactile.getSelectedItemPosition();
			int tremor = mSpnTremor.getSelectedItemPosition();
			int visual = mSpnVisual.getSelectedItemPosition();
			int result = 0;
            String comment = "";
            result = agitation + anxiety + auditory + headache + nausea + orientation + paroxysmal + tactile + tremor + visual;
            // The three checks run in sequence rather than as else-if, so the last true one wins:
            // totals 0–7 give the first text, 8–19 the second, and 20 or more the third. Example:
            // agitation, anxiety, headache, nausea and tremor at 4 each sum to 20. The second
            // check sets the middle text, then the third replaces it.
            if (result < 8){ comment = "May not require medication for withdrawal."; }
            if (result > 7){ comment = "May require medication for withdrawal."; }
            if (result > 19) {comment = "Frequently require medication for withdrawal. May also require admission to the ICU for observation and more frequent medication dosing.";}
            
			// The total goes through String.valueOf because TextView.setText with an int argument
			// would treat it as a string resource id.
			mTvScoreResult.setText(String.valueOf(result));
			mTvResult.setText(comment);
		}catch(Exception e){e.printStackTrace();}
	}
}
