/*
 * Collects client, user and location values for a request through setters; each setter overwrites
 * the earlier value, and fields never set stay null.
 */
package tw.org.taltalix.beaconcontentsdk.model;

public class RequestParams {
	private String appId,appKey,deviceId,userId,token,platform,version,locale;

	/**
	 * Number type lets integer or decimal coordinates be stored as passed, without conversion.
	 */
	private Number latitude,longitude;
	
	public void setLatitude(Number latitude) {
		this.latitude = latitude;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setLongitude(Number longitude) {
		this.longitude = longitude;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}

}
