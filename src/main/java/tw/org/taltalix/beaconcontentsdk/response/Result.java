/*
 * Response envelope with a code, a message and a nested ListResult in data; all fields are public
 * and start null.
 */
package tw.org.taltalix.beaconcontentsdk.response;

public class Result{
	
	public String code;
	public String message;
	public ListResult data; 
	
	/** 取得 */
	public String getCode() {
		return code;
	}
	/** 取得 */
	public String getMessage() {
		return message;
	}
	/** 取得 */
	public ListResult getData() {
		return data;
	}
	
}
