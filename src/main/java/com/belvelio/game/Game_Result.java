/*
 * Shows the end-of-match screen: a heading picked from the two scores on the parent canvas, a
 * two-row menu (RESTART, MENU) and optional ad slots above and below it. The selection is one
 * index, CurrentItem: 1..MaxItems are the menu rows, 0 is the top ad and MaxItems+1 is the bottom
 * ad. GetRange decides which of those ad indexes navigation can reach, from the parent's ad flags.
 * BeforeGetImages, GetImages and AfterGetImages fill the range, the highlight frames and the row
 * spacing that Paint, key and pointerReleased read, so they have to run first.
 */
package com.belvelio.game;

import Main.Common;
import Main.CustomFonts;

import com.belvelio.essentials.Canvas_Game;
import com.belvelio.essentials.Canvas_Menu;
import com.belvelio.essentials.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game_Result {
	
	public  Canvas_Game cg;
	/**
	 * Starts on the first menu row, RESTART, rather than on an ad slot.
	 */
	public int CurrentItem = 1;
	public  int MaxItems = 2;
	/**
	 * Inclusive wrap limits for up and down navigation; both stay 0 until GetRange runs.
	 */
	public int MinRange,MaxRange;
	private int MenuItemSpace;
	public String ItemsName[] = { "RESTART", "MENU"};
	public  String Winner[] ={ "PLAYER ONE","PLAYER TWO","MATCH DRAW"};
	public Image frameArray[] = new Image[ItemsName.length];

	public Game_Result(Canvas_Game parent) 
	{
			cg =parent;
	}

	/**
	 * AdPositionChecker picks which pair of flags applies: AdOnChecker[0] and [1] when true, [2]
	 * and [3] otherwise. The first flag opens index 0 and the second opens MaxItems+1. For
	 * example, with MaxItems 2, the top flag on and the bottom flag off, navigation covers 0..2.
	 */
	public void GetRange() {
		if (cg.AdPositionChecker == true)
		{
			if (cg.AdOnChecker[0] == true) {
				MinRange = 0;
			} else {
				MinRange = 1;
			}

			if (cg.AdOnChecker[1] == true) {
				MaxRange = MaxItems + 1;
			} else {
				MaxRange = MaxItems;
			}
			
		} else 
		{
			if (cg.AdOnChecker[2] == true) {
				MinRange = 0;
			} else {
				MinRange = 1;
			}

			if (cg.AdOnChecker[3] == true) {
				MaxRange = MaxItems + 1;
			} else {
				MaxRange = MaxItems;
			}
		}

	}
	public void BeforeGetImages()
	{
		GetRange();
		
	}

	/**
	 * Each frame is sized to its label plus one extra glyph: "RESTART" (7 chars) gives 8 sprite2
	 * widths, and the height is two glyphs.
	 */
	public void GetImages() {
		for (int i = 0; i < ItemsName.length; i++)
			frameArray[i] = Common.Resizer(Canvas_Menu.frame,
					(ItemsName[i].length() + 1) * CustomFonts.sprite2.getWidth(),
					CustomFonts.sprite2.getHeight() *2);
	}

	public void AfterGetImages() {
		// Row pitch is 10% of screen height, so a 320-pixel screen gives 32.
		MenuItemSpace = (int) (Common.DeviceH * .1);
	}

	public void Paint(Graphics g) {
		// MaxItems / 2 is integer division done before the multiply, so with 2 items this
		// subtracts one sprite2 height.
		int StartMarkY = Common.DeviceH / 2 - MenuItemSpace
				- MaxItems / 2 * CustomFonts.sprite2.getHeight();
		int StartMarkX = Common.DeviceW / 2;
		// Checked in order: 1-0 means player one wins; player one on 0 with MatchBetween 2 shows
		// "LOSE"; 0-1 with MatchBetween 1 means player two wins. Otherwise 0-0, or 1-1 with
		// MatchBetween 1, shows the draw text. Any other combination leaves the heading empty.
		if (cg.Score[0] ==1 && cg.Score[1] ==0) 
		{
			
			cg.midlet.customFonts.paint(g, Winner[0], StartMarkX,Midlet.AdHeight, 5, 1, 0, 2);
			cg.midlet.customFonts.paint(g, "WINS", StartMarkX,Midlet.AdHeight + CustomFonts.Font2_3_CELLH, 5, 1, 0, 3);
		}
		else if(cg.Score[0] ==0 && cg.MatchBetween ==2)
		{
			cg.midlet.customFonts.paint(g, Winner[0], StartMarkX,Midlet.AdHeight, 5, 1, 0, 2);
			cg.midlet.customFonts.paint(g, "LOSE", StartMarkX,Midlet.AdHeight + CustomFonts.Font2_3_CELLH, 5, 1, 0, 3);
		}
		else if (cg.Score[1] == 1 && cg.Score[0] == 0 && cg.MatchBetween == 1) 
		{
			
			cg.midlet.customFonts.paint(g, Winner[1], StartMarkX,Midlet.AdHeight, 5, 1, 0, 2);
			cg.midlet.customFonts.paint(g, "WINS", StartMarkX,Midlet.AdHeight + CustomFonts.Font2_3_CELLH, 5, 1, 0, 3);
		}else if(cg.Score[0] ==0 && cg.Score[1] ==0 || cg.Score[0] ==1 && cg.Score[1] ==1 && cg.MatchBetween ==1)
			cg.midlet.customFonts.paint(g, Winner[2], StartMarkX,Midlet.AdHeight, 5, 1, 0, 2);
		
		
		// The highlighted row is CurrentItem-1: its frame is drawn half a cell above the text, and
		// the label uses last argument 2 instead of 3.
		for (int i = 0; i < MaxItems; i++) {

			if (CurrentItem - 1 == i) {
				g.drawImage(frameArray[i], StartMarkX, StartMarkY - CustomFonts.Font2_3_CELLW / 2, Graphics.HCENTER | Graphics.TOP);
				cg.midlet.customFonts.paint(g, ItemsName[i], StartMarkX, StartMarkY,5, 1, 0, 2);
			} else {
				cg.midlet.customFonts.paint(g, ItemsName[i], StartMarkX, StartMarkY,5, 1, 0, 3);
			}
			StartMarkY += MenuItemSpace;
		
		}
		if (cg.AdPositionChecker && Common.isAdsOn) {
			cg.midlet.ShowAd(g, 0);
			cg.midlet.ShowAd(g, 2);
		}
	
		// Painted last so the ad highlight sits on top of everything else.
		paint_AdSelection(g);
	}
	
	private void paint_AdSelection(Graphics g)
	{
		// Index 0 marks the top ad edge and MaxItems+1 the bottom edge; menu rows draw nothing
		// here.
		if(CurrentItem == 0)
		{
			g.drawImage(cg.midlet.adSelected, Common.DeviceW/2,Midlet.AdHeight,Graphics.HCENTER|Graphics.TOP);
		}
		else if(CurrentItem == MaxItems + 1)
		{
			g.drawImage(cg.midlet.adSelected, Common.DeviceW/2,Common.DeviceH-Midlet.AdHeight,Graphics.HCENTER|Graphics.BOTTOM);
		}
	}

	public void key(int keycode) {

		switch (keycode) {
		case -1:
			handleUpPressed();
			break;
		case -2:
			handleDownPressed();
			break;
		case -3:
			handleLeftPressed();
			break;
		case -4:
			handleRightPressed();
			break;
		case -5:
			handleOkPressed();
			break;
		case -7:
			handleRightSoftPressed();
			break;
		
		}

	}

	/**
	 * Both ad indexes open the ad; row 1 calls the parent's AfterGetImages and row 2 returns to
	 * the menu canvas.
	 */
	private void handleOkPressed()
	{
		if(CurrentItem == 0)
		{
			cg.midlet.ClickAd();
		}
		else 
		if(CurrentItem == 1)
		{
			cg.AfterGetImages();
		

		}else if(CurrentItem== 2)
		{
			cg.midlet.Display_Canvas_Menu();
		}	
		else if(CurrentItem == MaxItems +1)
		{
			cg.midlet.ClickAd();
		}
	}

	private void handleLeftPressed() {

	}

	private void handleRightPressed() {

	}

	private void handleRightSoftPressed() 
	{
		cg.midlet.Display_Canvas_Menu();
	}

	private void handleDownPressed()
	{
		// Wraps past MaxRange back to MinRange: with range 0..3, pressing down on 3 gives 0.
		CurrentItem++;

		if (CurrentItem > MaxRange) {
			CurrentItem =MinRange;
		}

	}

	private void handleUpPressed() {
		// Wraps below MinRange to MaxRange, the mirror of handleDownPressed.
		CurrentItem--;

		if (CurrentItem < MinRange) {
			CurrentItem =MaxRange ;
		}
	}
	
	
	public void pointerPressed(int x, int y)
	{
	
		
	}


	/**
	 * Checks the back-button corner first, then the top and bottom ad strips, and only then the
	 * menu rows, so a tap in an overlapping area goes to the earlier test.
	 */
	public void pointerReleased(int x, int y) 
	{
		int StartMarkY = Common.DeviceH / 2 - MenuItemSpace
				- MaxItems / 2 * CustomFonts.sprite2.getHeight();
		int StartMarkX = Common.DeviceW / 2;

		if (x > Common.DeviceW - cg.midlet.backButton.getWidth()&& y > Common.DeviceH - cg.midlet.backButton.getHeight()) {
			handleRightSoftPressed();
		}

		else if (y < (Midlet.AdHeight)) {
			cg.midlet.ClickAd();
		} else if (y > (Common.DeviceH - (Midlet.AdHeight)))
		{
			cg.midlet.ClickAd();
		}
		else 
		
		{

			for (int i = 0; i < MaxItems; i++) 
			{
				// Every row uses ItemsName[1] ("MENU", 4 chars) for its width, so the hit box
				// spans 4 FontLargeW either side of centre; its height is one row pitch from the
				// same start Y that Paint uses.
				if (x > StartMarkX - ItemsName[1].length() * Common.FontLargeW
						&& x < StartMarkX + ItemsName[1].length()* Common.FontLargeW && y > StartMarkY
						&& y < StartMarkY + MenuItemSpace) {
					

					// Selecting the row and then calling handleOkPressed makes a tap act exactly
					// like OK on that row.
					CurrentItem = i + 1;
					handleOkPressed();
				}
				StartMarkY += MenuItemSpace;
			}

		}

}

}
