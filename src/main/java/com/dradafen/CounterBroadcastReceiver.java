/*
 * Clears the stored calculationCounter preference each time a broadcast reaches this receiver.
 */
package com.dradafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CounterBroadcastReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        //reset the calculation counter.
        try {
            // Removing a key that is not stored leaves the preferences unchanged.
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            mPrefs.edit().remove("calculationCounter").apply();
        }catch (Exception e){
            e.printStackTrace();
        }
        // This is a separate try block, so a failure above still lets this removal run against the
        // default preferences of easyContext's context.
        try {
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(easyContext.getContext());
            mPrefs.edit().remove("calculationCounter").apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
