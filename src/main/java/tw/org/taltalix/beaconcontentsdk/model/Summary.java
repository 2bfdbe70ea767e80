/*
 * Entity plus a title and untyped tags and photos lists.
 */
package tw.org.taltalix.beaconcontentsdk.model;

import java.util.List;

public class Summary extends Entity {
	public String title;
	public List tags,photos; 
	
	/** 取得 */
	public List getTags() {
		return tags;
	}

}
