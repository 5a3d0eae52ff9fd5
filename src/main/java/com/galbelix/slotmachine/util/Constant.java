/*
 * Holds the app's shared constants: a design screen size of 800 by 480, a free coin grant, two
 * purchasable SKUs with their coin amounts, two item IDs and a key string.
 */
package com.galbelix.slotmachine.util;

/**所有常量类
 */
public class Constant {
	public static final float DESIRED_HEIGHT = 480;
	public static final float DESIRED_WIDTH = 800;

	public static final int COIN_FOR_FREE = 200;
	public static final String SKU_BUY_01 = "gold_01";
	public static final String SKU_BUY_02 = "gold_02";
	public static final int COIN_BUY_NUM_01 = 200; //购买SKU_BUY_01获得的金币数
	public static final int COIN_BUY_NUM_02 = 800;  //购买SKU_BUY_02获得的金币数

	public static final String itemId_01 = "001";
	public static final String itemId_02 = "002";

	public static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

}
