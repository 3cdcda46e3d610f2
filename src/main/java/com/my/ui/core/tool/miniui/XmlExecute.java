/*
 * Starts one XmlAction on an actor, replacing the actor's current actions, with an optional delay
 * in front. When event is on and a finish runnable is given, a final step calls that runnable with
 * its execute field set to this object.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class XmlExecute{
	
	public Actor actor;
	
	public String name;
	public String actionName;
	public XmlAction action;
	public boolean event = true;
	public float delay = 0f;
	
	private XmlRunnable callback;
	/**
	 * This reused step stores this object in the callback's execute field before running it, so
	 * the callback can tell which step ended.
	 */
	private XmlRunnable runnable = new XmlRunnable(){

		@Override
		public void run() {
			callback.execute = XmlExecute.this;
			callback.run();
		}		
	};
	
	public void execute(Table parent, XmlRunnable finish) {
		// Clearing first means a repeated execute restarts the action instead of stacking a second
		// copy.
		actor.clearActions();		
		if(finish!=null && event){
			SequenceAction sa = Actions.sequence();
			if(delay > 0){
				sa.addAction(Actions.delay(delay));	
			}
			sa.addAction(action.createAction(parent, null, null));
			callback = finish;	
			sa.addAction(Actions.run(runnable));	
			actor.addAction(sa);
		}else if(delay > 0){
			SequenceAction sa = Actions.sequence();
			sa.addAction(Actions.delay(delay));
			sa.addAction(action.createAction(parent, null, null));
			actor.addAction(sa);
		}else{
			actor.addAction(action.createAction(parent, null, null));
		}
	}
    
}
