/*
 * Base model with public id, name, label and code strings plus a linked Summary, all readable and
 * settable directly.
 */
package tw.org.taltalix.beaconcontentsdk.model;

public class Entity {
	public String id, name, label, code;
	public Summary summary;
	
	/** 取得 */
	public String getId() {
		return id;
	}

	/** 取得 */
	public Summary getSummary() {
		return summary;
	}
}
