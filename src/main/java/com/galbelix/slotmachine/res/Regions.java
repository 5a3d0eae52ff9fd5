/*
 * Holds shared string keys as constants: names such as "game_bg" and "button_start", plus six
 * relative paths under gfx/ ending in .xml, which ALL_XML gathers into one array. Each is a static
 * final String set to a literal, so Java copies the value into every class that uses it, and a
 * changed value reaches a class only when that class is recompiled.
 */
package com.galbelix.slotmachine.res;

/**
 * Has no instance state; every member is static and read through the class name.
 */
public class Regions {
	
	
	/**
	 * Most values here are the constant name in lower case, and new keys can follow that pattern.
	 */
	public final static String MAIN_NUMBER = "main_number";
	public final static String GAME9U = "game9u";
	
	public final static String NUM = "num";
	
	//logo
	public final static String LOGO = "logo";
	public final static String SHUIGUO_LOGO = "shuiguo_logo";
	public final static String LIGHT = "light";
	
	//HELP CHOOSE
	public final static String HELP = "help";
	public final static String BUTTON_CHOOSE_BIG = "button_choose_big";
	public final static String BUTTON_CHOOSE_SMALL = "button_choose_small";
	
	//NUM_RED
	public final static String NUM_RED = "num_red";
	
	//GAME
	public final static String COIN_MIDDLE = "coin_middle";
	public final static String GAME_ITEM_NON = "game_item_non";
	public final static String GAME_MEIRIDENGLU50 = "game_meiridenglu50";
	public final static String GAME_EXPIRY_BUT_CLOSE = "game_expiry_but_close";
	
	public final static String SCROLL_BOX_RED = "scroll_box_red";
	
	public final static String SCROLL_BOX_RED_BG = "scroll_box_red_bg";

	/**
	 * The value keeps an uppercase B, unlike the other keys; Java string matching is
	 * case-sensitive, so "game_rewardbg" would not match it.
	 */
	public final static String GAME_REWARDBG = "game_rewardBg";
	
	public final static String GAME_BG = "game_bg";
	
	public final static String GAME_BG_EF = "game_bg_ef";
	
	public final static String GAME_REWARD_CAIDAI = "game_reward_caidai";
	
	// EGG EF
	public final static String EG_EF = "eg_ef";
	
	/**
	 * Each path is relative and under gfx/; a new one must also be added to ALL_XML below to be
	 * part of that list.
	 */
	public final static String XML_GFX_BG1 = "gfx/bg1.xml";
	public final static String XML_GFX_BG2 = "gfx/bg2.xml";
	public final static String XML_GFX_GAME = "gfx/game.xml";
	public final static String XML_GFX_GAME_02 = "gfx/game_02.xml";
	public final static String XML_GFX_LOGO = "gfx/logo.xml";
	public final static String XML_GFX_SHOP = "gfx/shop.xml";
	
	//bg1
	public final static String EGG_BG = "egg_bg";
	
	//bg2
	public final static String BLACKBOARD_BOX = "blackboard_box";
	public final static String BUTTON_100BAR = "button_100bar";
	/**
	 * The value has no underscore before the digits, unlike BUTTON_100BAR.
	 */
	public final static String BUTTON777 = "button777";
	public final static String BUTTON_ALARM = "button_alarm";
	public final static String BUTTON_APPLE = "button_apple";
	public final static String BUTTON_HELP_BACK = "button_help_back";
	public final static String BUTTON_OLIVE = "button_olive";
	public final static String BUTTON_ORANGE = "button_orange";
	public final static String BUTTON_RECHARGE = "button_recharge";
	
	public final static String BUTTON_RETURN_COIN = "button_return_coin";
	public final static String ORANGE_WORD = "orange_word";
	public final static String BUTTON_START = "button_start";
	public final static String BUTTON_STAR = "button_star";
	public final static String BUTTON_WATERMELON = "button_watermelon";
	public final static String EGG_FRAME = "egg_frame";
	public final static String EGG_CHOICE = "egg_choice";
	
	public final static String ORANGE = "orange";
	
	//game
	public final static String OP_SOUND = "op_sound";
	public final static String OP_HELP = "op_help";
	public final static String OP_BG = "op_bg";
	public final static String OP_START = "op_start";
	
	//SHOP
	public final static String SHOP_BG= "shop_bg";
	public final static String SHOP_LABEL= "shop_label";
	public final static String SHOP_EXIT= "shop_exit";
	public final static String SHOP_ITEM_BG= "shop_item_bg";
	public final static String SHOP_GOLD_SMALL= "shop_gold_small";
	public final static String SHOP_GOLD_BIG= "shop_gold_big";
	public final static String SHOP_2RMB= "shop_2rmb";
	public final static String SHOP_6RMB= "shop_6rmb";
	public final static String SHOP_GOLD200= "shop_gold200";
	public final static String SHOP_GOLD600= "shop_gold600";
	public final static String BUY= "buy";
	
	public final static String CONNECT_WAIT= "connect_wait";

	/**
	 * Entries follow the declaration order bg1, bg2, game, game_02, logo, shop, and refer to the
	 * constants, so editing a path above changes its entry here too.
	 */
	public final static String[] ALL_XML = { XML_GFX_BG1, XML_GFX_BG2, XML_GFX_GAME,
			XML_GFX_GAME_02, XML_GFX_LOGO,XML_GFX_SHOP };
	
}
