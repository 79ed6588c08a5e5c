/*
 * Serializable result of a service call, holding the body text and a success flag, which default
 * to null and false until set.
 */
package utils;

import java.io.Serializable;

public class MyResponcebean implements Serializable {

	 String htmlcontent=null;
	 boolean isServiceSuccess=false;

	 
	public boolean isServiceSuccess() {
		return isServiceSuccess;
	}

	public void setIsServiceSuccess(boolean isServiceSuccess) {
		this.isServiceSuccess = isServiceSuccess;
	}

	public String getHtmlcontent() {
		return htmlcontent;
	}

	public void setHtmlcontent(String htmlcontent) {
		this.htmlcontent = htmlcontent;
	}

	
}
