/*
 * A Runnable with an empty run, meant to be overridden. XmlExecute sets execute just before
 * calling run.
 */
package com.my.ui.core.tool.miniui;

public class XmlRunnable implements Runnable{
	
	public XmlExecute execute;

	@Override
	public void run() {
		
	}

}
