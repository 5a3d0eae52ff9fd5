package com.orange.googleplaysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.android.trivialdrivesample.util.IabHelper;

import java.util.ArrayList;

public class GooglePlay {

	// error alerts are disabled
	static final boolean DEBUG = false;
	
	// The helper object
	IabHelper helper;
	String payload;
	
	private Context context;
	
	Activity activity;
	boolean billingReady = false;
	String sku = "";
	
	// listener
	IGooglePlayListener listener;
	
	// skus
	ArrayList skus;
	private boolean initialized = false;
	String orderId = "";
	            
    public GooglePlay(Context c, String base64EncodedPublicKey, IGooglePlayListener listener,ArrayList skus) {
        
        this.listener = listener;
        
        // Create the helper, passing it our context and the public key to verify signatures with
            helper = new IabHelper(c, base64EncodedPublicKey);
            // enable debug logging (for a production application, you should set this to false).
            helper.enableDebugLogging(false);       	
                	
        this.context = c; 
        activity = (Activity)context;
        this.skus = skus;
        
        
        helper.startSetup(new SetupListener(this,skus));
        
    }
    
    
	
    private void showDialog(String title, String message){
    	new AlertDialog.Builder(context).setTitle(title)
		.setMessage(message).setPositiveButton("确定", null).show();    	
    }
    
    // alert for showing error info
    final void showError(String errorMessage) {
    	Log.e("GooglePlay", "**** TrivialDrive Error: " + errorMessage);
        String err = "Error: " + errorMessage;        		
        AlertDialog.Builder bld = new AlertDialog.Builder(context);
        bld.setMessage(err);
        bld.setNeutralButton("OK", null);
        Log.d("GooglePlay", "Showing alert dialog: " + err);
        bld.create().show();
	}

	

    // We're being destroyed. It's important to dispose of the helper here!
    public void onDestroy() {
        if (helper != null) helper.dispose();
        helper = null;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    	// Pass on the activity result to the helper for handling
        if (!helper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the helper
            return false;
        }
        else {
            Log.d("GooglePlay", "onActivityResult handled by IABUtil.");
        }
        return true;
    }

    public boolean play(int type,String sku, String payload) {
    	if (helper.mAsyncInProgress) return false;
    	this.payload = payload;
    	
    	switch(type) {
    	case 1:
    		if (!billingReady) 
    		    showDialog("提示", "Google Play初始化失败,当前无法进行支付，请确定您所在地区支持Google Play支付或重启游戏再试！");
    		else {
        		this.sku = sku;
        		helper.launchPurchaseFlow(activity, sku, 10001, purchaseListener);
    		}      		
    		break;
    	case 2:
    		if (!billingReady) 
    		    showDialog("提示", "Google Play初始化失败,当前无法进行支付，请确定您所在地区支持Google Play支付或重启游戏再试！");
    		else {
    			helper.launchPurchaseFlow(activity, sku, 10001, purchaseListener);
    		}
    		break;
    	} 
    	
    	return true;
    }

    // Callback for when a purchase is finished
    private IabHelper.OnIabPurchaseFinishedListener purchaseListener
            = new PurchaseListener(this);

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener consumeListener =
            new ConsumeListener(this);

    // Listener that's called when we finish querying the items we own
    IabHelper.QueryInventoryFinishedListener inventoryListener =
            new QueryListener(this);

}
