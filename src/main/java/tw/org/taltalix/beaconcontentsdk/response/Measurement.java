/*
 * Named value range with min, max and a unit; min and max are Number, so integer or decimal bounds
 * fit.
 */
package tw.org.taltalix.beaconcontentsdk.response;

public class Measurement {
	private Number min,max;
	private String name,unit;
	
	/** 取得 */
	public String getName() {
		return name;
	}
	/** 取得 */
	public Number getMin() {
		return min;
	}
	/** 取得 */
	public String getUnit() {
		return unit;
	}
	/** 設定 */
	public void setMin(Number min) {
		this.min = min;
	}
	/** 設定 */
	public void setMax(Number max) {
		this.max = max;
	}
	/** 設定 */
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	
}
