/*
 * Wraps one int id, set at construction, as a single list item.
 */
package com.obrolor.photoframe.womensareephotoframe;

public class ItemsAvailable {

	int drawableId;

	public ItemsAvailable(int drawableId) {
		this.drawableId = drawableId;
	}
}
