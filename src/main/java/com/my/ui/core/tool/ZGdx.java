package com.my.ui.core.tool;

import com.my.ui.core.tool.miniui.XmlVariable;

/** Shared resources. */
public class ZGdx {
	public static class Res {
		public static SoundPool SOUND;
		/** Global variables and arrays that "@var/" and "@array/" references in miniui layouts read. */
		public static XmlVariable CONFIG = new XmlVariable();
	}
}
