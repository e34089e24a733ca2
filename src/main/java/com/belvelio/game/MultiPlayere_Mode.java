/*
 * Shows the range-selection screen of a two-player match: it names whose turn it is from cg.turn,
 * prompts "SELECT RANGE" and lists four number ranges, with the same ad-slot indexing as the
 * result screen. Confirming row n (1–4) stores n in cg.Range and switches the parent canvas to
 * PLAY_SCREEN. The back key or the back-button corner returns to VERSUS_SCREEN. Key and tap
 * handling share handleOkPressed, and the tap rows are recomputed with the same formula Paint
 * uses.
 */
package com.belvelio.game;

import Main.Common;
import Main.CustomFonts;

import com.belvelio.essentials.Canvas_Game;
import com.belvelio.essentials.Canvas_Menu;
import com.belvelio.essentials.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MultiPlayere_Mode {
	
	Canvas_Game cg;
	public int CurrentItem = 1;
	/**
	 * Four rows, so index 5 (MaxItems+1) stands for the bottom ad slot.
	 */
	public  int MaxItems = 4;
	public int MinRange,MaxRange;
	private int MenuItemSpace;
	/**
	 * Entries 0 and 1 are picked by cg.turn; entry 2 is the prompt drawn one font cell lower.
	 */
	private String CurrentPlayer[] = { "PLAYER ONE","PLAYER TWO","SELECT RANGE"};
	public String ItemsName[] = { "1 TO 9","10 TO 18","19 TO 27","28 TO 36" };
	public Image frameArray[] = new Image[ItemsName.length];

	public MultiPlayere_Mode(Canvas_Game parent) 
	{
			cg =parent;
	}
	
	public void BeforeGetImages()
	{
		GetRange();
		
	}
	/**
	 * Same flag selection as the result screen: AdPositionChecker chooses AdOnChecker[0]/[1] or
	 * [2]/[3], which open index 0 and index 5 respectively.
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
	/**
	 * A label such as "10 TO 18" (8 chars) gets a frame 9 sprite2 widths wide and two glyphs high.
	 */
	public void GetImages() {
		for (int i = 0; i < ItemsName.length; i++)
			frameArray[i] = Common.Resizer(Canvas_Menu.frame,
					(ItemsName[i].length() + 1) * CustomFonts.sprite2.getWidth(),
					CustomFonts.sprite2.getHeight() * 2);
	}

	public void AfterGetImages() {
		MenuItemSpace = (int) (Common.DeviceH * .1);
	}

	public void Paint(Graphics g) 
	{
		// Only turn values 0 and 1 draw a name; any other value shows just the prompt.
		if(cg.turn == 0)	
		cg.midlet.customFonts.paint(g,CurrentPlayer[cg.turn],Common.DeviceW/2,Midlet.AdHeight,5,1,0,2);
		if(cg.turn == 1)	
		cg.midlet.customFonts.paint(g,CurrentPlayer[cg.turn],Common.DeviceW/2,Midlet.AdHeight,5,1,0,2);
		
			cg.midlet.customFonts.paint(g,CurrentPlayer[2],Common.DeviceW/2,Midlet.AdHeight + CustomFonts.Font2_3_CELLH,5,1,0,2);
		
		// For example, with a 320-pixel screen (pitch 32) and a 16-pixel sprite2, the rows sit at
		// Y 112, 144, 176 and 208.
		int StartMarkY = Common.DeviceH / 2 -  MenuItemSpace -CustomFonts.sprite2.getHeight();
		int StartMarkX = Common.DeviceW / 2;
		for (int i = 0; i < MaxItems; i++)
		{

			if (CurrentItem-1 == i)
			{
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

		
		paint_AdSelection(g);
	}

	private void paint_AdSelection(Graphics g)
	{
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
 * Row n writes cg.Range = n before the screen switch, so the play screen sees the chosen range;
 * both ad indexes open the ad instead.
 */
private void handleOkPressed()
{
	if(this.CurrentItem == 0)
	{
		this.cg.midlet.ClickAd();
	}
	else if(this.CurrentItem == 1)
	{
		
		cg.Range =1;
				this.cg.CURRENT_SCREEN =this.cg.PLAY_SCREEN;
	}
	else if(this.CurrentItem == 2)
	{
		cg.Range =2;
		
				this.cg.CURRENT_SCREEN =this.cg.PLAY_SCREEN;
		
	}else 
		if(this.CurrentItem == 3)
		{
			cg.Range =3;
			this.cg.CURRENT_SCREEN =this.cg.PLAY_SCREEN;
		}
	else if(this.CurrentItem == 4)
		{
		cg.Range =4;
		this.cg.CURRENT_SCREEN =this.cg.PLAY_SCREEN;
		
		}
	
	else if(this.CurrentItem == MaxItems+1)
	{
		this.cg.midlet.ClickAd();
	}
		
}

private void handleLeftPressed() {

}

private void handleRightPressed() {

}

/**
 * Leaves cg.Range unchanged.
 */
private void handleRightSoftPressed() 
{
		this.cg.CURRENT_SCREEN =this.cg.VERSUS_SCREEN;
}

private void handleDownPressed() 
{
		// Wraps from MaxRange to MinRange; with range 1..5 pressing down on 5 returns to 1.
		this.CurrentItem++;

	if (this.CurrentItem > this.MaxRange) {
		this.CurrentItem =this.MinRange;
	}

}

private void handleUpPressed() {
		// Wraps below MinRange up to MaxRange.
		this.CurrentItem--;

	if (this.CurrentItem < this.MinRange) {
		this.CurrentItem =this.MaxRange ;
	}
}

	protected void pointerPressed(int x, int y) {
		
	}

	public void pointerReleased(int x, int y) 
	{
		// Must match the start Y in Paint, or taps would land on the wrong rows.
		int StartMarkY = Common.DeviceH / 2 -  MenuItemSpace
				- CustomFonts.sprite2.getHeight();
		int StartMarkX = Common.DeviceW / 2;
		
		if (x > Common.DeviceW - cg.midlet.backButton.getWidth()&& y > Common.DeviceH - cg.midlet.backButton.getHeight()) {
			handleRightSoftPressed();
		}
		
		else if (y < (Midlet.AdHeight)) {
			cg.midlet.ClickAd();
		} else if (y > (Common.DeviceH - (Midlet.AdHeight))) {
			cg.midlet.ClickAd();
		} else {

			for (int i = 0; i < MaxItems; i++) 
			{
				// The width comes from ItemsName[1] ("10 TO 18", 8 chars), giving 8 FontLargeW
				// either side of centre for every row.
				if (x > StartMarkX - ItemsName[1].length() * Common.FontLargeW
						&& x < StartMarkX + ItemsName[1].length() * Common.FontLargeW
						&& y > StartMarkY && y < StartMarkY + MenuItemSpace) {

					CurrentItem = i + 1;
					handleOkPressed();
				}
				StartMarkY += MenuItemSpace;
			}

		}

	}
	
	public void Run()
	{
		
	}


	
}
