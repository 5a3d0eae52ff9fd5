/*
 * Callbacks through which the billing listeners report purchase results, consumption results and
 * the inventory query outcome to the game.
 */
package com.orange.googleplaysdk;

import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;

public interface IGooglePlayListener {
	public void onPlayNorManageSuccessd(boolean success, Purchase info);
	public void onPlayManageSuccessd(boolean success, Purchase info);	
	public void onQueryFinished(boolean success, Inventory inventory);
}
