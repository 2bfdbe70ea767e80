/*
 * Result that also carries an untyped items list.
 */
package tw.org.taltalix.beaconcontentsdk.response;

import java.util.List;

public class ListResult extends Result{
	
	public List items; 

	public List getItems() {
		return items;
	}



}
