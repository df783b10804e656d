/*
 * Decides whether three check boxes meet the Rome III criteria for irritable bowel syndrome and
 * shows a verdict plus a follow-up note. calculationLogic binds the boxes and two text views from
 * calculationFragment.view, gives each box a RomeScore listener and calls calculatePoints once for
 * the initial state. Each check-state change runs calculatePoints again, which recounts the ticked
 * boxes and overwrites both views, so calculationLogic must set the shared static fields first.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class romeiiidiagnosticcriteriaforirritablebowelsyndromeibs {

	private static Context mCtx;
	private static CheckBox mCB_1, mCB_2, mCB_3;
	private static TextView mTv_score, mTv_score2;
	/**
	 * Holds the note for the second view; every calculatePoints run assigns it before use, so no
	 * stale text survives a run.
	 */
	private static String string2;
	private static Context context;
	
    //----------------------------------------------------
	// Tag used for error logging
	//----------------------------------------------------
	
	private static final String TAG = romeiiidiagnosticcriteriaforirritablebowelsyndromeibs.class.getSimpleName();
			
    public static void calculationLogic() {
		
		//----------------------------------------------------
		// Get your context, the check boxes and text views
		//----------------------------------------------------
		
        mCtx = easyContext.getContext();
		// These ids belong to the Rome III layout; calculationFragment.view must hold that layout,
		// or the lookups give null.
		mCB_1 = (CheckBox) calculationFragment.view.findViewById(R.id.act_RDCIII_CB_1);
		mCB_2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_RDCIII_CB_2);
		mCB_3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_RDCIII_CB_3);
		mTv_score = (TextView) calculationFragment.view.findViewById(R.id.act_RDCIIITv_score);
		mTv_score2 = (TextView) calculationFragment.view.findViewById(R.id.act_RDCIIITv_score2);
		
		//----------------------------------------------------
		// Check box onChange event
		//----------------------------------------------------
		
		registrEvent();
		
		//----------------------------------------------------
		// onChange the check box calculate the rome score
		//----------------------------------------------------
		
		calculatePoints();
    }

    //----------------------------------------------------
    // Registers the change listener on each check box
    //----------------------------------------------------
   
    private static void registrEvent(){
	    // A failure here is logged and stops the remaining registrations, leaving the later boxes
	    // without a listener.
	    try {
	    	mCB_1.setOnCheckedChangeListener(new RomeScore());
	    	mCB_2.setOnCheckedChangeListener(new RomeScore());
	    	mCB_3.setOnCheckedChangeListener(new RomeScore());
	    } catch(Exception e) {
	    Log.e(TAG, "Error In ()--" + e.getMessage());
	    e.printStackTrace();
	    }
    }

    //----------------------------------------------------
    // To calculate the score based on the check box selected
    //----------------------------------------------------
   
    public static void calculatePoints(){
    	try {
	    // A fresh count of ticked boxes on each run, from 0 to 3.
	    int u = 0;
	    if(mCB_1.isChecked()){
	          u = u + 1;
	          }
	          
	    if (mCB_2.isChecked()){
	          u = u + 1 ;
	    }

	    if (mCB_3.isChecked()){
	      	  u = u + 1;
	    }
          
	    //text view export to a variable
	          
		String string = "";
	          
	    // u <= 1 and u >= 2 together cover every count: 0 or 1 tick gives Negative and 2 or 3 give
	    // Positive; for example, only box 2 ticked leaves u = 1 and Negative.
	    if (u <= 1 ){
	    	string = "Negative ";
	        string2 = " Patient does not meet criteria for IBS.\nConsider further assessment for other pathology.";
	    }
	          
		if (u >= 2 ){
		    string = "Positive";
		    string2 ="Patient meets criteria for IBS diagnosis.";
	    }
		  
		//--------------------------------------------------------
		// show the result text based on the score calculated
		//--------------------------------------------------------
		  
		mTv_score.setText(string);
		mTv_score2.setText(string2);
    	} catch (Exception e) {
    	// Errors are printed and swallowed, so the views keep whatever they showed before.
    	e.printStackTrace();
    	}
    }
    
	//----------------------------------------------------
	// Implement the CheckedChangeListener to get select events from the buttons
	//----------------------------------------------------
	
	private static class RomeScore implements CompoundButton.OnCheckedChangeListener{
		/**
		 * Recounts all three boxes on any change, whichever box fired.
		 */
		@Override
		public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
			try {
				calculatePoints();
				} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
