/*
 * Decides a positive or negative Rome II result for irritable bowel syndrome from three check
 * boxes and shows a verdict with advice text. calculationLogic finds the boxes and two text views
 * in calculationFragment.view and attaches a RomeScore listener to each box. It then runs
 * calculatePoints once, so the result shows before any box is touched. Each later box change calls
 * calculatePoints, which counts the ticked boxes from zero and rewrites both views, so
 * calculationLogic has to run before any listener fires.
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

public class romeiidiagnosticcriteriaforirritablebowelsyndromeibs {

	private static Context mCtx;
	private static CheckBox mCB_1, mCB_2, mCB_3;
	private static TextView mTv_score, mTv_score2;
	/**
	 * Static, so it keeps the advice text between calls; calculatePoints sets it on every run
	 * before writing it.
	 */
	private static String string2;
	private static Context context;
	
    //----------------------------------------------------
	// Tag used for error logging
	//----------------------------------------------------
	
	private static final String TAG = romeiidiagnosticcriteriaforirritablebowelsyndromeibs.class.getSimpleName();
	
    public static void calculationLogic() {
		
		//----------------------------------------------------
		// Get your context
		//----------------------------------------------------
		
		mCtx = easyContext.getContext();
		
		//----------------------------------------------------
		// Get the check boxes and text views
		//----------------------------------------------------
		
		mCB_1 = (CheckBox) calculationFragment.view.findViewById(R.id.act_RDC_CB_1);
		mCB_2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_RDC_CB_2);
		mCB_3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_RDC_CB_3);
		mTv_score = (TextView) calculationFragment.view.findViewById(R.id.act_RDCTv_score);
		mTv_score2 = (TextView) calculationFragment.view.findViewById(R.id.act_RDCTv_score2);
		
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
	    // If a box is null, the exception is logged and the remaining boxes get no listener.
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
    // to calculate the score based on the check box selected
    //----------------------------------------------------
   
    public static void calculatePoints(){
    	try {
	    // u counts the ticked boxes, from 0 to 3.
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
	          
	    // The two tests cover every count, so both strings are set on each run; two or more ticks
	    // mean Positive, for example boxes 1 and 3 ticked gives u = 2.
	    if (u <= 1 ){
	    	string = "Negative ";
	        string2 = " Patient unlikely suffers from IBS.\nConsider further assessment for other pathology.";
	    }
	          
		if (u >= 2 ){
		    string = "Positive";
		    string2 ="Patient likely suffers from IBS.";
	    }
		  
		//--------------------------------------------------------
		// show the result text based on the score calculated
		//--------------------------------------------------------
		  
		mTv_score.setText(string);
		mTv_score2.setText(string2);
    	} catch (Exception e) {
    	// On an exception, such as a null view, the trace is printed and both views keep their
    	// previous text.
    	e.printStackTrace();
    	}
    }
    
	//----------------------------------------------------
	// Implement the CheckedChangeListener to get select events from the buttons
	//----------------------------------------------------
	
	private static class RomeScore implements CompoundButton.OnCheckedChangeListener{
		/**
		 * The changed box and its new state are ignored; the verdict is rebuilt from all three
		 * boxes.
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
