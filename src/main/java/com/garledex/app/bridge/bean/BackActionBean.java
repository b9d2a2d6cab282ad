/*
 * Holds a page-back request made of an index flag, a page index that starts at 0 and has no
 * setter, and an untyped parameters payload.
 */
package com.garledex.app.bridge.bean;

public class BackActionBean {
	
	
	private boolean index;
	
	private int pageIndex = 0;

	private Object parameters;


	public boolean isIndex() {
		return index;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setIndex(boolean index) {
		this.index = index;
	}

	public Object getParameters() {
		return parameters;
	}

	public void setParameters(Object parameters) {
		this.parameters = parameters;
	}
	
	

	
}
