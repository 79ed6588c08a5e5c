/*
 * Serializable holder for one catalog entry: getAppsList fills its image, link and title from the
 * JSON keys app_image, app_url and app_name.
 */
package utils;

import java.io.Serializable;

public class AppsBean implements Serializable{

	String AppImage=null,AppLink=null,AppTitle=null;

	public String getAppLink() {
		return AppLink;
	}

	public void setAppLink(String appLink) {
		AppLink = appLink;
	}

	public String getAppImage() {
		return AppImage;
	}

	public void setAppImage(String appImage) {
		AppImage = appImage;
	}
	
	public String getAppTitle() {
		return AppTitle;
	}

	public void setAppTitle(String appTitle) {
		AppTitle = appTitle;
	}

}
