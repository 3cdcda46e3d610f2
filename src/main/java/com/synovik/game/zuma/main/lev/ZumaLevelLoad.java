/*
 * Reads levels from data/<mode>.xml: load scans the root's level children for an id attribute
 * matching the number and parses the first match, together with every speed child, into a Level
 * whose id it then sets.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import com.badlogic.gdx.utils.SerializationException;

public class ZumaLevelLoad {

	public static Level load(int lev,String mode){
		Level level = init(Gdx.files.internal("data/"+mode+".xml"),String.valueOf (lev));
		level.setId(lev);
		return level;
	}
	
	/**
	 * 加载关卡
	 * 
	 * @param file
	 * @param lev
	 * @return Level
	 */
	public static Level init(FileHandle file,String lev){
		XmlReader xmlReader=new XmlReader();
		
		try {
			Element element = xmlReader.parse( file );
			// speed
			Array<Element> speedlist=element.getChildrenByName("speed");
			ObjectMap<String, String> ats;
			
			Array<Element> levels=element.getChildrenByName("level");
			
			Level level;
			String id;
			for(Element levelElement:levels){
				ats=levelElement.getAttributes();
				id=ats.get("id");
				// Ids compare as text, so an id of "01" never matches level 1.
				if(id.equals(lev)){
					level=new Level();
					level.parse(ats, speedlist);
					return level;
				}
			}
		} catch (SerializationException e) {
			// Parse errors propagate unchanged to the caller.
			throw e;
		}
		 
		// Reached when no id matches.
		return null;
	}
	
	
}
