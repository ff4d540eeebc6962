/*
 * Reports whether any network known to the connectivity service is connected right now, using the
 * context given at construction; a null context makes the check report no connection.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.checknetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetworkState {

	Context mContext = null;
	public CheckNetworkState(Context context){
		mContext = context;
	}
	
	public  boolean isNetworkAvailable() {
		boolean outcome = false;
	    if(mContext != null){
	        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);	        
	        NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
	        // Stops at the first connected entry; an empty array leaves the result false.
	        for (NetworkInfo tempNetworkInfo : networkInfos) {	            
	            if (tempNetworkInfo.isConnected()) {
	                outcome = true;
	                break;
	            }
	        }
	    }

	    return outcome;
	}

}
