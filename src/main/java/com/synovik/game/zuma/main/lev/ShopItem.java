/*
 * A shop row table whose background, buy button and selection markers follow a bought flag.
 * Callers hand it the tool, select and noselect images, the buy button and the sold and sale
 * drawables, then call install to position them and attach the markers and button. setBuy and
 * setSel use those members directly, so they must be set first.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * 商品单元 元素
 */
public class ShopItem extends Table {
	// 是否购买
	private boolean buy;
	private boolean sed;
	private int needGold;

	// 工具
	private Image tool;
	// 选择按钮
	private Image select;
	// 未选择按钮
	private Image noselect;
	// 购买 按钮
	private ImageButton buyButton;
	private Drawable sold;
	private Drawable sale;
	private float foff=0;
	
	public ShopItem(){
		
	}

	public Image getTool() {
		return tool;
	}

	public Image getNoselect() {
		return noselect;
	}

	public void setNoselect(Image noselect) {
		this.noselect = noselect;
	}

	public boolean isSed() {
		return sed;
	}

	public void setSed(boolean sed) {
		this.sed = sed;
	}

	public boolean isBuy() {
		return buy;
	}

	public Image getSelect() {
		return select;
	}

	public void setSelect(Image select) {
		this.select = select;
	}

	/**
	 * Selection is read from the select image's visibility, not from sed.
	 */
	public boolean isSelect(){
		return select.isVisible();
	}
	
	/**
	 * Only bought items can show a marker: select when chosen, noselect otherwise; an unbought
	 * item hides both.
	 */
	public void setSel(boolean sel){
		if(sel && this.buy){
			select.setVisible(true);
			noselect.setVisible(false);
		}else{
			select.setVisible(false);
			if(this.buy){
				noselect.setVisible(true);
			}else{
				noselect.setVisible(false);
			}
		}
	}
	
	

	public Drawable getSale() {
		return sale;
	}







	public void setBuy(boolean b) {
		this.buy = b;

		// A bought row gets the sold background and no buy button; an unbought one gets the sale
		// background and the button.
		if (buy ) {
			setBackground(sold);
			updateFont(-15);
			buyButton.setVisible(false);
			noselect.setVisible(true);
		} else {
			setBackground(sale);
			updateFont(0);
			buyButton.setVisible(true);
			noselect.setVisible(false);
		}

	}

	public void setSale(Drawable sale) {
		this.sale = sale;
	}

	public Drawable getSold() {
		return sold;
	}

	public void setSold(Drawable sold) {
		this.sold = sold;
	}

	public void setTool(Image tool) {
		this.tool = tool;
	}

	public void setGold(int needGold) {
		this.needGold = needGold; 
	}
	
	public void updateFont(int off) {
	}

	public ImageButton getBuyButton() {
		return buyButton;
	}

	public void setBuyButton(ImageButton buyButton) {
		this.buyButton = buyButton;
	}

	/**
	 * Positions are in the row's local coordinates.
	 */
	public void install(){
		tool.setPosition(17, 20);
		select.setPosition(240, 35);
		noselect.setPosition(240, 32);
		addActor(select);
		addActor(noselect);
		addActor(buyButton);
		buyButton.setPosition(222, 45);
		updateFont(-2);
	}

	public int getNeedGold() {
		return needGold;
	}
	
	
}
